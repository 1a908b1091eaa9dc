package com.ixvadex.moph.app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

/**
 * Describes the content of a screen: its main view or main view binding, its top bar,
 * whether the content is wrapped in a loading layout and how window insets are handled.
 */
class ContentViewData<VB : ViewBinding> {

    /**
     * whether to wrap the content in a [LoadingLayout] or not.
     */
    var wrapLoading: Boolean = false

    /**
     * The container which will hold the top bar view supplied by [topBarView].
     */
    var container: ViewGroup? = null

    /**
     * A [ViewBinding] provider that inflates the top bar.
     * Setting it resets [noTopBarContainer] to false.
     *
     * @see noTopBarContainer
     */
    var topBarBindingProvider: ((LayoutInflater, ViewGroup, Boolean) -> ViewBinding)? = null
        set(value) {
            // Resetting here means a top bar set after noTopBarContainer is placed in a container
            // again, so noTopBarContainer must be set after the top bar.
            field = value
            noTopBarContainer = false
        }

    /**
     * A [View] used as the top bar.
     * Setting it resets [noTopBarContainer] to false.
     *
     * @see noTopBarContainer
     */
    var topBarView: View? = null
        set(value) {
            // Same reset as topBarBindingProvider, so noTopBarContainer must be set after
            // topBarView.
            field = value
            noTopBarContainer = false
        }

    /**
     * Whether the top bar has no container. Reset to false whenever [topBarView] or [topBarBindingProvider] is set.
     */
    var noTopBarContainer = false

    /**
     * If true, the view will avoid all the system bars and draw only within its boundaries.
     */
    var drawInsideSafe: Boolean = true

    /**
     * The types of window insets to handle.
     */
    var insetsToHandle: Int = WindowInsetsCompat.Type.systemBars()

    /**
     * Whether to consume the system bars insets or not.
     */
    var consumeSystemBarsInsets: Boolean = true

    /**
     * The [View] to use as the main view of the content.
     *
     * @see mainViewBindingProvider
     */
    var mainView: View? = null

    /**
     * Provides the [ViewBinding] whose root is used as the main view of the content.
     *
     * @see mainView
     */
    var mainViewBindingProvider: ((LayoutInflater) -> VB)? = null

    /**
     * Only mainView is set and mainViewBindingProvider stays null. The class does not stop both
     * from being set later.
     */
    constructor(view: View) {
        this.mainView = view
    }

    /**
     * Only the binding provider is set and mainView stays null until assigned.
     */
    constructor(viewBindingProvider: ((LayoutInflater) -> VB)) {
        this.mainViewBindingProvider = viewBindingProvider
    }

    fun mainViewBinding(provider: (LayoutInflater) -> VB) {
        this.mainViewBindingProvider = provider
    }

    /**
     * Marks the content to be wrapped in a [LoadingLayout].
     *
     * @see wrapLoading
     */
    fun wrapLoading() {
        this.wrapLoading = true
    }

    /**
     * Sets the [topBarBindingProvider].
     *
     * @see topBarBindingProvider
     */
    fun topBarBinding(provider: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding) {
        this.topBarBindingProvider = provider
    }

    /**
     * Turns off the default of drawing inside the system bars.
     */
    fun drawOutsideSafe() {
        drawInsideSafe = false
    }

    /**
     * Leaves the system bar insets unconsumed, overriding the default of true.
     */
    fun keepSystemBarsInsets() {
        consumeSystemBarsInsets = false
    }
}
