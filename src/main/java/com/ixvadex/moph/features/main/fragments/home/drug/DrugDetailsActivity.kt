/*
 * Shows one drug's details from the navigation args and lists similar drugs fetched through the
 * view model. onCreate inflates the content with a secondary toolbar and configures that toolbar.
 * setupUI then fills the detail rows and registers the similar-drug observer, and only after that
 * does onCreate request similar drugs by the drug's code. Each detail row's container and divider
 * are shown only when the matching field is non-null and non-empty. Tapping a similar drug opens
 * this same activity with that drug and the same disclaimer.
 */
package com.ixvadex.moph.features.main.fragments.home.drug

import android.os.Bundle
import androidx.core.view.isVisible
import com.ak.activity_navigator.args.args
import com.ak.activity_navigator.navigation.navToDrugDetailsActivity
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.databinding.ActivityDrugDetailsBinding
import com.ixvadex.moph.databinding.ItemDrugBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DrugDetailsActivity : Hilt_DrugDetailsActivity<ActivityDrugDetailsBinding>() {
    private val viewModel by provideViewModel<DrugViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityDrugDetailsBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }

        // topBar is nullable, so if no top bar view exists the whole toolbar setup is skipped; the
        // toolbar binding is attached to the already inflated view rather than inflating a new
        // one.
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.apply {
            titleTv.text = "إبحث عن دواء"
            backBtn.setOnClickListener { finish() }
            shareBtn.isVisible = false
        }

        // setupUI must run before the request below so that the similarDrugData observer is in
        // place when results arrive.
        setupUI()

        // Load similar drugs
        viewModel.getSimilarDrug(args.drugDTO?.code ?: "")
    }

    private fun setupUI() {
        // Similar drugs button click
        bindingR.similarDrugsBtn.setOnClickListener {
            // Posting defers the scroll until after pending layout, so the list's top reflects its
            // laid-out position rather than a value read before layout.
            bindingR.root.post {
                // top is measured relative to the list's parent view, and that offset is used as
                // the vertical scroll target of the root.
                val y = bindingR.similarDrugsRv.top
                bindingR.root.smoothScrollTo(0, y)
            }
        }

        // Setup drug info
        val drug = args.drugDTO
        // The disclaimer is passed along unchanged to every similar drug opened from this screen.
        bindingR.disclaimerTv.text = args.disclaimer

        // Main title and price
        bindingR.titleTv.text = drug?.name.orEmpty()
        // A null drug or null price yields an empty string rather than the text "null".
        bindingR.priceTv.text = drug?.publicPrice.orEmpty()

        // GTIN (hidden)
        bindingR.gtinValuesTv.text = "Unknown"
        // The GTIN row and its divider are hidden for every drug, so the placeholder text is never
        // visible.
        bindingR.gtinContainerLl.isVisible = false
        bindingR.gtinMd.isVisible = false

        // ATC
        bindingR.atcValuesTv.text = drug?.atc.orEmpty()
        // Each row follows the same rule: a null or empty field, for example atc = "", makes
        // isNullOrEmpty true, which hides both the container and its divider, while any non-empty
        // value shows them with that text.
        bindingR.atcContainerLl.isVisible = !drug?.atc.isNullOrEmpty()
        bindingR.atcMd.isVisible = !drug?.atc.isNullOrEmpty()

        // Code
        bindingR.codeValuesTv.text = drug?.code.orEmpty()
        // The same code value is the key for the similar-drug request; when it is missing, an
        // empty string is sent instead.
        bindingR.codeContainerLl.isVisible = !drug?.code.isNullOrEmpty()
        bindingR.codeMd.isVisible = !drug?.code.isNullOrEmpty()

        // Registration Number
        bindingR.registrationNumberValuesTv.text = drug?.registrationNumber.orEmpty()
        bindingR.registrationNumberContainerLl.isVisible = !drug?.registrationNumber.isNullOrEmpty()
        bindingR.registrationMd.isVisible = !drug?.registrationNumber.isNullOrEmpty()

        // Name
        bindingR.nameValuesTv.text = drug?.name.orEmpty()
        bindingR.nameContainerLl.isVisible = !drug?.name.isNullOrEmpty()
        bindingR.nameMd.isVisible = !drug?.name.isNullOrEmpty()

        // Ingredients
        bindingR.ingredientsValuesTv.text = drug?.ingredients.orEmpty()
        bindingR.ingredientsContainerLl.isVisible = !drug?.ingredients.isNullOrEmpty()
        bindingR.ingredientsMd.isVisible = !drug?.ingredients.isNullOrEmpty()

        // Stratum
        bindingR.stratumValuesTv.text = drug?.stratum.orEmpty()
        bindingR.stratumContainerLl.isVisible = !drug?.stratum.isNullOrEmpty()
        bindingR.stratumMd.isVisible = !drug?.stratum.isNullOrEmpty()

        // Brand/Generic
        bindingR.brandGenericValuesTv.text = drug?.brandGeneric.orEmpty()
        bindingR.brandGenericContainerLl.isVisible = !drug?.brandGeneric.isNullOrEmpty()
        bindingR.brandGenericMd.isVisible = !drug?.brandGeneric.isNullOrEmpty()

        // Dosage (Strength)
        bindingR.dosageValuesTv.text = drug?.strength.orEmpty()
        bindingR.dosageContainerLl.isVisible = !drug?.strength.isNullOrEmpty()
        bindingR.dosageMd.isVisible = !drug?.strength.isNullOrEmpty()

        // Presentation
        bindingR.presentationValuesTv.text = drug?.presentation.orEmpty()
        bindingR.presentationContainerLl.isVisible = !drug?.presentation.isNullOrEmpty()
        bindingR.presentationMd.isVisible = !drug?.presentation.isNullOrEmpty()

        // Form
        bindingR.formValuesTv.text = drug?.form.orEmpty()
        bindingR.formContainerLl.isVisible = !drug?.form.isNullOrEmpty()
        bindingR.formMd.isVisible = !drug?.form.isNullOrEmpty()

        // Route
        bindingR.routeValuesTv.text = drug?.route.orEmpty()
        bindingR.routeContainerLl.isVisible = !drug?.route.isNullOrEmpty()
        bindingR.routeMd.isVisible = !drug?.route.isNullOrEmpty()

        // Agent
        bindingR.agentValuesTv.text = drug?.agent.orEmpty()
        bindingR.agentContainerLl.isVisible = !drug?.agent.isNullOrEmpty()
        bindingR.agentMd.isVisible = !drug?.agent.isNullOrEmpty()

        // Manufacturer
        bindingR.manufacturerValuesTv.text = drug?.manufacturer.orEmpty()
        bindingR.manufacturerContainerLl.isVisible = !drug?.manufacturer.isNullOrEmpty()
        bindingR.manufacturerMd.isVisible = !drug?.manufacturer.isNullOrEmpty()

        // Country
        bindingR.countryValuesTv.text = drug?.country.orEmpty()
        bindingR.countryContainerLl.isVisible = !drug?.country.isNullOrEmpty()
        bindingR.countryMd.isVisible = !drug?.country.isNullOrEmpty()

        // Setup similar drugs RecyclerView
        observeResourceInline(viewModel.similarDrugData) {
            // Each successful emission builds a fresh adapter, replacing the previous list; a null
            // result becomes an empty list.
            onSuccess { dto ->
                bindingR.similarDrugsRv.adapter = AdvancedRecycler(ItemDrugBinding::inflate, dto.result.orEmpty().toMutableList()).apply {
                    onBindItem { binding, item, position ->
                        binding.priceTv.text = "${item.publicPrice} LBP"
                        binding.titleEnTv.text = item.name.orEmpty()
                        binding.charTv.isVisible = false
                        binding.root.setOnClickListener {
                            // Opens DrugDetailsActivity for the tapped item with the current
                            // disclaimer, so that screen loads its own similar drugs by the item's
                            // code.
                            this@DrugDetailsActivity.navToDrugDetailsActivity(
                                item,
                                args.disclaimer
                            )
                        }
                    }
                }
            }
        }
    }
}
