/*
 * Builds the content view for a bottom-sheet dialog, from either an inflated view or a
 * view-binding factory, and can wrap it in a LoadingLayout. It then serves that view to the
 * loading, blocking-progress and message container interfaces. onViewCreated schedules toolbar
 * setup and logs the screen start; onDestroyView clears the binding, cancels that setup, dismisses
 * progress and logs the screen end. Subclasses call one createView overload, and buildAndSetView
 * stores the binding and loading layout that the getters return later. Only one progress dialog
 * reference is kept, so showing a new one first dismisses a visible old one.
 */
package com.ixvadex.moph.app.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> :
    BottomSheetDialogFragment(),
    LoadingLayoutContainer,
    BlockingProgressContainer,
    MessageShowerContainer,
    HasViewBinding<VB>,
    AndroidComponent {

    /**
     * Kept so onDestroyView can cancel it, because it runs on the activity's lifecycleScope rather
     * than the fragment's and would otherwise outlive this view.
     */
    private var configureToolbarJob: Job? = null

    @Inject
    internal lateinit var analytics: AnalyticsHandler

    /**
     * By default a class named ProfileFragment reports "Profile", and the same value is sent for
     * both the start and the end of the screen view.
     */
    open var screenName: String = this.javaClass.simpleName.removeSuffix("Fragment")

    /**
     * Assigned only when wrapLoading is true in buildAndSetView; otherwise it stays null, and
     * loadingLayout returns null.
     */
    private var _loadingLayout: LoadingLayout? = null

    override val loadingLayout: LoadingLayout?
        get() = _loadingLayout

    private var currentProgressDialogField: MaterialProgressDialog? = null

    override var currentProgressDialog: MaterialProgressDialog?
        get() = currentProgressDialogField
        set(value) {
            currentProgressDialogField = value
        }

    override var viewBinding: VB? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureToolbarJob =
            activity?.lifecycleScope?.launch {
                // Suspends until the fragment's lifecycle reaches at least CREATED, then calls
                // configureToolbar; if that lifecycle is destroyed first, the block does not run.
                lifecycle.withCreated {
                    configureToolbar()
                }
            }

        // Analytics errors are swallowed so that logging cannot interrupt view setup.
        try {
            analytics.logScreenViewStart(screenName, this::class.java.simpleName)
        } catch (exception: Exception) {
            // analytics failures are ignored
        }
    }

    /**
     * Overload for a view that is already inflated: the caller's lambda configures the builder
     * (for example wrapLoading), then buildAndSetView picks the root, and viewBinding is not set
     * on this path.
     */
    fun createView(
        container: ViewGroup?,
        view: View,
        build: (ContentViewData<VB>) -> Unit,
    ): View {
        val contentViewBuilder = ContentViewData<VB>(view).apply { this.container = container }
        build(contentViewBuilder)
        return buildAndSetView(contentViewBuilder)
    }

    /**
     * Overload for a binding factory; inflation waits until buildAndSetView, which stores the
     * resulting binding in viewBinding.
     */
    fun createView(
        container: ViewGroup?,
        viewBindingProvider: (layoutInflater: LayoutInflater) -> VB,
        build: (ContentViewData<VB>) -> Unit,
    ): View {
        val contentViewBuilder =
            ContentViewData<VB>(viewBindingProvider).apply { this.container = container }
        build(contentViewBuilder)
        return buildAndSetView(contentViewBuilder)
    }

    /**
     * Dismisses a visible dialog before replacing the reference; with no context nothing new is
     * shown and the old reference stays.
     */
    override fun showProgressDialog() {
        if (currentProgressDialog?.isShowing == true) {
            currentProgressDialog?.dismiss()
        }

        context?.let {
            currentProgressDialog =
                BlockingDialogUtils.showLoadingDialog(it, getString(R.string.loading_))
        }
    }

    protected fun showProgressDialog(message: String) {
        if (currentProgressDialog?.isShowing == true) {
            currentProgressDialog?.dismiss()
        }

        context?.let {
            currentProgressDialog = BlockingDialogUtils.showLoadingDialog(it, message)
        }
    }

    /**
     * Only dismisses the dialog; the reference is kept.
     */
    override fun hideProgressDialog() {
        if (currentProgressDialog?.isShowing == true) {
            currentProgressDialog?.dismiss()
        }
    }

    open fun configureToolbar() {
        // do nothing
    }

    protected val parentActivity: BaseActivity<*>?
        get() = activity as? BaseActivity<*>

    override val androidContext: Context get() = requireContext()

    override val androidResources: Resources get() = resources

    /**
     * Nullable because the fragment may not be attached to an activity.
     */
    override val androidResultRegistry: ActivityResultRegistry? get() = activity?.activityResultRegistry

    override val androidActivity: FragmentActivity get() = requireActivity()

    override val androidFragment: Fragment get() = this

    /**
     * viewLifecycleOwner is only available between onCreateView and onDestroyView.
     */
    override val androidLifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    override fun showMessage(message: CharSequence) {
        // When detached, activity is null and the method returns without showing anything.
        MaterialAlertBuilder(activity ?: return, 0)
            .apply {
                setMessage(message)
                setPositiveButton(R.string.close, null)
            }.create()
            .show()
    }

    override fun showMessageWithAction(
        message: CharSequence,
        action: () -> Unit,
    ) {
        MaterialAlertBuilder(activity ?: return, 0)
            .apply {
                setMessage(message)
                // The positive button runs the action; the negative button only closes the dialog.
                setPositiveButton(R.string.retry) { _, _ ->
                    action.invoke()
                }
                setNegativeButton(R.string.dp_s__cancel, null)
            }.create()
            .show()
    }

    override fun showMessageWithAction(
        message: CharSequence,
        buttonLabel: CharSequence,
        action: () -> Unit,
    ) {
        MaterialAlertBuilder(activity ?: return, 0)
            .apply {
                setMessage(message)
                setPositiveButton(buttonLabel) { _, _ ->
                    action.invoke()
                }
                setNegativeButton(R.string.dp_s__cancel, null)
            }.create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared after super so the destroyed view hierarchy is no longer referenced through the
        // binding.
        viewBinding = null

        configureToolbarJob?.cancel()
        hideProgressDialog()
        try {
            analytics.logScreenViewEnd(screenName)
        } catch (exception: Exception) {
            // analytics failures are ignored
        }
    }

    private fun buildAndSetView(
        contentViewData: ContentViewData<VB>,
    ): View {
        val context =
            layoutInflater.context

        // A ready view takes precedence; if both sources are set, the binding factory never runs.
        val mainView =
            contentViewData.mainView ?: contentViewData.mainViewBindingProvider?.let { bindingCreator ->
                val binding = bindingCreator(layoutInflater)
                this@BaseBottomSheetDialogFragment.viewBinding = binding
                binding?.root
            }

        // Reached when the build lambda supplied neither a view nor a binding factory.
        if (mainView == null) {
            throw IllegalArgumentException("BaseFragment: no view was resolved in ContentViewBuilder's setContentView")
        }

        // The main view becomes the first child of a new LoadingLayout, which is returned as the
        // root and remembered for loadingLayout.
        return if (contentViewData.wrapLoading) {
            LoadingLayout(context)
                .apply {
                    addView(mainView, 0)
                    _loadingLayout = this
                }
        } else {
            mainView
        }
    }

    /**
     * For example 16.0 at density 2.75 gives 44.0, rounded to 44; without a context the density
     * falls back to 0, so every result is 0.
     */
    fun Double.dpToPx(): Int {
        val density: Float = context?.resources?.displayMetrics?.density ?: 0F
        return (this * density).roundToInt()
    }
}
