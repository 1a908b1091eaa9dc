/*
 * Hosts the app's navigation graph and adapts the window chrome to the current destination.
 * onCreate runs in a fixed order: the session is marked started, the theme is applied, and a
 * first-launch language switch may end setup early. Only after the debug and device checks pass is
 * the layout inflated and the NavController wired to the action bar. A destination listener then
 * hides the top bar and system bars on the splash screen and restores them everywhere else.
 */
package com.ixvadex.moph.features.launch

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.ixvadex.moph.R
import com.ixvadex.moph.app.App
import com.ixvadex.moph.app.AppSessionNavigator
import com.ixvadex.moph.data.repository.domain.LanguageRepository
import com.ixvadex.moph.databinding.ActivityRootBinding
import com.ixvadex.moph.databinding.ToolbarDefaultBinding
import com.ixvadex.moph.ui.ActivityUtils
import com.ixvadex.moph.util.locale.firstLaunchChangeAppLanguageTo
import com.ixvadex.moph.util.security.checkIfNonSecure
import com.ixvadex.moph.util.security.protectFromDebug
import com.ixvadex.moph.util.security.showRootedDevice
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class RootActivity : Hilt_RootActivity<ActivityRootBinding>() {

    @Inject
    lateinit var app: App
    @Inject
    lateinit var languagesRepo: LanguageRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        AppSessionNavigator.appStarted()

        // The theme must be set before super.onCreate so that it applies to the activity's window
        // and the views inflated later.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // When this returns true, onCreate stops here and no layout is set for this instance.
        if (firstLaunchChangeAppLanguageTo(Locale("ar"))) return
        protectFromDebug(
            {
                // Finishes this activity and every activity below it in the same task.
                finishAffinity()
            },
            {
                // On a device flagged by checkIfNonSecure, showRootedDevice is called and the
                // layout is never inflated.
                if (checkIfNonSecure()) {
                    showRootedDevice()
                    return@protectFromDebug
                }

                setContent(ActivityRootBinding::inflate) {
                    topBarBinding(ToolbarDefaultBinding::inflate)
                }

                viewBinding?.apply {
                    // The NavController is taken from the hosted NavHostFragment only after
                    // setContent, because the view binding exists only from then on.
                    setupRootNavigation(navHostFragment.getFragment<NavHostFragment>().navController)
                }
            }
        )
    }

    private fun setupRootNavigation(navController: NavController) {
        setupActionBarWithNavController(navController)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.splashFragment -> {
                    topBar?.visibility = View.GONE

                    // Splash content is laid out under the system bars and display cutout, which
                    // are then hidden for a full-screen look.
                    ActivityUtils.putContentOutsideSystemInsets(this)

                    WindowInsetsControllerCompat(window, findViewById(android.R.id.content)).apply {
                        hide(WindowInsetsCompat.Type.systemBars())
                        hide(WindowInsetsCompat.Type.displayCutout())
                    }
                }

                else -> {
                    supportActionBar?.title = destination.label
                    topBar?.visibility = View.VISIBLE

                    ActivityUtils.putContentInsideSystemInsets(this)

                    WindowInsetsControllerCompat(window, findViewById(android.R.id.content)).apply {
                        show(WindowInsetsCompat.Type.systemBars())
                        show(WindowInsetsCompat.Type.displayCutout())
                    }

                    // Every non-splash destination reaches the else branch, so the up arrow is
                    // always enabled here.
                    when (destination.id) {
                        else -> {
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        }
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes to the nav host's controller; a false result means there was nothing
        // to navigate up to.
        return findNavController(R.id.nav_host_fragment).navigateUp()
    }
}
