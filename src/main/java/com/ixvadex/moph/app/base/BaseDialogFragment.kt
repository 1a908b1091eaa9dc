/*
 * A base class for dialog fragments. It builds the content view from a view or a binding,
 * optionally wraps it for loading, gives the dialog window a Material alert look, shows a blocking
 * progress dialog and simple alerts, and logs screen-view start and end. A subclass calls
 * createView, which goes through buildAndSetView and stores the binding and loading layout.
 * onViewCreated then restyles the dialog, logs the start and schedules configureToolbar.
 * onDestroyView undoes this by clearing the binding, cancelling the toolbar job, hiding progress
 * and logging the end.
 */
package com.ixvadex.moph.app.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.InsetDialogOnTouchListener
import com.google.android.material.dialog.MaterialDialogs
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.ixvadex.moph.R
import com.ixvadex.moph.data.analytics.AnalyticsHandler
import com.ixvadex.moph.ui.alert.BlockingDialogUtils
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder
import com.ixvadex.moph.ui.alert.MaterialProgressDialog
import com.ixvadex.moph.ui.blocks.LoadingLayout
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseDialogFragment<VB : ViewBinding> : AppCompatDialogFragment(),
    LoadingLayoutContainer,
    BlockingProgressContainer,
    MessageShowerContainer,
    HasViewBinding<VB>,
    AndroidComponent{

    override var currentProgressDialog: MaterialProgressDialog? = null

    @Inject
    internal lateinit var analytics: AnalyticsHandler
    /**
     * Only a trailing "Fragment" is stripped, so "SettingsDialogFragment" becomes "SettingsDialog"
     * while "SettingsDialog" stays as it is.
     */
    open var screenName: String = javaClass.simpleName.removeSuffix("Fragment")

    /**
     * Backing field, set only when buildAndSetView wraps the content.
     */
    private var _loadingLayout: LoadingLayout? = null

    /**
     * Kept so onDestroyView can cancel the pending configureToolbar call.
     */
    private var configureToolbarJob: Job? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The job runs on the activity's scope but waits on this fragment's own lifecycle to reach
        // CREATED. If there is no activity, the job is null and configureToolbar never runs.
        configureToolbarJob = activity?.lifecycleScope?.launch {
            lifecycle.withCreated { configureToolbar() }
        }

        // Styling and logging share one try, so a styling failure also skips the start log. An
        // uninjected analytics throws here and is swallowed as well.
        try {
            // dialog is null when the fragment is not shown as a dialog, so the restyle is
            // skipped.
            dialog?.changeToMaterialStyle(requireContext(), R.style.AppContainers_MaterialAlertDialog)
            analytics.logScreenViewStart(
                screenName,
                this@BaseDialogFragment.javaClass.simpleName
            )
        } catch (e: Exception) {
            // styling and analytics failures are ignored
        }
    }

    @SuppressLint("RestrictedApi")
    private fun Dialog.changeToMaterialStyle(context: Context, defaultStyleRes: Int) {
        // The local copy of window lets the null check smart-cast.
        val window = window

        if (window != null) {
            // resolveAttribute fills data with the theme resource id resolved from
            // materialAlertDialogTheme, and that id is used as the wrapper's theme below.
            val themeTypedValue = TypedValue()
            context.theme.resolveAttribute(
                R.attr.materialAlertDialogTheme, themeTypedValue, true
            )
            val materialAlertDialogContextWrapper =
                ContextThemeWrapper(
                    MaterialThemeOverlay.wrap(
                        context, null, R.attr.alertDialogStyle, defaultStyleRes
                    ),
                    themeTypedValue.data
                )
            val background =
                MaterialShapeDrawable(
                    materialAlertDialogContextWrapper,
                    null,
                    R.attr.alertDialogStyle,
                    defaultStyleRes
                )
            // Copying the decor view's elevation lets the elevation overlay match the window's
            // depth.
            background.elevation = window.decorView.elevation
            background.initializeElevationOverlay(materialAlertDialogContextWrapper)
            // The fill is forced to white, whatever colour the theme resolves.
            background.fillColor = ColorStateList.valueOf(
                Color.WHITE
            )
            // The insets come from the same style as the shape, so the drawn card and the touch
            // handling below agree.
            val backgroundInsets: Rect =
                MaterialDialogs.getDialogBackgroundInsets(
                    materialAlertDialogContextWrapper,
                    R.attr.alertDialogStyle,
                    defaultStyleRes
                )

            window.setBackgroundDrawable(
                InsetDrawable(
                    background,
                    backgroundInsets.left,
                    backgroundInsets.top,
                    backgroundInsets.right,
                    backgroundInsets.bottom
                )
            )

            // The listener gets the same insets as the InsetDrawable, so its touch handling
            // follows the visible background rather than the full window.
            window.decorView.setOnTouchListener(
                InsetDialogOnTouchListener(
                    requireDialog(),
                    backgroundInsets
                )
            )
            // Width fills the screen and height wraps the content; the insets above keep the
            // visible card off the edges.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Calls [build] with a [ContentViewData] created from the given [View]. [ContentViewData] is used to configure the view.
     * After [build] is executed the resulting view is built, wrapped in a [LoadingLayout] if requested.
     * @param container parent View of the created View
     * @param view view to use as content
     */
    fun createView(
        container: ViewGroup?,
        view: View,
        build: (ContentViewData<VB>) -> Unit
    ): View = ContentViewData<VB>(view).apply { this.container = container }.apply(build).run { buildAndSetView(this) }

    /**
     * Calls [build] with a [ContentViewData] created from the given [viewBindingProvider]. [ContentViewData] is used to configure the view.
     * After [build] is executed the resulting view is built, wrapped in a [LoadingLayout] if requested.
     * @param container parent View of the created View
     * @param viewBindingProvider viewBinding inflated from layoutInflater
     */
    fun createView(
        container: ViewGroup?,
        viewBindingProvider: (LayoutInflater) -> VB,
        build: (ContentViewData<VB>) -> Unit
    ): View = ContentViewData(viewBindingProvider).apply { this.container = container }.apply(build).run { buildAndSetView(this) }

    /**
     * This is null when the host activity is not a BaseActivity or the fragment is detached.
     */
    protected val parentActivity get() = (activity as? BaseActivity<*>)

    /**
     * requireContext throws while the fragment is not attached.
     */
    override val androidContext: Context get() = requireContext()

    override val androidResources: Resources
        get() = resources

    override val loadingLayout: LoadingLayout? get() = _loadingLayout

    /**
     * With density 2.75, 16.0 gives 44.0 and thus 44, and 10.0 gives 27.5, which roundToInt turns
     * into 28. Without a context the density falls back to 0, so the result is 0.
     */
    fun Double.dpToPx(): Int {
        val realPixels = (this * (context?.resources?.displayMetrics?.density ?: 0f))
        return realPixels.roundToInt()
    }

    override fun showProgressDialog() {
        // Any dialog still showing is dismissed first, so at most one progress dialog from this
        // fragment is tracked at a time.
        if (currentProgressDialog != null && currentProgressDialog!!.isShowing) currentProgressDialog!!.dismiss()
        // When detached, the old dialog is still dismissed but no new one is shown.
        val context = context ?: return
        currentProgressDialog = BlockingDialogUtils.showLoadingDialog(
            context, getString(R.string.loading_)
        )
    }

    override fun hideProgressDialog() {
        if (currentProgressDialog != null && currentProgressDialog!!.isShowing) currentProgressDialog!!.dismiss()
    }

    /**
     * Same as the no-argument version, but with a caller-supplied message instead of the default
     * loading text.
     */
    protected fun showProgressDialog(message: String) {
        if (currentProgressDialog != null && currentProgressDialog!!.isShowing) currentProgressDialog!!.dismiss()
        val context = context ?: return
        currentProgressDialog = BlockingDialogUtils.showLoadingDialog(context, message)
    }

    override fun showMessage(message: CharSequence) {
        // The dialog is built and shown only while an activity is attached; otherwise the call
        // does nothing.
        activity?.let {
            MaterialAlertBuilder(it, 0).run {
                setMessage(message)
                // A null listener leaves the button with the dialog's default dismiss only.
                setPositiveButton(R.string.close, null)
                create()
            }
        }?.show()
    }

    override fun showMessageWithAction(message: CharSequence, action: () -> Unit) {
        activity?.let {
            MaterialAlertBuilder(it, 0).run {
                setMessage(message)
                // The action runs on the positive "retry" button, while cancel just dismisses.
                setPositiveButton(R.string.retry) { _, _ -> action() }
                setNegativeButton(R.string.dp_s__cancel, null)
                create()
            }
        }?.show()
    }

    override fun showMessageWithAction(
        message: CharSequence,
        buttonLabel: CharSequence,
        action: () -> Unit
    ) {
        activity?.let {
            MaterialAlertBuilder(it, 0).run {
                setMessage(message)
                // Same as the other overload, except the positive button uses the caller's label.
                setPositiveButton(buttonLabel) { _, _ -> action() }
                setNegativeButton(R.string.dp_s__cancel, null)
                create()
            }
        }?.show()
    }

    /**
     * Called after [Fragment.onViewCreated] once the fragment is at least created,
     * in a job launched on the activity's lifecycle scope.
     */
    open fun configureToolbar() {
        //do nothing
    }



    override val androidResultRegistry: ActivityResultRegistry?
        get() = activity?.activityResultRegistry

    override val androidActivity: FragmentActivity
        get() = requireActivity()

    /**
     * Set by buildAndSetView and cleared in onDestroyView, so it is only non-null while the view
     * exists.
     */
    override var viewBinding: VB? = null

    override val androidFragment: Fragment?
        get() = this

    /**
     * viewLifecycleOwner throws when there is no view, so this is only usable between view
     * creation and destruction.
     */
    override val androidLifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        // Cancelling here stops a configureToolbar that is still waiting from running after the
        // view is gone.
        configureToolbarJob?.cancel()
        // Dismisses any progress dialog left showing, so it does not outlive the view.
        hideProgressDialog()
        try {
            analytics.logScreenViewEnd(screenName)
        } catch (e: Exception) {
            // analytics failures are ignored
        }
    }

    /**
     * Builds the content view based on the content in the given [ContentViewData]
     */
    private fun buildAndSetView(data: ContentViewData<VB>): View {
        // The inflater's context carries the dialog's theme, which the LoadingLayout then uses.
        val context = layoutInflater.context
        val view = when {
            // A directly supplied view takes precedence over a binding provider.
            data.mainView != null -> data.mainView

            data.mainViewBindingProvider != null -> {
                val viewBinding = data.mainViewBindingProvider!!(layoutInflater)
                // The binding is kept so subclasses can reach their views until onDestroyView
                // clears it.
                this.viewBinding = viewBinding
                viewBinding?.root

            }
            else -> null
        }
            ?: throw IllegalArgumentException("BaseFragment: no view was resolved in ContentViewBuilder's setContentView")

        // The content is inserted as the first child (index 0) of a new LoadingLayout, which is
        // returned in its place and remembered as loadingLayout.
        return if (data.wrapLoading) {
            LoadingLayout(context)
                .apply { this.addView(view, 0) }
                .also { _loadingLayout = it }

        } else {
            view
        }
    }
}
