/*
 * Runs the app's splash screen: it may first ask for notification permission, then checks for an
 * app update and sends the user to the right activity. On Android 13 and later, when notifications
 * are off and not previously refused, a dialog suspends the startup coroutine until the user
 * answers. The update check then runs half a second after each resume. A forced update shows a
 * blocking dialog that opens the store. Otherwise the view model is asked to redirect, and its
 * result either opens onboarding or main, or shows an error dialog offering retry or close.
 */
package com.ixvadex.moph.features.launch

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ak.activity_navigator.navigation.navToMainActivity
import com.ak.activity_navigator.navigation.navToOnBoardingActivity
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.system_utils.request_permissions.GenericPermissionFragment
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.entity.AppUpdate
import com.ixvadex.moph.databinding.FragmentSplashBinding
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment<FragmentSplashBinding>() {
    private val viewModel: SplashViewModel by provideViewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = createView(container, FragmentSplashBinding::inflate) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAvailableUpdate()
        bindRedirection()
        // The permission prompt suspends until a button resolves it, so the update check below
        // starts only after the user answers, or at once when no prompt is needed.
        viewLifecycleOwner.lifecycleScope.launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !AppInjections.session.isNotificationEnable && !AppInjections.session.hasRefusedNotificationsPermission) {
                promptForPushPermission()
            }
            // This block restarts on every return to RESUMED and is cancelled when the view leaves
            // it, so the delayed update check runs again each time the screen comes back to the
            // foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(500.milliseconds)
                viewModel.checkAppUpdate()
            }
        }
    }


    private fun bindRedirection() = viewModel.navigationDirection.observe(viewLifecycleOwner) {
        // Loading emissions are ignored, so the splash layout simply stays visible.
        if (it is Resource.Loading) return@observe
        if (it is Resource.Error) {
            activity?.let { activity ->
                MaterialAlertBuilder(activity, 0).let { builder ->
                    builder.setMessage(it.message)
                    // retryAction is nullable, so Retry may just dismiss the dialog without
                    // retrying anything.
                    builder.setPositiveButton(R.string.retry) { _, _ -> it.retryAction?.invoke() }
                    builder.setNegativeButton(R.string.close) { _, _ -> this.activity?.finish() }
                    builder.setCancelable(false)
                    builder.create()
                }
            }?.show()
        }
        else if (it is Resource.Success) {
            // Only TO_EXPLORE navigates; any other direction leaves the user on the splash screen.
            when (it.data) {
                SplashViewModel.NavigationDirection.TO_EXPLORE -> {
                    // The session flag decides between onboarding and main.
                    if (AppInjections.session.shouldShowOnboarding) navToOnBoardingActivity { andFinish() }
                    else navToMainActivity { andFinish() }
                }

                else -> {}
            }
        }
    }

    private fun bindAvailableUpdate() = viewModel.updateAvailable.observe(viewLifecycleOwner) {
        // A non-forced update shows no dialog; the flow goes straight on to redirection.
        if (it.isForced) showUpdateNeeded(it)
        else viewModel.redirectToAppropriateSection()
    }

    private fun showUpdateNeeded(data: AppUpdate) {
        activity?.let { activity ->
            MaterialAlertBuilder(activity, 0).let {
                it.setTitle(data.title)
                it.setMessage(data.message)
                // Finishing right after launching the store intent closes the screen, so the app
                // cannot go on until it is updated.
                it.setPositiveButton(R.string.update) { _, _ ->
                    redirectToAppOnStore("com.selnenia.MOPH")
                    this.activity?.finish()
                }
                it.setNeutralButton(R.string.close) { _, _ -> this.activity?.finish() }
                it.setCancelable(false)
                it.create()
            }
        }?.show()
    }

    /**
     * Tries the Play Store app's market scheme first, then the web details page, and only when
     * neither resolves shows a message whose Close button also finishes the activity.
     */
    private fun redirectToAppOnStore(appPackageName: String) {
        val marketUri = "market://details?id=$appPackageName"
        val detailsUri = "http://play.google.com/store/apps/details?id=$appPackageName"
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)))
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(detailsUri)))
            } catch (e: ActivityNotFoundException) {
                activity?.let { activity ->
                    MaterialAlertBuilder(activity, 0).let {
                        it.setMessage("Your device cannot access the Google Play Store.")
                        it.setPositiveButton(R.string.close) { _, _ -> this.activity?.finish() }
                        it.setCancelable(false)
                        it.create()
                    }
                }?.show()
            }
        }
    }

    /**
     * Resumes with true only when the system grant succeeds; the permission error and "Not now"
     * both resume with false, and onViewCreated does not read the result.
     */
    private suspend fun promptForPushPermission() = suspendCancellableCoroutine<Boolean> { cont ->
        val dialog = activity?.let { activity ->
            MaterialAlertBuilder(activity, 0).let {
                it.setTitle("Notifications Permission")
                it.setMessage("Enable notifications to get the latest news and updates instantly.\nTo enable it later, you can go to the Settings section and turn on Push Notifications.")
                it.setPositiveButton("Allow") { _, _ ->
                    GenericPermissionFragment(this).apply {
                        onSuccess {
                            AppInjections.session.hasRefusedNotificationsPermission = true
                            AppInjections.session.isNotificationEnable = true
                            cont.resume(true)
                        }
                        onError { cont.resume(false) }
                        launchPermission(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                    }
                }
                it.setNegativeButton("Not now") { _, _ ->
                    AppInjections.session.hasRefusedNotificationsPermission = true
                    cont.resume(false)
                }
                // The coroutine only resumes from the buttons, so the dialog must not be dismissable otherwise
                it.setCancelable(false)
                it.create()
            }
        }
        dialog?.show()
        // Without an activity there is no dialog to resume the continuation, so it is cancelled
        // rather than left suspended, which also ends the enclosing launch block before the update
        // check.
        if (dialog == null) cont.cancel()
    }
}
