/*
 * Shows an email/password login form whose button hides the keyboard and starts a form validator.
 * The validator requires a non-empty, email-formatted username and a non-blank password. Only a
 * valid submission reaches onSubmit, which passes both field texts to the view model's login. The
 * view model's loginData is observed through the login button, and its callback disables the
 * button and finishes the hosting activity.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvadex.modules.validator.FormValidatorBuilder
import com.ixvadex.modules.validator.rule.common.isEmail
import com.ixvadex.modules.validator.rule.common.notBlank
import com.ixvadex.modules.validator.rule.common.notEmpty
import com.ixvadex.moph.R
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.databinding.FragmentLoginBinding
import com.ixvadex.moph.ui.FragmentUtils
import com.ixvadex.moph.ui.livedata.observeResourceInLoadingButton
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import com.ixvadex.moph.util.getText
import dagger.hilt.android.AndroidEntryPoint

/**
 * A login screen that offers login via email/password.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<FragmentLoginBinding>() {

    private val viewModel: LoginViewModel by provideViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(container, FragmentLoginBinding::inflate) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.also { binding ->
            val validator = setupValidator(binding)

            binding.loginButton.setOnClickListener {
                FragmentUtils.hideKeyboard(this)
                // start only runs the rules; the login request is sent by onSubmitValid, not here.
                validator.start()
            }

        }

        bindUser()
    }

    private fun setupValidator(binding: FragmentLoginBinding) =
        FormValidatorBuilder(viewLifecycleOwner.lifecycle).apply {
            // Username must be present and a valid email address
            field(binding.username) {
                // The elvis operator evaluates isEmail only when notEmpty returns null, so the
                // username shows at most one error message.
                it.notEmpty(getString(R.string.mandatory_field))
                    ?: it.isEmail(getString(R.string.invalid_email))
            }

            field(binding.password) {
                it.notBlank(getString(R.string.mandatory_field))
            }

            onSubmitValid = ::onSubmit
        }.build()

    fun onSubmit() {
        viewBinding?.run {
            viewModel.login(username.getText(), password.getText())
        }
    }


    private fun bindUser() {
        viewModel.loginData.observeResourceInLoadingButton(this, requireViewBinding().loginButton) {
            // Makes the button no longer clickable, so further taps cannot start another login
            // while the activity finishes.
            requireViewBinding().loginButton.isClickable = false
            navigateToMainScreen()
        }
    }

    private fun navigateToMainScreen() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.finish()
    }
}
