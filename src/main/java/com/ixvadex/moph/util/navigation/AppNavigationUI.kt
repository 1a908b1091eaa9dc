/*
 * Extends NavigationUI so a NavigationView can combine default menu navigation with a custom
 * handler, and so NavController can navigate with shared animated options. After a handled
 * selection the view hides its container, either a parent DrawerLayout or an enclosing bottom
 * sheet. A destination listener keeps menu check marks in sync. Popping navigation clears the back
 * stack down to the graph's innermost start destination, which `findStartDestination` resolves.
 */
package com.ixvadex.moph.util.navigation

import android.view.MenuItem
import android.view.View

import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.ui.NavigationUI

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.ixvadex.moph.R

/*
 * Sets up a [NavigationView] for use with a [NavController]. This will call
 * through to [NavigationUI.onNavDestinationSelected] by default, and custom
 * navigation option to navigation controller
 *
 * @param navController The NavController that supplies the primary navigation.
 * @param customHasPriority Whether the custom navigation option is tried before the default one
 * @param customNavigationListener Custom listener to override default navigation options
 *
 */
fun NavigationView.setupWithNavController(
    navController: NavController,
    customNavigationListener: ((MenuItem) -> Boolean)?,
    customHasPriority: Boolean = false
) {
    setNavigationItemSelectedListener { item ->
        val handled = if (customHasPriority) {
            // Elvis binds tighter than `||`, so this reads as (custom result or false) || default.
            // The default runs only when the custom listener is absent or returns false.
            customNavigationListener?.invoke(item) ?: false || NavigationUI.onNavDestinationSelected(item, navController)
        } else {
            // The custom listener runs only when NavigationUI could not handle the item.
            NavigationUI.onNavDestinationSelected(item, navController) || customNavigationListener?.invoke(item) ?: false
        }
        if (handled) {
            // Only the direct parent is tested for DrawerLayout. Any other container falls through
            // to the bottom-sheet search.
            when (val parent = parent) {
                is DrawerLayout -> {
                    parent.closeDrawer(this)
                }

                else -> {
                    //Hides the enclosing bottom sheet, if any
                    findBottomSheetBehavior(this)?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
        handled
    }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        val menu = menu
        // Only top-level items are checked; items inside submenus are not visited.
        for (h in 0 until menu.size()) {
            val item = menu.getItem(h)
            item.isChecked = matchDestination(destination, item.itemId)
        }
    }
}

fun NavigationView.setupWithNavController(
    navController: NavController,
    customNavigationListener: ((MenuItem) -> Boolean)?
) = setupWithNavController(navController, customNavigationListener, false)

/**
 * Without popUp this defers to NavigationUI and its own option rules. With popUp it uses
 * getDefaultNavOptions(true).
 */
fun NavController.onNavDestinationSelected(item: MenuItem, popUp: Boolean = false): Boolean {
    return if (popUp) {
        onNavDestinationSelected(item.itemId, popUp)
    } else {
        NavigationUI.onNavDestinationSelected(item, this)
    }
}

fun NavController.onNavDestinationSelected(itemId: Int, popUp: Boolean = false): Boolean {
    val navOptions = getDefaultNavOptions(popUp)
    // An id that cannot be reached from the current destination throws IllegalArgumentException,
    // which becomes false.
    try {
        navigate(itemId, null, navOptions)
        return true
    } catch (e: IllegalArgumentException) {
        return false
    }
}

fun NavController.onNavDestinationSelected(itemId: Int): Boolean {
    return onNavDestinationSelected(itemId, false)
}

fun NavController.onNavDestinationSelected(item: MenuItem): Boolean {
    return onNavDestinationSelected(item, false)
}

fun NavController.getDefaultNavOptions(): NavOptions {
    return getDefaultNavOptions(false)
}

fun NavController.getDefaultSideMenuNavOptions(): NavOptions {
    return getDefaultNavOptions(true)
}

fun NavController.getDefaultNavOptions(popUp: Boolean): NavOptions {
    val builder = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)

    if (popUp) {
        // popUpTo with inclusive false keeps the start destination and drops everything above it.
        // If the start destination cannot be resolved, no pop is added.
        findStartDestination(graph)?.let { builder.setPopUpTo(it.id, false) }
    }
    return builder.build()
}

fun matchDestination(destination: NavDestination, @IdRes destId: Int): Boolean {
    var currentDestination: NavDestination? = destination
    // Walks up through parent graphs, so an item whose id is a nested graph stays checked for any
    // destination inside it. Example: destination D in graph G, item id G gives D≠G, then G
    // matches, so the result is true.
    while (currentDestination?.id != destId && currentDestination?.parent != null) {
        currentDestination = currentDestination.parent
    }
    return currentDestination?.id == destId
}

fun findStartDestination(graph: NavGraph): NavDestination? {
    var startDestination: NavDestination? = graph
    // Nested graphs are followed to their own start destination until a non-graph node is reached.
    // The result is null if a start id is not found.
    while (startDestination is NavGraph) {
        val parent = startDestination
        startDestination = parent.findNode(parent.startDestinationId)
    }
    return startDestination
}

fun findBottomSheetBehavior(view: View): BottomSheetBehavior<out View>? {
    val params = view.layoutParams

    // Climbs view parents until a view with CoordinatorLayout params is found, or returns null at
    // the root.
    if(params !is CoordinatorLayout.LayoutParams) {
        val parent = view.parent
        return if (parent is View) findBottomSheetBehavior(parent) else null
    }
    val behavior = params.behavior

    // The search stops at the first CoordinatorLayout child even if its behavior is not a bottom
    // sheet, and returns null without looking further up.
    return if (behavior is BottomSheetBehavior<*>) {
        @Suppress("UNCHECKED_CAST")
        return behavior as BottomSheetBehavior<out View>
    } else {
        null
    }
}
