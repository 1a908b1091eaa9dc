/*
 * Activity-level helpers that connect the action bar and drawer to Navigation. One routes the
 * toolbar Home button to navigate-up, and one installs a listener that updates the action bar on
 * each destination change. `navigateFromDrawer` navigates single-top with state restore, picks
 * animation resources by destination kind, and closes the drawer only on success.
 */
package com.ixvadex.moph.util.navigation

import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.google.android.material.navigation.NavigationView
import com.ixvadex.moph.R

/**
 * The default configuration has no openable layout and a fallback that returns false, so Home
 * reports unhandled when nothing can be popped.
 */
fun AppCompatActivity.setupHomeButtonActionWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph)
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()
) {
    // Passing `this` as the lifecycle owner removes the provider automatically when the activity
    // is destroyed.
    addMenuProvider(
        object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        // The controller is looked up from R.id.nav_host_main, not taken from the
                        // argument; the argument only builds the default configuration.
                        NavigationUI.navigateUp(findNavController(R.id.nav_host_main), configuration)
                    }

                    else -> false
                }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
        },
        this
    )
}

/**
 * Returns Unit; each call adds another listener, so repeated calls stack listeners.
 */
fun AppCompatActivity.setupActionBarWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph)
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build(),
    drawerAvailableIcon: Drawable?,
    backAvailableIcon: Drawable?
) =
    navController.addOnDestinationChangedListener(
        ImprovedActionBarOnDestinationChangedListener(
            activity = this,
            configuration = configuration,
            drawerAvailableIcon = drawerAvailableIcon,
            backAvailableIcon = backAvailableIcon
        )
    )

fun NavController.navigateFromDrawer(
    destinationId: Int,
    drawerLayout: DrawerLayout,
    navigationView: NavigationView
): Boolean {
    val options: NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setRestoreState(true)
        .apply {
            // Activity destinations get view animations from R.anim, all others get animators from
            // R.animator. Both `!!` throw if there is no current destination or it has no parent
            // graph.
            if (currentDestination!!.parent!!.findNode(destinationId) is ActivityNavigator.Destination) {
                setEnterAnim(R.anim.nav_default_enter_anim)
                    .setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            } else {
                setEnterAnim(R.animator.nav_default_enter_anim)
                    .setExitAnim(R.animator.nav_default_exit_anim)
                    .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
            }
        }
        .build()
    return try {
        // Navigation throws IllegalArgumentException for an id it cannot reach from here. In that
        // case the drawer stays open and false is returned.
        navigate(
            destinationId,
            null,
            options
        )

        drawerLayout.closeDrawer(navigationView)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}
