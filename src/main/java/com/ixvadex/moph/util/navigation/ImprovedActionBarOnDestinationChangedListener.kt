/*
 * Keeps an AppCompatActivity's support action bar in step with a NavController. On each
 * destination change it rebuilds the title from the destination label, filling {name} placeholders
 * from the arguments Bundle, and then picks the home icon. A destination whose hierarchy contains
 * an id from the AppBarConfiguration's top-level set gets the drawer icon, or no icon when no
 * openable layout was configured. Every other destination gets the back icon. The openable layout
 * is held weakly, and once it has been collected the listener removes itself from the controller.
 */
package com.ixvadex.moph.util.navigation

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.customview.widget.Openable
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.AppBarConfiguration
import com.ixvadex.moph.R
import java.lang.ref.WeakReference
import java.util.regex.Pattern

/**
 * Matches a {name} placeholder non-greedily, so group 1 is the name; for "Item {id} of {total}" it
 * finds "id" and then "total", not one span from the first brace to the last.
 */
private const val ARG_PATTERN = "\\{(.+?)\\}"

/**
 * A custom [NavController.OnDestinationChangedListener] implementation that responds to
 * changes in a [NavController] by updating the title and navigation icon of the activity's action bar.
 */
internal class ImprovedActionBarOnDestinationChangedListener(
    private val activity: AppCompatActivity,
    configuration: AppBarConfiguration,
    private val drawerAvailableIcon: Drawable?,
    private val backAvailableIcon: Drawable?
) : NavController.OnDestinationChangedListener {
    private val topLevelDestinations = configuration.topLevelDestinations
    /**
     * Held weakly so that the listener, which the NavController keeps, does not keep the layout
     * alive; it is null when the configuration has no openable layout.
     */
    private val openableLayoutWeakReference = configuration.openableLayout?.let {
        WeakReference(it)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Floating destinations such as dialogs leave the title and icon as they were.
        if (destination is FloatingWindow) return
        val openableLayout = openableLayoutWeakReference?.get()
        // Separates "never configured" (the reference is null, so there is no drawer) from
        // "configured but collected" (stop listening).
        if (openableLayoutWeakReference != null && openableLayout == null) {
            // The openable layout has been garbage collected, so stop listening
            controller.removeOnDestinationChangedListener(this)
            return
        }

        val label = destination.label
        if (label != null) {
            // Fill in the label placeholders with the argument values to build the title
            val title = StringBuffer()
            val fillInPattern = Pattern.compile(ARG_PATTERN)
            val matcher = fillInPattern.matcher(label)
            while (matcher.find()) {
                val argName = matcher.group(1)
                if (arguments != null && arguments.containsKey(argName)) {
                    // appendReplacement copies the text between the previous match and this one
                    // into title and drops the placeholder, and the argument value is then
                    // appended literally, so '$' or '\' in it are not read as group references;
                    // for label "Order {id}" with id=42 this yields "Order " and then "42".
                    matcher.appendReplacement(title, "")
                    title.append(arguments[argName].toString())
                } else {
                    // A placeholder with no matching argument, or a null Bundle, fails the whole
                    // change instead of showing the raw braces.
                    throw IllegalArgumentException("Could not find \"$argName\" in $arguments" +
                            " to fill label \"$label\"")
                }
            }
            // Copies the text after the last placeholder, or the whole label when it has none.
            matcher.appendTail(title)
            setTitle(title)
        }

        var isTopLevelDestination = false
        // Walks from the destination up through its parent graphs, so a destination counts as top
        // level when it or any enclosing graph id is in the set.
        destination.hierarchy.forEach {
            if (topLevelDestinations.contains(it.id)) {
                isTopLevelDestination = true
                return@forEach
            }
        }

        if (openableLayout == null && isTopLevelDestination) {
            // Top level with no drawer hides the home button entirely.
            setNavigationIcon(null, 0)
        } else {
            if (isTopLevelDestination) {
                setNavigationIcon(
                    drawerAvailableIcon,
                    R.string.nav_app_bar_open_drawer_description
                )
            } else {
                setNavigationIcon(
                    backAvailableIcon,
                    R.string.nav_app_bar_navigate_up_description
                )
            }
        }
    }

    private fun setTitle(title: CharSequence?) {
        activity.supportActionBar?.apply {
            this.title = title
        }
    }

    private fun setNavigationIcon(
        icon: Drawable?,
        @StringRes contentDescription: Int
    ) {
        // A null icon hides the home button; otherwise the drawable replaces the up indicator and
        // the string resource becomes its accessibility description.
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(icon != null)
            setHomeAsUpIndicator(icon)
            setHomeActionContentDescription(contentDescription)
        }
    }
}
