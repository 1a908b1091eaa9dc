/*
 * Registration screen that shows a date-of-birth picker, loads the country list through the view
 * model and builds the form only once that list arrives. Each successful countries result fills
 * the phone country-code picker, creates a form validator over name, email, date of birth, phone
 * and password, and attaches it to the register button. Pressing the button hides the keyboard and
 * starts validation, and onSubmit is wired as the callback for a valid form.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.ixvadex.modules.validator.FormValidator
import com.ixvadex.modules.validator.FormValidatorBuilder
import com.ixvadex.modules.validator.field.PhoneTextInputLayoutFormValidatorField
import com.ixvadex.modules.validator.phone.PhoneNumberHelper
import com.ixvadex.modules.validator.rule.common.isEmail
import com.ixvadex.modules.validator.rule.common.isPasswordComplex
import com.ixvadex.modules.validator.rule.common.notEmpty
import com.ixvadex.moph.R
import com.ixvadex.moph.data.entity.Country
import com.ixvadex.moph.databinding.FragmentRegisterBinding
import com.ixvadex.moph.ui.FragmentUtils
import com.ixvadex.moph.ui.livedata.ResourceUIObserver
import com.ixvadex.moph.ui.livedata.observeResourceUsingBuilder
import com.ixvadex.moph.ui.livedata.useLoadingLayout
import com.ixvadex.moph.ui.textinput.setupAsDatePicker
import com.ixvadex.moph.ui.textinput.setupPhoneCountryCodes
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment<FragmentRegisterBinding>() {

    private val viewModel by provideViewModel<RegisterViewModel>()

    @Inject
    lateinit var phoneHelper: PhoneNumberHelper

    /**
     * Both date-picker callbacks write the chosen date here; it stays null until a date is picked.
     */
    private var currentDOB: LocalDate? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The third argument asks for the content to be wrapped in a loading layout, which
        // bindCountries attaches to the countries request when loadingLayout is present.
        return createView(container, FragmentRegisterBinding::inflate, { wrapLoading() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            // Uses the "dd/MM/yyyy" pattern, so 5 March 1990 reads as 05/03/1990.
            dob.setupAsDatePicker(childFragmentManager, getString(R.string.date_of_birth), "dd/MM/yyyy", { currentDOB = it }, { currentDOB = it })
        }

        // Suspends until the view lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            awaitCancellation()
        }

        // The observer is registered before the countries are requested, so the result is not
        // missed.
        bindCountries()
        viewModel.getCountries()
    }

    private fun setupCountries(countries: List<Country>) {
        // Skips setup when the fragment is no longer attached to an activity.
        if (activity == null) return
        viewBinding?.countryCodeInput?.setupPhoneCountryCodes(
                            countries,
                   selection = countries.firstOrNull { it.phoneCode=="+961" })
    }

    private fun setupValidator(binding: FragmentRegisterBinding): FormValidator {
        // The builder is tied to the view lifecycle rather than the fragment's own lifecycle.
        val builder = FormValidatorBuilder(viewLifecycleOwner.lifecycle)
        with(builder) {
            phoneNumberHelper = phoneHelper
            val mandatoryField = { value: CharSequence? -> value.notEmpty(getString(R.string.mandatory_field)) }
            field(binding.name, mandatoryField)
            // The format check runs only when notEmpty yields null, so an empty field reports just
            // the mandatory message.
            field(binding.email, { value: CharSequence? ->
                value.notEmpty(getString(R.string.mandatory_field)) ?: value.isEmail(
                    getString(
                        R.string.invalid_email
                    )
                )
            })

            field(binding.dob, mandatoryField)
            field(
                PhoneTextInputLayoutFormValidatorField.Builder(binding.countryCodeInput, binding.phoneInput, checkNotNull(phoneNumberHelper))
                    .apply {
                        required(getString(R.string.mandatory_field))
                        validation(getString(R.string.invalid_mobile_number), 2)
                    }
                    .build()
            )
            field(binding.password, { value: CharSequence? ->
                value.notEmpty(getString(R.string.mandatory_field)) ?: value.isPasswordComplex(
                    getString(
                        R.string.password_complex__message
                    )
                )
            })
            onSubmitValid = { onSubmit() }
        }
        return builder.build()
    }

    internal fun onSubmit() {
        val registerForm = viewBinding ?: return
        // The country-code input's tag must hold a Country; a null tag or any other type ends the
        // call here.
        val country = (registerForm.countryCodeInput.tag as? Country) ?: return
    }

    private fun bindCountries() {
        val countriesLiveData = viewModel.countries
        val resourceUIRegister = ResourceUIObserver<List<Country>>()
        loadingLayout?.let {
            resourceUIRegister.useLoadingLayout(it)
        }
        // Every success emission builds a new validator and replaces the button's click listener,
        // so only the latest validator runs.
        resourceUIRegister.onSuccess {
            setupCountries(it)
            viewBinding?.let { binding ->
                val validator = setupValidator(binding)
                binding.registerButton.setOnClickListener {
                    FragmentUtils.hideKeyboard(this@RegisterFragment)
                    validator.start()
                }
            }
        }
        countriesLiveData.observeResourceUsingBuilder(viewLifecycleOwner, resourceUIRegister)
    }
}
