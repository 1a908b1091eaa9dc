package com.ixvadex.moph.ui.button

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.ixvadex.moph.R
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Set the given [onClick] as click listener for the target view.
 *
 * After a click, [onClick] is invoked only once [debounceTime] has passed without another click.
 *
 * If the target view does not have a view tree lifecycle owner,
 * a Handler would be used for delaying the action.
 *
 * @param debounceTime the time to wait after the last click before invoking [onClick].
 * @param onClick the callback to invoke when view is clicked.
 *
 * @see [View.setDebouncedOnClickListener]
 */
fun View.setDebouncedOnClickListener(
  debounceTime: Duration = 200.toDuration(DurationUnit.MILLISECONDS),
  onClick: (View) -> Unit
) {
  // Without a view tree lifecycle owner, delays are posted on the view's Handler instead of a
  // coroutine scope.
  val lifecycleOwner = findViewTreeLifecycleOwner()
  if (lifecycleOwner != null) {
    setDebouncedOnClickListener(
      lifecycle = lifecycleOwner.lifecycle,
      debounceTime = debounceTime,
      onClick = onClick
    )
  } else {
    (getTag(R.id.click_helper__view_job) as? Runnable)?.let { removeCallbacks(it) }
    // Each click removes the pending Runnable, so only the last click in a burst fires. With 200
    // ms: clicks at 0, 150 and 300 ms give one call at 500 ms.
    setOnClickListener { targetView ->
      (getTag(R.id.click_helper__view_job) as? Runnable)?.let { removeCallbacks(it) }

      val runnable = Runnable {
        onClick.invoke(targetView)
        // Clearing the tag keeps a later click or re-registration from removing an already-run
        // Runnable.
        setTag(R.id.click_helper__view_job, null)
      }
      // inWholeMilliseconds truncates, so sub-millisecond parts of debounceTime are dropped.
      postDelayed(runnable, debounceTime.inWholeMilliseconds)
      setTag(R.id.click_helper__view_job, runnable)
    }
  }
}

/**
 * Set the given [onClick] as click listener for the target view.
 *
 * After a click, [onClick] is invoked only once [debounceTime] has passed without another click.
 *
 * @param lifecycleOwner the view's lifecycle owner.
 * @param debounceTime the time to wait after the last click before invoking [onClick].
 * @param onClick the callback to invoke when view is clicked.
 *
 * @see [View.setDebouncedOnClickListener]
 */
fun View.setDebouncedOnClickListener(
  lifecycleOwner: LifecycleOwner,
  debounceTime: Duration = 200.toDuration(DurationUnit.MILLISECONDS),
  onClick: (View) -> Unit
) = setDebouncedOnClickListener(lifecycleOwner.lifecycle, debounceTime, onClick)

/**
 * Set the given [onClick] as click listener for the target view.
 *
 * After a click, [onClick] is invoked only once [debounceTime] has passed without another click.
 *
 * @param lifecycle the view's lifecycle.
 * @param debounceTime the time to wait after the last click before invoking [onClick].
 * @param onClick the callback to invoke when view is clicked.
 *
 * @see [View.setDebouncedOnClickListener]
 */
fun View.setDebouncedOnClickListener(
  lifecycle: Lifecycle,
  debounceTime: Duration = 200.toDuration(DurationUnit.MILLISECONDS),
  onClick: (View) -> Unit
) {
  // Jobs launched in this scope run on the main thread, so the view tag can be touched inside
  // them. They are cancelled when the lifecycle is destroyed.
  val scope = lifecycle.coroutineScope
  (getTag(R.id.click_helper__view_job) as? Job)?.cancel()

  // Cancelling the previous job restarts the wait, so onClick runs only after debounceTime with no
  // further click.
  setOnClickListener { targetView ->
    (getTag(R.id.click_helper__view_job) as? Job)?.cancel()

    setTag(
      R.id.click_helper__view_job,
      scope.launch {
        delay(debounceTime)
        onClick.invoke(targetView)
        setTag(R.id.click_helper__view_job, null)
      }
    )
  }

  lifecycle.addObserver(
    LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) {
        // On destroy the tag is cleared so the view does not keep the job.
        setTag(R.id.click_helper__view_job, null)
      }
    }
  )
}

/**
 * Set the given [onClick] as click listener for the target view.
 *
 * After clicking, the target view won't accept double clicks until [throttleTime] is passed.
 *
 * If the target view does not have a view tree lifecycle owner,
 * a Handler would be used for delaying the action.
 *
 * @param throttleTime the time for which the view is "locked" after it has been clicked.
 * @param onClick the callback to invoke when view is clicked.
 *
 * @see [View.setThrottledOnClickListener]
 */
fun View.setThrottledOnClickListener(
  throttleTime: Duration = 200.toDuration(DurationUnit.MILLISECONDS),
  onClick: (View) -> Unit
) {
  val lifecycleOwner = findViewTreeLifecycleOwner()

  if (lifecycleOwner != null) {
    setThrottledOnClickListener(
      lifecycle = lifecycleOwner.lifecycle,
      throttleTime = throttleTime,
      onClick = onClick
    )
  } else {
    (getTag(R.id.click_helper__view_job) as? Runnable)?.let { removeCallbacks(it) }
    setOnClickListener { targetView ->
      if (getTag(R.id.click_helper__view_job) is Runnable) {
        return@setOnClickListener
      } else {
        // Throttling fires on the first click right away, unlike debounce. With 200 ms: clicks at
        // 0, 100 and 250 ms invoke at 0 and 250 ms.
        onClick.invoke(targetView)
        val runnable = Runnable {
          setTag(R.id.click_helper__view_job, null)
        }
        postDelayed(runnable, throttleTime.inWholeMilliseconds)
        setTag(R.id.click_helper__view_job, runnable)
      }
    }
  }
}

/**
 * Set the given [onClick] as click listener for the target view.
 *
 * After clicking, the target view won't accept double clicks until [throttleTime] is passed.
 *
 * @param lifecycleOwner the view's lifecycle owner.
 * @param throttleTime the time for which the view is "locked" after it has been clicked.
 * @param onClick the callback to invoke when view is clicked.
 *
 * @see [View.setThrottledOnClickListener]
 */
fun View.setThrottledOnClickListener(
  lifecycleOwner: LifecycleOwner,
  throttleTime: Duration = 200.toDuration(DurationUnit.MILLISECONDS),
  onClick: (View) -> Unit
) = setThrottledOnClickListener(lifecycleOwner.lifecycle, throttleTime, onClick)

/**
 * Set the given [onClick] as click listener for the target view.
 *
 * After clicking, the target view won't accept double clicks until [throttleTime] is passed.
 *
 * @param lifecycle the view's lifecycle.
 * @param throttleTime the time for which the view is "locked" after it has been clicked.
 * @param onClick the callback to invoke when view is clicked.
 *
 * @see [View.setThrottledOnClickListener]
 */
fun View.setThrottledOnClickListener(
  lifecycle: Lifecycle,
  throttleTime: Duration = 200.toDuration(DurationUnit.MILLISECONDS),
  onClick: (View) -> Unit
) {
  val scope = lifecycle.coroutineScope
  (getTag(R.id.click_helper__view_job) as? Job)?.cancel()
  setOnClickListener { targetView ->
    (getTag(R.id.click_helper__view_job) as? Job)?.let { currentJob ->
      if (currentJob.isActive) {
        return@setOnClickListener
      }
    }

    onClick.invoke(targetView)

    setTag(
      R.id.click_helper__view_job,
      scope.launch {
        delay(throttleTime)
        setTag(R.id.click_helper__view_job, null)
      }
    )
  }

  lifecycle.addObserver(
    LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) {
        // On destroy the tag is cleared so the view does not keep the job.
        setTag(R.id.click_helper__view_job, null)
      }
    }
  )
}
