package com.ixvadex.moph.app.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.viewbinding.ViewBinding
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

/**
 * Base fragment providing a few utilities.
 *
 * @param VB bound ViewBinding type.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(),
    LoadingLayoutContainer,
    BlockingProgressContainer,
    MessageShowerContainer,
    HasViewBinding<VB>,
    TopBarContainer,
    AndroidComponent {

    /**
     * Job of toolbar configurer, see [configureToolbar].
     */
    private var configureToolbarJob: Job? = null

    /**
     * Do not use unless need to modify the implementation of ViewBinding
     * receiver.
     */
    override var viewBinding: VB? = null
    private var _loadingLayout: LoadingLayout? = null
    override var currentProgressDialog: MaterialProgressDialog? = null
    override var topBar: View? = null

    @Inject
    internal lateinit var analytics: AnalyticsHandler

    /**
     * For example "LoginFragment" becomes "Login"; names without the suffix stay whole.
     */
    open var screenName: String = javaClass.simpleName.removeSuffix("Fragment")

    /**
     * Resolved once on first access; a null or an action bar replaced later by setTopBar stays
     * cached.
     */
    protected val actionbar: ActionBar? by lazy {
        activity?.let { it as? AppCompatActivity }?.supportActionBar
    }

    override val androidContext: Context
        get() = this.requireContext()

    override val androidResources: Resources
        get() = this.resources

    override val androidResultRegistry: ActivityResultRegistry?
        get() = this.activity?.activityResultRegistry

    override val androidActivity: FragmentActivity
        get() = this.requireActivity()

    override val androidFragment: Fragment
        get() = this

    /**
     * Fragment throws when no view exists, so use this only between onCreateView and
     * onDestroyView.
     */
    override val androidLifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun requireViewBinding(): VB {
        return super.requireViewBinding()
    }

    /**
     * Proxy for [requireViewBinding]
     */
    val bindingR: VB
        get() = requireViewBinding()

    override val loadingLayout: LoadingLayout?
        get() = _loadingLayout

    /**
     * Showing progress dialog with default message.
     */
    override fun showProgressDialog() {
        // Dismiss before replacing the reference, or the old dialog would stay on screen with
        // nothing left to hide it.
        if (currentProgressDialog?.isShowing == true) {
            currentProgressDialog?.dismiss()
        }
        // Without a context nothing is shown and the field still holds the old, dismissed dialog.
        val context = context ?: return
        currentProgressDialog = BlockingDialogUtils.showLoadingDialog(context, getString(R.string.loading_))
    }

    /**
     * Showing progress dialog with custom message.
     */
    protected fun showProgressDialog(message: String) {
        if (currentProgressDialog?.isShowing == true) {
            currentProgressDialog?.dismiss()
        }
        val context = context ?: return
        currentProgressDialog = BlockingDialogUtils.showLoadingDialog(context, message)
    }

    /**
     * Hide showing progress dialog, if any.
     */
    override fun hideProgressDialog() {
        // The reference is kept after dismissing.
        if (currentProgressDialog?.isShowing == true) {
            currentProgressDialog?.dismiss()
        }
    }

    override fun showMessage(message: CharSequence) {
        activity?.let {
            MaterialAlertBuilder(it, 0).apply {
                setMessage(message)
                setPositiveButton(R.string.close, null)
            }.create()
        }?.show()
    }

    override fun showMessageWithAction(message: CharSequence, action: () -> Unit) {
        activity?.let {
            MaterialAlertBuilder(it, 0).apply {
                setMessage(message)
                // The action runs only from the positive button; cancel just closes.
                setPositiveButton(R.string.retry) { _, _ -> action() }
                setNegativeButton(R.string.dp_s__cancel, null)
            }.create()
        }?.show()
    }

    override fun showMessageWithAction(message: CharSequence, buttonLabel: CharSequence, action: () -> Unit) {
        activity?.let {
            MaterialAlertBuilder(it, 0).apply {
                setMessage(message)
                setPositiveButton(buttonLabel) { _, _ -> action() }
                setNegativeButton(R.string.dp_s__cancel, null)
            }.create()
        }?.show()
    }

    override fun setTopBar(view: View, shouldFindAndSetActionBar: Boolean) {
        // look for the container tagged as top bar container in this fragment's view.
        val parent = (this.view as? ViewGroup)?.descendants
            ?.firstOrNull { it.getTag(R.id.top_bar_container) == true } as? ViewGroup
        placeTopBar(view, parent, shouldFindAndSetActionBar)
    }

    override fun setTopBar(view: View, parent: ViewGroup, shouldFindAndSetActionBar: Boolean) =
        placeTopBar(view, parent, shouldFindAndSetActionBar)

    private fun placeTopBar(view: View?, parent: ViewGroup?, shouldFindAndSetActionBar: Boolean) {
        topBar = view
        // Clearing first detaches the view if it already sat in this parent, so it passes the
        // check below and is re-added; a view attached elsewhere is only stored, since adding a
        // child that has a parent throws.
        parent?.removeAllViews()
        // add the view only if detached from parent, in case it is new topBar.
        if (topBar?.parent == null) {
            parent?.addView(topBar)
        }
        // find and set the top toolbar.
        if (shouldFindAndSetActionBar && view is ViewGroup && activity is AppCompatActivity) {
            // allViews includes the view itself; only the first Toolbar found is used.
            view.allViews.firstOrNull { it is Toolbar }
                ?.also {
                    (activity as? AppCompatActivity)?.setSupportActionBar(it as Toolbar)
                }
        }
    }

    /**
     * Constructing the wrapping container for loading layout, top bar and
     * view data, in this order.
     *
     * @param build builder [ContentViewData] provides some customization
     *      to the construction.
     */
    fun createView(container: ViewGroup?, view: View, build: ContentViewData<VB>.() -> Unit): View =
        buildAndSetView(
            ContentViewData<VB>(view).apply {
                this.container = container
                // Set before build runs, so build can override it; by default no top bar wrapper
                // is made and the main view or its LoadingLayout is returned as is.
                noTopBarContainer = true
            }.apply(build)
        )

    /**
     * Same as the other [createView], with the main view inflated through
     * [viewBindingProvider].
     */
    fun createView(
        container: ViewGroup?, viewBindingProvider: (LayoutInflater) -> VB,
        build: ContentViewData<VB>.() -> Unit
    ): View {
        return buildAndSetView(
            ContentViewData<VB>(viewBindingProvider).apply {
                this.container = container
                // Set before build runs, so build can override it.
                noTopBarContainer = true
            }.apply(build)
        )
    }

    /**
     * Shorthand to access extra utilities defined in the parent activity.
     */
    fun getParentActivity(): BaseActivity<*>? {
        return activity as? BaseActivity<*>
    }

    /**
     * Helper to instantiate the toolbar in [onViewCreated].
     *
     * Runs only once the Fragment is at least created.
     */
    open fun configureToolbar() {
    }

    /**
     * NOTE: Do not override, use [configureToolbar] instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity scope outlives this view, so the job is kept for onDestroyView to cancel;
        // withCreated here uses this fragment's lifecycle.
        configureToolbarJob = activity?.lifecycleScope?.launch {
            // runs once the fragment's lifecycle is at least created.
            withCreated {
                configureToolbar()
            }
        }
        try {
            // A failure here, including an uninjected lateinit analytics, is swallowed so it never
            // breaks view setup.
            analytics.logScreenViewStart(screenName, javaClass.simpleName)
        } catch (e: Exception) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        topBar = null
        configureToolbarJob?.cancel()
        try {
            // Swallowed for the same reason, so teardown always finishes.
            analytics.logScreenViewEnd(screenName)
        } catch (e: Exception) {

        }
        try {
            // The dialog reference is not cleared here.
            currentProgressDialog?.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * Layout building process of view data, refer to [createView] to find the
     * main function that executes it.
     */
    private fun buildAndSetView(contentViewData: ContentViewData<VB>): View {
        val context = layoutInflater.context
        // getting mainView [1].
        var mainView: View? = contentViewData.mainView ?: contentViewData.mainViewBindingProvider?.invoke(layoutInflater)?.apply {
            // viewBinding is set only when the view comes from a binding provider.
            viewBinding = this
        }?.root
        // Throws IllegalArgumentException when neither a view nor a provider was given.
        requireNotNull(mainView) { "BaseFragment: no view was resolved in ContentViewBuilder's setContentView" }
        // wrapping with loading [2]. this is the parent wrapper of content.
        if (contentViewData.wrapLoading) {
            _loadingLayout = LoadingLayout(context).apply {
                addView(mainView, 0)
            }
            // From here on the top bar wrapper holds the LoadingLayout, not the bare content, so
            // loading covers only the area below the top bar.
            mainView = _loadingLayout!!
        }
        // skip the wrapper of top bar.
        if (contentViewData.noTopBarContainer) {
            return mainView
        }
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        // creating top bar container [3].
        val topBarContainer = FrameLayout(context).apply {
            setTag(R.id.top_bar_container, true)
        }.also {
            container.addView(
                it,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        // adding main view to the final container [4].
        container.addView(
            mainView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        )
        // setting the top bar, either as a view or inflated from a binding [5].
        contentViewData.topBarView?.let {
            // A given view wins over the binding provider.
            setTopBar(it, topBarContainer)
        } ?: contentViewData.topBarBindingProvider?.let {
            // Inflated with attachToRoot false so setTopBar does the adding, and its first Toolbar
            // becomes the support action bar.
            setTopBar(it.invoke(layoutInflater, topBarContainer, false), topBarContainer, shouldFindAndSetActionBar = true)
        }
        return container
    }

    /**
     * @receiver dp as double.
     * @return equal px of the given dp, according to DENSITY.
     */
    fun Double.dpToPx(): Int {
        // A detached fragment gets density 0, so the result is 0; e.g. 16.0 at density 2.75 gives
        // 44 px.
        return (this * (context?.resources?.displayMetrics?.density ?: 0f)).roundToInt()
    }
}
