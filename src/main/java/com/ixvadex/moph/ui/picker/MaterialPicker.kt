/*
 * Extends the material autocomplete field into a picker whose popup style is chosen by the
 * mpPopupMode attribute. showDropDown sends the request to one of three places: the platform
 * dropdown, alert or bottom-sheet popups built by a container bound to this view, or a popup the
 * caller supplies. Items come from a MaterialPickerAdapter. setItemSelection writes an item's text
 * into the field and reports it through onItemSelected, which is also bridged to the platform
 * item-selected listener. XML attributes are read once in init, and every mode other than DROPDOWN
 * turns typed input off. Popups are dismissed when the view leaves its window.
 */
package com.ixvadex.moph.ui.picker

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.customview.view.AbsSavedState
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.moph.R
import com.ixvadex.moph.ui.picker.adapter.MaterialPickerAdapter
import com.ixvadex.moph.ui.picker.popup.MaterialPickerPopup
import com.ixvadex.moph.ui.picker.popup.MaterialPickerPopupContainer
import com.ixvadex.moph.ui.picker.popup.MaterialPickerPopupMode

class MaterialPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.materialPickerStyle
) : MaterialAutoCompleteTextView(context, attrs, defStyleAttr) {

    /**
     * Readable copy of the listener passed to setOnDismissListener; only that override assigns it.
     */
    var onDismiss: AutoCompleteTextView.OnDismissListener? = null
        private set
    var onItemSelected: MaterialPickerOnItemSelected? = null
        set(value) {
            field = value
            if (value != null) onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        val item = adapterView.getItemAtPosition(position)
                        value.onSelected(this@MaterialPicker, item, position)
                    }

                    // Nothing-selected events from the platform are dropped here and not forwarded
                    // to the callback.
                    override fun onNothingSelected(parent: AdapterView<*>) = Unit
                } else onItemSelectedListener = null
        }
    private var popupMode: MaterialPickerPopupMode = MaterialPickerPopupMode.DROPDOWN
    var requestedInputType: Int = InputType.TYPE_CLASS_TEXT
        private set
    var customPopup: MaterialPickerPopup? = null

    /**
     * Built once around this picker, so the alert and bottom-sheet modes all show their popups
     * through the same container.
     */
    private val container: MaterialPickerPopupContainer = MaterialPickerPopupContainer(this)

    private var endIconVisible = true
    var popupTitle: CharSequence? = null

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.MaterialPicker,
            defStyleAttr,
            R.style.Widget_AppCompat_AutoCompleteTextView
        ).apply {
            // If fromValue does not recognise the stored integer, the mode falls back to DROPDOWN
            // instead of being left unset.
            if (hasValue(R.styleable.MaterialPicker_mpPopupMode)) popupMode =
                MaterialPickerPopupMode.fromValue(getInt(
                    R.styleable.MaterialPicker_mpPopupMode,
                    0
                )) ?: MaterialPickerPopupMode.DROPDOWN

            if (hasValue(R.styleable.MaterialPicker_mpPopupTitle)) popupTitle =
                getText(R.styleable.MaterialPicker_mpPopupTitle)

            endIconVisible = getBoolean(R.styleable.MaterialPicker_mpEndIconVisible, true)

            // Only recorded here; the inputType actually applied may still be replaced after the
            // attributes are read.
            if (hasValue(R.styleable.MaterialPicker_android_inputType))
                requestedInputType = getInt(
                    R.styleable.MaterialPicker_android_inputType,
                    InputType.TYPE_CLASS_TEXT
                )

            // Recycled only after every attribute is read, since the TypedArray must not be used
            // afterwards.
            recycle()
        }

        // sanitize inputType
        fixInputTypeForNonDropdown()
    }

    /** @return TextInputLayout when the picker is child of it, otherwise null */
    fun getTextInputLayout(): TextInputLayout? {
        // Walks up the ancestors instead of checking only the direct parent, so a picker inside a
        // FrameLayout inside a TextInputLayout returns the second ancestor. The loop ends at the
        // first parent that is not a View, such as the view root.
        var parent = this.parent
        while (parent is View) {

            if (parent is TextInputLayout) {
                return parent
            }
            parent = parent.parent
        }

        return null
    }

    private fun fixInputTypeForNonDropdown() {
        // non-dropdown modes pick items through their own popup, not typed input
        if (popupMode != MaterialPickerPopupMode.DROPDOWN) {
            // TYPE_NULL means no soft keyboard input. This relies on init having already read
            // popupMode, so it must run after the attributes are parsed.
            inputType = InputType.TYPE_NULL
        }
    }


    /**
     * Overridden so anything that opens the dropdown opens the current mode's popup instead;
     * CUSTOM with no customPopup set shows nothing.
     */
    override fun showDropDown() {
        when (popupMode) {
            MaterialPickerPopupMode.DROPDOWN -> super.showDropDown()
            MaterialPickerPopupMode.ALERT -> container.showAlert()
            MaterialPickerPopupMode.SEARCHABLE_ALERT -> container.showSearchableAlert()
            MaterialPickerPopupMode.BOTTOM_SHEET -> container.showBottomSheet()
            MaterialPickerPopupMode.SEARCHABLE_BOTTOM_SHEET -> container.showSearchableBottomSheet()
            MaterialPickerPopupMode.CUSTOM -> customPopup?.show(this)
            else -> Unit
        }
    }

    override fun setOnDismissListener(dismissListener: AutoCompleteTextView.OnDismissListener?) {
        onDismiss = dismissListener
        super.setOnDismissListener(dismissListener)
    }

    /**
     * Set text of picker
     * */
    fun setItemSelection(position: Int) {

        // Precondition: an adapter is set and position is within its range.
        val item = adapter.getItem(position)

        // A MaterialPickerItem supplies its own field text, other items use toString, and a null
        // item gives null text.
        val title = (item as? MaterialPickerItem)?.toTextString() ?: item?.toString()

        // Passing false turns off filtering, so writing the chosen text does not narrow the list.
        setText(title, false)

        setListSelection(position)
        // Runs after the text and list selection are updated, so the callback already sees the new
        // text.
        onItemSelected?.onSelected(this, adapter.getItem(position), position)
    }

    /**
     * Set adapter for MaterialPicker
     */
    fun <T> setAdapter(adapter: MaterialPickerAdapter<T>) {
        super.setAdapter(adapter)
    }

    /**
     * Helper method to create a simple adapter from [items] quickly
     * */
    fun <T> setSimpleAdapter(items: List<T>) {
        val adapter =
            MaterialPickerAdapter<T>(resource = R.layout.support_simple_spinner_dropdown_item,
                objects = if (items is MutableList<T>) items else items.toMutableList())
        setAdapter(adapter)
    }

    /** same as [setSimpleAdapter], additionally filtering items with [onFilter] */
    fun <T> setSimpleAdapter(items: List<T>, onFilter: (query: CharSequence, item: T) -> Boolean) {
        val adapter =
            MaterialPickerAdapter<T>(resource = R.layout.support_simple_spinner_dropdown_item,
                objects = if (items is MutableList<T>) items else items.toMutableList()).apply {
                // The predicate is stored on the adapter, which decides when to call it.
                this.onFilter = onFilter
            }
        setAdapter(adapter)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val textInputLayout = getTextInputLayout()

        if (textInputLayout != null) {
            // Only hides the icon and never shows it again. This is done at attach time because
            // the ancestor layout is not yet known during construction.
            if (!endIconVisible) {
                textInputLayout.isEndIconVisible = false
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Dismisses both container and custom popups so none stay showing after the view leaves
        // its window.
        container.dismissAll()

        customPopup?.dismiss()
    }

    /**
     * Defaults mean no selection (-1) and no popup showing.
     */
    private class SavedState : AbsSavedState {
        var selection = -1
        var isShowingPopup = false

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader)

        constructor(superState: Parcelable) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
        }


        override fun toString(): String {
            return "MaterialSpinner.SavedState{"
                .plus(Integer.toHexString(System.identityHashCode(this)))
                .plus(" selection=").plus(selection)
                .plus(", isShowingPopup=").plus(isShowingPopup)
                .plus("}")
        }

        /**
         * Naming the companion CREATOR provides the static CREATOR field that Parcelable requires;
         * the variant without a loader passes a null class loader.
         */
        companion object CREATOR : android.os.Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(parcel: android.os.Parcel): SavedState {
                return SavedState(parcel, null)
            }

            override fun createFromParcel(
                parcel: android.os.Parcel,
                loader: ClassLoader
            ): SavedState {
                return SavedState(parcel, loader)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
