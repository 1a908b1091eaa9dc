/*
 * Assembles each screen's content from a ContentViewData and serves as the activity's side of
 * several container interfaces. The main view comes from a plain view or a binding provider and
 * may be wrapped in a LoadingLayout. Unless disabled, it is stacked under a tagged FrameLayout for
 * the top bar inside a vertical LinearLayout, and it may then be wrapped in a SafeDrawingArea
 * before reaching the platform setContentView. The top bar is later swapped into that tagged
 * container, and its first Toolbar can become the support action bar. One progress dialog
 * reference is kept at a time, and onDestroy dismisses it and drops the binding and top bar
 * references.
 */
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.ak.APP_ACTIVITY_DEFAULT_BACK_ANIMATION
import com.ixvadex.moph.R
import com.ixvadex.moph.ui.alert.BlockingDialogUtils
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder
import com.ixvadex.moph.ui.alert.MaterialProgressDialog
import com.ixvadex.moph.ui.blocks.LoadingLayout
import com.ixvadex.moph.ui.edgetoedge.SafeDrawingArea
import com.ixvadex.moph.ui.edgetoedge.SafeDrawingAreaColors

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(),
    LoadingLayoutContainer,
    BlockingProgressContainer,
    MessageShowerContainer,
    HasViewBinding<VB>,
    TopBarContainer,
    AndroidComponent {

    /**
     * Set only by buildAndSetView when the content came from a binding provider; it stays null for
     * content given as a plain view and is cleared again in onDestroy.
     */
    override var viewBinding: VB? = null

    override val androidContext: Context
        get() = this

    override val androidResources: Resources
        get() = resources

    override val androidResultRegistry: ActivityResultRegistry
        get() = activityResultRegistry

    override val androidActivity: FragmentActivity
        get() = this

    override val androidLifecycleOwner: LifecycleOwner
        get() = this

    /**
     * An activity has no owning fragment, so this is null here.
     */
    override val androidFragment: Fragment?
        get() = null

    val bindingR: VB get() = requireViewBinding()

    //________________________________________________________________________________________
    // Edge-to-Edge
    //________________________________________________________________________________________
    protected var safeDrawingArea: SafeDrawingArea? = null
    /**
     * Read only when the SafeDrawingArea is built, so it must be assigned before setContentView or
     * setContent to take effect.
     */
    internal var safeDrawingAreaColors: SafeDrawingAreaColors? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableAppEdgeToEdge()
    }

    /**
     * Takes a ready view, so no binding is created and viewBinding keeps its earlier value; the
     * build block fills in the remaining ContentViewData options.
     */
    fun setContentView(view: View, build: ContentViewData<VB>.() -> Unit = {}) {
        val viewData = ContentViewData<VB>(view = view).apply(build)
        buildAndSetView(viewData)
    }

    fun setContent(
        viewBindingProvider: (LayoutInflater) -> VB,
        build: ContentViewData<VB>.() -> Unit = {},
    ) {
        val viewData =
            ContentViewData(viewBindingProvider = viewBindingProvider).apply(build)
        buildAndSetView(viewData)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation closes this activity, running any shared-element return transition, and
        // returns true to mark the event handled.
        finishAfterTransition()
        return true
    }

    //_______________________________________________________________________________________________
    // Loading Layout
    //_______________________________________________________________________________________________
    private var _loadingLayout: LoadingLayout? = null
    override val loadingLayout: LoadingLayout? get() = _loadingLayout

    //_______________________________________________________________________________________________
    // Blocking Progress
    //_______________________________________________________________________________________________
    override var currentProgressDialog: MaterialProgressDialog? = null

    override fun showProgressDialog() {
        // The old dialog is dismissed before its reference is overwritten; otherwise it would stay
        // on screen with nothing left to dismiss it.
        if (currentProgressDialog?.isShowing == true) {
            currentProgressDialog?.dismiss()
        }
        currentProgressDialog =
            BlockingDialogUtils.showLoadingDialog(this, getString(R.string.loading_))
    }

    protected fun showProgressDialog(message: String) {
        if (currentProgressDialog?.isShowing == true) {
            currentProgressDialog?.dismiss()
        }
        currentProgressDialog = BlockingDialogUtils.showLoadingDialog(this, message)
    }

    /**
     * Only dismisses; the reference is kept until onDestroy clears it.
     */
    override fun hideProgressDialog() {

        if (currentProgressDialog?.isShowing == true) {
            currentProgressDialog?.dismiss()
        }
    }

    //________________________________________________________________________________________
    // Message
    //________________________________________________________________________________________
    override fun showMessage(message: CharSequence) {
        MaterialAlertBuilder(this, 0).apply {
            setMessage(message)
            // The close button has no listener, so it only dismisses the alert.
            setPositiveButton(R.string.close, null)
        }.create().show()
    }

    override fun showMessageWithAction(message: CharSequence, action: () -> Unit) {
        MaterialAlertBuilder(this, 0).apply {
            setMessage(message)
            // The action runs only on the retry button; cancel just dismisses.
            setPositiveButton(R.string.retry) { _, _ -> action() }
            setNegativeButton(R.string.dp_s__cancel, null)
        }.create().show()
    }

    override fun showMessageWithAction(
        message: CharSequence,
        buttonLabel: CharSequence,
        action: () -> Unit,
    ) {
        // Same as the retry variant, but the caller chooses the positive button label.
        MaterialAlertBuilder(this, 0).apply {
            setMessage(message)
            setPositiveButton(buttonLabel) { _, _ -> action() }
            setNegativeButton(R.string.dp_s__cancel, null)
        }.create().show()
    }

    //________________________________________________________________________________________
    // TopBar
    //________________________________________________________________________________________
    override var topBar: View? = null

    override fun setTopBar(view: View, shouldFindAndSetActionBar: Boolean) {
        // Finds the FrameLayout that buildAndSetView tagged with top_bar_container. If the content
        // was built with noTopBarContainer or none is set yet, container is null and the view is
        // only stored in topBar, not shown.
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        val container =
            contentView?.descendants?.firstOrNull { it.getTag(R.id.top_bar_container) == true } as? ViewGroup
        placeTopBar(view, container, shouldFindAndSetActionBar)
    }

    override fun setTopBar(view: View, parent: ViewGroup, shouldFindAndSetActionBar: Boolean) =
        placeTopBar(view, parent, shouldFindAndSetActionBar)

    private fun placeTopBar(view: View?, parent: ViewGroup?, shouldFindAndSetActionBar: Boolean) {
        topBar = view
        parent?.let {
            // The previous bar is removed first. The new view is added only when it has no parent,
            // because Android throws when adding a view that already has one; a view attached
            // elsewhere is stored but not moved.
            it.removeAllViews()
            if (topBar?.parent == null) {
                it.addView(topBar)
            }
        }
        // use the first toolbar found inside the top bar as the support action bar
        if (shouldFindAndSetActionBar && view is ViewGroup) {
            // allViews starts with the view itself, so a top bar that is itself a Toolbar is also
            // found.
            view.allViews.firstOrNull { it is Toolbar }?.let {
                setSupportActionBar(it as Toolbar)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this enter/exit pair replaces the default closing
        // transition.
        overridePendingTransition(
            APP_ACTIVITY_DEFAULT_BACK_ANIMATION?.enter!!,
            APP_ACTIVITY_DEFAULT_BACK_ANIMATION?.exit!!,
        )
    }

    override fun onDestroy() {
        // The dialog is dismissed and released before teardown, and the binding and top bar
        // references are cleared afterwards so the destroyed activity holds no views.
        hideProgressDialog()
        currentProgressDialog = null
        super.onDestroy()
        viewBinding = null
        topBar = null
    }

    /*
        Private functions
    */
    private fun buildAndSetView(viewData: ContentViewData<VB>) {
        // A plain view takes precedence over the binding provider, and the binding is stored only
        // when the provider is used. If neither is present, IllegalArgumentException is thrown.
        var mainView: View = viewData.mainView
            ?: viewData.mainViewBindingProvider?.invoke(layoutInflater)?.let {
                viewBinding = it
                it.root
            }
            ?: throw IllegalArgumentException("BaseActivity: main view is missing from ContentViewData")

        // first wrap it with loading layout if needed
        if (viewData.wrapLoading) {
            _loadingLayout = LoadingLayout(this).apply {
                // Index 0 puts the main view beneath any children the LoadingLayout already holds,
                // and the loading layout then replaces mainView for the later wrapping steps.
                addView(mainView, 0)
            }.also {
                mainView = it
            }
        }

        val addTopBarContainer = viewData.noTopBarContainer.not()
        if (addTopBarContainer) {
            // build the type of container we want
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                val topBarContainer = FrameLayout(this@BaseActivity).apply {
                    setTag(R.id.top_bar_container, true)
                }
                addView(topBarContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                // Height 0 with weight 1 gives the main view all the height left under the
                // wrap-content top bar; for example, a 2000px column with a 150px bar leaves
                // 1850px.
                addView(mainView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f))
                // restrict in safe if needed (super: a plain call would take this class's
                // setContentView(view, build) and wrap the content again, without end)
                super.setContentView(restrictInSafeIfNeeded(viewData, mainView = this))
                // set view if it's passed
                viewData.topBarView?.let {
                    // A ready view is preferred over the provider. The provider's view is inflated
                    // with attachToRoot false so that placeTopBar can add it, and passing true
                    // makes its first Toolbar the action bar.
                    setTopBar(it, topBarContainer)
                } ?: viewData.topBarBindingProvider?.let {
                    setTopBar(it(layoutInflater, topBarContainer, false), topBarContainer, true)
                }
            }
        } else {
            // restrict in safe if needed
            super.setContentView(restrictInSafeIfNeeded(viewData, mainView))
        }
    }

    private fun restrictInSafeIfNeeded(viewData: ContentViewData<VB>, mainView: View): View {
        // The whole tree, including the top bar container, is wrapped and the wrapper is kept in
        // safeDrawingArea. When drawInsideSafe is off, the view is returned unchanged and
        // safeDrawingArea keeps any earlier value.
        if (viewData.drawInsideSafe) {
            return SafeDrawingArea(this).apply {
                insetsToHandle = viewData.insetsToHandle
                consumeInsets = viewData.consumeSystemBarsInsets
                safeDrawingAreaColors?.let { colors = it }
                safeDrawingArea = this
                addView(mainView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }
        return mainView
    }
}
