/*
 * Builds SettingsViewModel instances from four use cases, each reached through its own Provider.
 * The constructor only stores the providers and resolves none of them; they are resolved only
 * inside get(), once per call. Each get() call therefore builds a new view model. create() is the
 * static way to wrap the providers, and newInstance() takes use cases that are already resolved
 * and is the only place the view model constructor is called.
 */
package com.ixvadex.moph.features.main.fragments.settings;

import com.ixvadex.moph.features.main.fragments.settings.domain.ContactUsUseCase;
import com.ixvadex.moph.features.main.fragments.settings.domain.GetAboutUsUseCase;
import com.ixvadex.moph.features.main.fragments.settings.domain.GetJobsUseCase;
import com.ixvadex.moph.features.main.fragments.settings.domain.GetTermsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<GetAboutUsUseCase> getAboutUsUseCaseProvider;

  private final Provider<GetTermsUseCase> getTermsUseCaseProvider;

  private final Provider<ContactUsUseCase> contactUsUseCaseProvider;

  private final Provider<GetJobsUseCase> getJobsUseCaseProvider;

  public SettingsViewModel_Factory(Provider<GetAboutUsUseCase> getAboutUsUseCaseProvider,
      Provider<GetTermsUseCase> getTermsUseCaseProvider,
      Provider<ContactUsUseCase> contactUsUseCaseProvider,
      Provider<GetJobsUseCase> getJobsUseCaseProvider) {
    this.getAboutUsUseCaseProvider = getAboutUsUseCaseProvider;
    this.getTermsUseCaseProvider = getTermsUseCaseProvider;
    this.contactUsUseCaseProvider = contactUsUseCaseProvider;
    this.getJobsUseCaseProvider = getJobsUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Resolves the providers in the order the constructor expects (about us, terms, contact us,
    // jobs). If any provider throws, no view model is built.
    return newInstance(getAboutUsUseCaseProvider.get(), getTermsUseCaseProvider.get(), contactUsUseCaseProvider.get(), getJobsUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<GetAboutUsUseCase> getAboutUsUseCaseProvider,
      Provider<GetTermsUseCase> getTermsUseCaseProvider,
      Provider<ContactUsUseCase> contactUsUseCaseProvider,
      Provider<GetJobsUseCase> getJobsUseCaseProvider) {
    return new SettingsViewModel_Factory(getAboutUsUseCaseProvider, getTermsUseCaseProvider, contactUsUseCaseProvider, getJobsUseCaseProvider);
  }

  /**
   * Skips the providers altogether, so a caller that already holds the four use cases can build
   * the view model directly.
   */
  public static SettingsViewModel newInstance(GetAboutUsUseCase getAboutUsUseCase,
      GetTermsUseCase getTermsUseCase, ContactUsUseCase contactUsUseCase,
      GetJobsUseCase getJobsUseCase) {
    return new SettingsViewModel(getAboutUsUseCase, getTermsUseCase, contactUsUseCase, getJobsUseCase);
  }
}
