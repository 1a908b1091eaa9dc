/*
 * Hosts the app's main screen: a bottom bar of three tabs drives one navigation host, and a
 * toolbar hotline button opens a bottom dialog listing two session phone numbers, each dialed on
 * tap. onCreate inflates the content and toolbar, animates the nav container, shows the hotline
 * and wires the tabs. onPostCreate adds a destination listener that shows the toolbar and nav bar
 * only on the three tab destinations. Each tab click calls select, which resets every label to the
 * light font, and then sets the medium font on the chosen label.
 */
package com.ixvadex.moph.features.main

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.navigation.findNavController
import com.ixvadex.androidcomponent.common.toAndroidComponent
import com.ixvadex.moph.R
import com.ixvadex.moph.app.base.AndroidComponent
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.databinding.ActivityMainBinding
import com.ixvadex.moph.databinding.DialogHotlineBinding
import com.ixvadex.moph.databinding.ItemHotlineBinding
import com.ixvadex.moph.databinding.ToolbarMainBinding
import com.ixvadex.moph.features.app_prefrences.animateContainer
import com.ak.androiddialogs.bottom_dialog.BottomDialogHelper
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.util.intents.DialIntentBuilder
import com.ixvadex.moph.util.intents.startActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityMainBinding::inflate) { topBarBinding(ToolbarMainBinding::inflate) }

        // region Animate the nav bar container
        animateContainer(view = bindingR.navParentLl, translationY = 250f)
        // The hotline starts visible because home is the default tab selected in setupUI.
        shouldHotlineBeVisible(true)
        // endregion animate the nav bar container

        setupUI()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Any other destination hides both bars; for example, redirectToCustody's custodyFragment
        // has no toolbar or bottom bar.
        findNavController(R.id.nav_host_main).addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.homeFragment, R.id.ministryGuideFragment, R.id.settingsFragment -> {
                    topBar?.visibility = View.VISIBLE
                    viewBinding?.navParentLl?.visibility = View.VISIBLE
                }
                else -> {
                    topBar?.visibility = View.GONE
                    viewBinding?.navParentLl?.visibility = View.GONE
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean = findNavController(R.id.nav_host_main).navigateUp()

    // region Hotline
    private fun shouldHotlineBeVisible(isVisible: Boolean) {
        // The toolbar view is re-bound on each call, so every call sets visibility and replaces
        // the click listener with a fresh one.
        topBar?.let { ToolbarMainBinding.bind(it) }?.apply {
            hotlineIv.visibility = if (isVisible) View.VISIBLE else View.GONE

            // region hotline
            hotlineIv.setOnClickListener {
                BottomDialogHelper(
                    this@MainActivity.toAndroidComponent(),
                    inflate = DialogHotlineBinding::inflate
                ).apply {
                    // The numbers are read from the session each time the button is tapped, so the
                    // dialog shows the values current at that moment.
                    buildDialog { bind ->
                        val hotlineNumbers = mutableListOf(
                            AppInjections.session.hotlinePhoneNumber,
                            AppInjections.session.hotlinePhoneNumber2
                        )

                        bind.hotlineRv.adapter = AdvancedRecycler(ItemHotlineBinding::inflate, hotlineNumbers).apply {
                            onBindItem { binding, item, _ ->
                                binding.titleTv.text = item
                                // Each row captures its own item, so tapping a row dials exactly
                                // the number shown in its title.
                                binding.root.setOnClickListener {
                                    val component: AndroidComponent = this@MainActivity
                                    component.startActivity(DialIntentBuilder(component).apply { phone = item })
                                }
                            }
                        }

                        // Cancel only closes the dialog and dials nothing.
                        bind.cancelBtn.setOnClickListener { dismiss() }
                    }
                }
            }
            // endregion hotline
        }
    }
    // endregion Hotline

    private fun setupUI() {
        /** select default tab */
        select(bindingR.homeNav)
        // This must follow select, because select sets all three labels back to the light font.
        bindingR.homeTv.typeface = ResourcesCompat.getFont(this, R.font.ge_dinar_one_medium)

        // region Navigate
        bindingR.homeNav.setOnClickListener {
            // Only the home tab shows the hotline; the other two tabs hide it.
            shouldHotlineBeVisible(true)
            select(bindingR.homeNav)
            // The order matters: select first resets every label to the light font, and this line
            // then makes the chosen label medium.
            bindingR.homeTv.typeface = ResourcesCompat.getFont(this, R.font.ge_dinar_one_medium)

            findNavController(R.id.nav_host_main).navigate(R.id.homeFragment)
        }

        bindingR.ministryGuideNav.setOnClickListener {
            shouldHotlineBeVisible(false)
            select(bindingR.ministryGuideNav)
            bindingR.ministryGuideTv.typeface = ResourcesCompat.getFont(this, R.font.ge_dinar_one_medium)

            findNavController(R.id.nav_host_main).navigate(R.id.ministryGuideFragment)
        }

        bindingR.settingsNav.setOnClickListener {
            shouldHotlineBeVisible(false)
            select(bindingR.settingsNav)
            bindingR.settingsTv.typeface = ResourcesCompat.getFont(this, R.font.ge_dinar_one_medium)

            findNavController(R.id.nav_host_main).navigate(R.id.settingsFragment)
        }
        // endregion Navigate
    }

    private fun select(nav: LinearLayout) {
        // Clears the selected state on every child of the container, so exactly the passed nav
        // ends up selected.
        bindingR.navParentLl.children.forEach { it.isSelected = false }
        bindingR.homeTv.typeface = ResourcesCompat.getFont(this, R.font.ge_dinar_one_light)
        bindingR.ministryGuideTv.typeface = ResourcesCompat.getFont(this, R.font.ge_dinar_one_light)
        bindingR.settingsTv.typeface = ResourcesCompat.getFont(this, R.font.ge_dinar_one_light)
        nav.isSelected = true
    }

    /**
     * This changes neither the selected tab nor the label fonts; the destination listener hides
     * the bars because custodyFragment is not one of the three tabs.
     */
    internal fun redirectToCustody() {
        shouldHotlineBeVisible(false)
        findNavController(R.id.nav_host_main).navigate(R.id.custodyFragment)
    }
}
