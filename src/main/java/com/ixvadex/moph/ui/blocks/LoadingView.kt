/*
 * Shows either a loading indicator or a result panel with image, message and button, by switching
 * a ViewSwitcher between child 0 and child 1. The starting state is read from XML attributes and
 * the theme style. It is then pushed into the inflated views through the same chainable setters
 * used at runtime, so the private fields track what the views show. The indicator's content lives
 * in loadingFrame and can be replaced for all instances through defaultLoadingFrameProvider, or
 * per view through the loadingFrame attribute.
 */
package com.ixvadex.moph.ui.blocks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.ixvadex.moph.R

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.loadingViewStyle
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * When set, its view becomes the loading frame of every LoadingView constructed
         * afterwards, overriding the loadingFrame attribute.
         */
        var defaultLoadingFrameProvider: ((Context) -> View)? = null
    }

    val viewSwitcher: ViewSwitcher

    val imageView: ImageView

    val textView: TextView

    val button: Button

    val loadingFrame: FrameLayout

    private var message: CharSequence? = null
    private var image: Drawable? = null
    /**
     * Writable only inside the class; loading() keeps it in step with the ViewSwitcher's displayed
     * child.
     */
    var isLoading = true
        private set
    private var messageColor = Color.BLACK
    private var buttonText: CharSequence = ""
    private var buttonClickListener: View.OnClickListener? = null
    private var displayMessage = false
    /**
     * These starting values are overwritten in init from the styled attributes, where
     * displayMessage defaults to true even though the field starts as false.
     */
    private var displayButton = true
    private var displayImage = false

    init {
        inflate(context, R.layout.blocks_loading_view, this)
        viewSwitcher = findViewById(R.id.loading_view_switcher)
        imageView = findViewById(R.id.loading_view_image)
        textView = findViewById(R.id.loading_view_message)
        button = findViewById(R.id.loading_view_button)
        loadingFrame = findViewById(R.id.loading_view_loading_frame)

        // Values are taken from the XML attrs first, then from the theme's defStyleAttr, and
        // finally from the AppTheme_LoadingView style.
        context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, R.style.AppTheme_LoadingView)
            .run {
                isLoading = getBoolean(R.styleable.LoadingView_isLoading, true)
                message = getString(R.styleable.LoadingView_message)
                displayMessage = getBoolean(R.styleable.LoadingView_displayMessage, true)
                // 1 serves as the "not resolved" marker: with no messageColor attribute, getColor
                // returns 1 and the branch below falls back to android.R.color.black.
                messageColor = getColor(R.styleable.LoadingView_messageColor, 1)
                if (messageColor == 1) {
                    // No usable color value: resolve the referenced resource, black by default.
                    messageColor = ContextCompat.getColor(
                        context, getResourceId(R.styleable.LoadingView_messageColor, android.R.color.black)
                    )
                }
                buttonText = getString(R.styleable.LoadingView_buttonText) ?: buttonText
                displayButton = getBoolean(R.styleable.LoadingView_displayButton, true)
                displayImage = getBoolean(R.styleable.LoadingView_displayImage, false)
                image = getDrawable(R.styleable.LoadingView_image)
                // Read before recycle(), because the TypedArray must not be used after it is
                // recycled.
                val loadingFrameResourceId = getResourceId(R.styleable.LoadingView_loadingFrame, R.layout.loading_frame_default)
                recycle()
                // let returns the Unit from loadingFrame(), which is non-null, so the elvis branch
                // runs only when the provider is null.
                defaultLoadingFrameProvider?.let { loadingFrame(it(context)) } ?: loadingFrame(loadingFrameResourceId)
            }

        // Apply all properties with current value(s) by just reusing them from their setters.
        loading(isLoading)
        updateImage()
        displayImage(displayImage)
        // With a null message, the layout's own text stays in place, because message() accepts
        // only non-null text.
        message?.run { message(this) }
        messageColor(messageColor)
        displayMessage(displayMessage)

        buttonText(buttonText)
        // The listener field is still null here, so no click listener is installed.
        buttonClickListener(buttonClickListener)
        displayButton(displayButton)
    }

    private fun updateImage() {
        imageView.setImageDrawable(image)
    }

    fun message(message: CharSequence): LoadingView = apply {
        this.message = message
        textView.text = message
    }

    fun imageResource(@DrawableRes imageResource: Int): LoadingView =
        apply {
            this.image = ContextCompat.getDrawable(context, imageResource)
            updateImage()
        }

    fun imageBitmap(imageBitmap: Bitmap): LoadingView = apply {
        this.image = BitmapDrawable(resources, imageBitmap)
        updateImage()
    }

    fun buttonText(buttonText: CharSequence): LoadingView = apply {
        this.buttonText = buttonText
        button.text = buttonText
    }

    fun messageColor(
        @ColorInt messageColor: Int
    ): LoadingView = apply {
        this.messageColor = messageColor
        textView.setTextColor(messageColor)
    }

    fun buttonClickListener(listener: OnClickListener?): LoadingView = apply {
        this.buttonClickListener = listener
        button.setOnClickListener(listener)
    }

    /**
     * Child 0 is shown while loading and child 1 otherwise; which views those are depends on their
     * order in blocks_loading_view.
     */
    fun loading(loading: Boolean): LoadingView = apply {
        this.isLoading = loading
        if (loading) {
            viewSwitcher.displayedChild = 0
        } else {
            viewSwitcher.displayedChild = 1
        }
    }

    fun displayMessage(displayMessage: Boolean): LoadingView = apply {
        this.displayMessage = displayMessage
        textView.visibility = if (displayMessage) VISIBLE else GONE
    }

    fun displayButton(displayButton: Boolean): LoadingView = apply {
        this.displayButton = displayButton
        button.visibility = if (displayButton) VISIBLE else GONE
    }

    fun displayImage(displayImage: Boolean): LoadingView = apply {
        this.displayImage = displayImage
        imageView.visibility = if (displayImage) VISIBLE else GONE
    }

    /**
     * Removes whatever frame was there before, so each call leaves exactly one child in
     * loadingFrame. requestLayout and invalidate make sure the new child is measured and drawn.
     */
    fun loadingFrame(loadingFrame: View) {
        this.loadingFrame.removeAllViews()
        this.loadingFrame.addView(loadingFrame)
        requestLayout()
        invalidate()
    }

    /**
     * Inflates with loadingFrame as the parent but attachToRoot set to false. The inflated root
     * gets the frame's layout params and is then added by the View overload.
     */
    fun loadingFrame(@LayoutRes layoutRes: Int) {
        loadingFrame(
            LayoutInflater.from(loadingFrame.context).inflate(layoutRes, loadingFrame, false)
        )
    }

}
