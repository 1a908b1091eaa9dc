/*
 * Animates views in and out: slide-and-fade entrances for one view or a staggered list,
 * height-driven expand and collapse, and half-turn rotations. Entrances post their animators onto
 * each view's queue and make the view visible only when the animator starts. Expand and collapse
 * measure the view's natural height, then set layoutParams.height on each frame and call
 * requestLayout.
 */
package com.ixvadex.moph.features.app_prefrences

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shared duration in milliseconds for expand, collapse and both rotations; entrance animations
 * take their own duration parameter.
 */
const val ANIMATION_DURATION = 400L

fun animateContainer(view: View, animationDuration: Long = 600, translationY: Float) {
    // Posting defers the animators until the view's queued work runs; translationY is the start
    // offset that slides back to 0 while alpha rises from 0 to 1.
    view.post {
        val containerPop = ObjectAnimator.ofFloat(view, "translationY", translationY, 0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = animationDuration
        }


        val containerPopAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = animationDuration
        }

        AnimatorSet().apply {
            doOnStart {
                view.visibility = View.VISIBLE
            }
            playTogether(containerPop, containerPopAlpha)

        }.also {
            it.start()
        }
    }
}

fun animateCascadingFromTopWithAlphaViews(
    parent: View,
    views: List<View>,
    animationDuration: Long = 600,
    delay: Long = 150
) {
    // Hide all views before animating them in
    views.forEach { view ->
        view.post {
            view.visibility = View.GONE
        }
    }

    // Each animation is posted after the same view's GONE post, so on that queue it runs second;
    // each view slides down from half the parent's measured height above its place.
    views.forEachIndexed { index, view ->
        view.post {
            Timber.tag("DDDDDDDDD").d(parent.measuredHeight.toString())
            val containerPop = ObjectAnimator.ofFloat(
                view,
                "translationY",
                -parent.measuredHeight.toFloat() * 0.5f,
                0f
            ).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = animationDuration
            }

            val containerPopAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = animationDuration
            }

            AnimatorSet().apply {
                // Stagger example: with the default delay of 150 ms, the view at index 2 waits 300
                // ms before starting.
                startDelay = index * delay

                doOnStart {
                    view.visibility = View.VISIBLE
                }

                playTogether(containerPop, containerPopAlpha)
            }.also {
                it.start()
            }
        }

    }
}


fun View.expand(onFinish: () -> Unit) {
    // Width is capped at the screen width and height is left unspecified, so measuredHeight
    // becomes the content's natural height to grow to.
    measure(
        View.MeasureSpec.makeMeasureSpec(
            resources.displayMetrics.widthPixels,
            View.MeasureSpec.AT_MOST
        ), View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
    )
    val targetHeight = measuredHeight

    CoroutineScope(Dispatchers.Main).launch {
        layoutParams.height = 0
        visibility = View.VISIBLE
        // The property animator changes no view property itself; it only feeds a 0-to-1 fraction
        // to the update listener and calls onFinish after the last frame.
        val animator = animate().withEndAction {
            onFinish()
        }.setDuration(ANIMATION_DURATION)
        // Height follows the fraction, e.g. a 200 px target at fraction 0.5 gives 100 px;
        // requestLayout makes each new height take effect.
        animator.setUpdateListener { animation ->
            layoutParams.height =
                (targetHeight * animation.animatedFraction).toInt()
            requestLayout()
        }.start()
    }
}

fun View.collapse(onFinish: () -> Unit) {
    measure(
        View.MeasureSpec.makeMeasureSpec(
            resources.displayMetrics.widthPixels,
            View.MeasureSpec.AT_MOST
        ), View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
    )
    val initialHeight = measuredHeight
    val finishHeight = 0
    // Runs from the freshly measured natural height down to 0, setting the height on every frame.
    val animator = ValueAnimator.ofInt(initialHeight, finishHeight).setDuration(ANIMATION_DURATION)
    animator.addUpdateListener { valueAnimator ->
        layoutParams.height = valueAnimator.animatedValue as Int
        requestLayout()
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
            onFinish.invoke()
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit

    })
    animator.start()
}

fun View.rotateDown() {
    // Rotation targets are absolute, so repeated calls do not accumulate: rotateDown ends at -180
    // degrees and rotateBackUp at 0.
    animate().rotation(-180f).setDuration(ANIMATION_DURATION).start()
}

fun View.rotateBackUp() {
    animate().rotation(0f).setDuration(ANIMATION_DURATION).start()
}
