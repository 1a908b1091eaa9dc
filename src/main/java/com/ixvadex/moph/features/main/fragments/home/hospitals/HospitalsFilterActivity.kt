/*
 * Shows a filter screen for hospitals. Previous choices arrive as launch args, the view model is
 * asked for the available filter options, and each successful result builds two checkable lists
 * (types and governorates) under headers that collapse and expand. Selection state lives in the
 * `isSelected` flag of each DTO item, and the row clicks, the clear button and the OK button all
 * read and change those same objects. OK packs the selected type values, the governorate ids and
 * any non-blank from/to text into an Intent that is returned as the activity result.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.ak.activity_navigator.args.args
import com.ak.activity_navigator.navigation.returnHospitalsFilterActivityResult
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.ak_lib.system_utils.intent_ext.setString
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.api.dto.HospitalFilterDTO
import com.ixvadex.moph.databinding.ActivityHospitalsFilterBinding
import com.ixvadex.moph.databinding.ItemTypeBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.features.app_prefrences.collapse
import com.ixvadex.moph.features.app_prefrences.expand
import com.ixvadex.moph.features.app_prefrences.rotateBackUp
import com.ixvadex.moph.features.app_prefrences.rotateDown
import com.ixvadex.moph.ui.livedata.ResourceUIObserver
import com.ixvadex.moph.ui.livedata.useLoadingLayout
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import com.ixvadex.moph.util.getText
import com.ixvadex.moph.util.setText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HospitalsFilterActivity : Hilt_HospitalsFilterActivity<ActivityHospitalsFilterBinding>() {

    private val viewModel: HospitalsViewModel by provideViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated together with a secondary toolbar. `topBar` is read afterwards
        // and may be null, in which case the safe call skips the toolbar setup.
        setContent(ActivityHospitalsFilterBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }

        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.apply {
            titleTv.text = getString(R.string.filter)
            backBtn.setOnClickListener { finish() }
            shareBtn.visibility = View.GONE
        }

        // A missing `from` or `to` arg becomes an empty field rather than null text.
        bindingR.fromTil.setText(args.from ?: "")
        bindingR.toTil.setText(args.to ?: "")

        // `bindData` registers the observer before `getHospitalsFilter` starts the request.
        setupUI()
        bindData()
        viewModel.getHospitalsFilter()
    }
    /**
     * Both sections start expanded. The flags are activity fields, so they keep their values
     * across repeated success emissions.
     */
    var isGovernorateExpanded = true
    var isTypesExpanded = true
    private fun setupUI() {

    }

    private fun bindData() {
        val observer = ResourceUIObserver<HospitalFilterDTO>()
        loadingLayout?.let { observer.useLoadingLayout(it) }

        // Each success replaces the header listeners and both adapters, built from the newly
        // received data.
        observer.onSuccess { data ->
            bindingR.typesLl.setOnClickListener {
                // An expanded section is collapsed and its arrow rotated back up, and the reverse
                // when collapsed. The flag is flipped afterwards, so the next click takes the
                // other branch.
                if (isTypesExpanded) {
                    bindingR.typesRv.collapse {}
                    bindingR.typesArrowIv.rotateBackUp()
                } else {
                    bindingR.typesRv.expand {}
                    bindingR.typesArrowIv.rotateDown()
                }
                isTypesExpanded = !isTypesExpanded
            }
            bindingR.governorateLl.setOnClickListener {
                if (isGovernorateExpanded) {
                    bindingR.governorateRv.collapse {}
                    bindingR.governorateArrowIv.rotateBackUp()
                } else {
                    bindingR.governorateRv.expand {}
                    bindingR.governorateArrowIv.rotateDown()
                }
                isGovernorateExpanded = !isGovernorateExpanded
            }
            // `map` returns the same instances after setting their flags, so `typesList` shares
            // objects with `data.types`. A type is preselected when its `value` is in
            // `args.types`, and a null value is compared as "".
            val typesList = data.types?.map { type ->
                type.isSelected =
                    (args.types ?: listOf<String>()).contains(type.value ?: "")
                type
            }
            // A governorate is preselected when its `id` appears in `args.governorates`, or in an
            // empty list when that arg is null.
            val govList = data.governorates?.map { gov ->
                gov.isSelected =
                    (args.governorates ?: listOf<Int>()).contains(gov.id)
                gov
            }

            // A null list becomes an empty mutable list, so the adapter always has a list to work
            // with.
            val typesSectionRecycler =
                AdvancedRecycler<ItemTypeBinding, HospitalFilterDTO.Type>(
                    ItemTypeBinding::inflate,
                    (typesList
                        ?: listOf()).toMutableList()
                ).apply {
                    onBindItem { binding, item, position ->
                        binding.nameTv.text = item.label ?: ""
                        binding.checkboxIv.isSelected = item.isSelected
                        // Each known type label selects a pin drawable, and any other label gives
                        // 0.
                        val pinResId = when (item.label) {
                            "مستشفى" -> R.drawable.ic_pin_dark_blue
                            "مركز أشعّة" -> R.drawable.ic_pin_pink
                            "عيادة خاصّة" -> R.drawable.ic_pin_red
                            "صيدلية" -> R.drawable.ic_pin_yellow
                            "مختبر/بنك دم" -> R.drawable.ic_pin_cyan
                            "مراكز توزيع الأدوية" -> R.drawable.ic_pin_purple
                            "مركز صحّي أوّلي" -> R.drawable.ic_pin_light_blue
                            "حضانة" -> R.drawable.ic_pin_green
                            else -> 0
                        }
                        // The pin goes in the right-hand compound drawable slot. For resource id
                        // 0, `getDrawable` throws, and the catch swallows the exception.
                        try {
                            binding.nameTv.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, ContextCompat.getDrawable(
                                    this@HospitalsFilterActivity, pinResId
                                ), null
                            )
                        } catch (e: Exception) {
                        }
                        // A row click flips the flag on the shared item itself and redraws the
                        // whole list, so the clear and OK handlers see the change.
                        binding.root.setOnClickListener {
                            item.isSelected = !item.isSelected
                            notifyDataSetChanged()
                        }
                    }
                }

            bindingR.typesRv.adapter = typesSectionRecycler

            val govListRecycler =
                AdvancedRecycler<ItemTypeBinding, HospitalFilterDTO.Governorate>(
                    ItemTypeBinding::inflate,
                    (govList
                        ?: listOf()).toMutableList()
                ).apply {
                    onBindItem { binding, item, position ->
                        binding.nameTv.text = item.name ?: ""
                        binding.checkboxIv.isSelected = item.isSelected

                        // Works like the types rows: the toggle mutates the item in `govList`
                        // directly.
                        binding.root.setOnClickListener {
                            item.isSelected = !item.isSelected
                            notifyDataSetChanged()
                        }
                    }
                }
            bindingR.governorateRv.adapter = govListRecycler

            // Clearing empties both text fields and unselects every shared item, then redraws both
            // lists so the checkboxes match.
            bindingR.removeFieldsTv.setOnClickListener {
                bindingR.fromTil.setText("")
                bindingR.toTil.setText("")
                typesList?.forEach { it.isSelected = false }
                govList?.forEach { it.isSelected = false }
                typesSectionRecycler.notifyDataSetChanged()
                govListRecycler.notifyDataSetChanged()
            }

            bindingR.okBtn.setOnClickListener {
                val returnResultIntent = Intent().apply {
                    // Only selected types with a non-null `value` are sent. When `typesList` is
                    // null the extra is null.
                    putStringArrayListExtra(
                        "types",
                        typesList?.filter { it.isSelected }
                            ?.mapNotNull { it.value } as ArrayList<String>?
                    )
                    // Selected governorates contribute their non-null ids. For example, if ids 3
                    // and 7 are checked, the extra holds [3, 7].
                    putIntegerArrayListExtra(
                        "governorates",
                        govList?.filter { it.isSelected }
                            ?.mapNotNull { it.id } as ArrayList<Int>?
                    )
                    // `from` and `to` are written only when the field holds non-whitespace text,
                    // so a blank field leaves the key absent from the result.
                    if (bindingR.fromTil.getText().isNotBlank())
                        setString(
                            "from",
                            bindingR.fromTil.getText()
                        )
                    if (bindingR.toTil.getText().isNotBlank())
                        setString(
                            "to",
                            bindingR.toTil.getText()
                        )
                }
                // The built Intent is handed back as this screen's result.
                returnHospitalsFilterActivityResult(returnResultIntent)
            }
        }

        // Dispatches every emitted resource to the observer's registered callbacks
        viewModel.hospitalsFilterData.observe(this) { resource ->
            lifecycleScope.launch {
                // Loading runs the show-loading callbacks. Error and Success first run the
                // hide-loading callbacks, then the error or success callbacks. Any other resource
                // type does nothing.
                when (resource) {
                    is Resource.Loading -> observer.onShowLoadingCalls.forEach { it() }
                    is Resource.Error -> {
                        observer.onHideLoadingCalls.forEach { it(resource) }
                        observer.onErrorCalls.forEach { it(resource) }
                    }
                    is Resource.Success -> {
                        observer.onHideLoadingCalls.forEach { it(resource) }
                        observer.onSuccessCalls.forEach { it(resource.data) }
                    }
                    else -> Unit
                }
            }
        }

        lifecycle.addObserver(object : LifecycleObserver {})
    }

}
