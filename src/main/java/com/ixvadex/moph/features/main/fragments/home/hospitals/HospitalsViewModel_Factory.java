/*
 * Creates HospitalsViewModel objects for Dagger from two providers, one for GetHospitalsUseCase
 * and one for GetHospitalsFilterDataUseCase. create() only stores the providers without resolving
 * them. get() resolves both and passes them to newInstance, which calls the HospitalsViewModel
 * constructor with the hospitals use case first and the filter-data use case second.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals;

import com.ixvadex.moph.features.main.fragments.home.hospitals.domain.GetHospitalsFilterDataUseCase;
import com.ixvadex.moph.features.main.fragments.home.hospitals.domain.GetHospitalsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HospitalsViewModel_Factory implements Factory<HospitalsViewModel> {
  private final Provider<GetHospitalsUseCase> getHospitalsUseCaseProvider;

  /**
   * Holds the provider for GetHospitalsFilterDataUseCase, the constructor's second argument.
   */
  private final Provider<GetHospitalsFilterDataUseCase> getHospitalsDataUseCaseProvider;

  public HospitalsViewModel_Factory(Provider<GetHospitalsUseCase> getHospitalsUseCaseProvider,
      Provider<GetHospitalsFilterDataUseCase> getHospitalsDataUseCaseProvider) {
    this.getHospitalsUseCaseProvider = getHospitalsUseCaseProvider;
    this.getHospitalsDataUseCaseProvider = getHospitalsDataUseCaseProvider;
  }

  @Override
  public HospitalsViewModel get() {
    // Both providers are asked on every call, and newInstance always calls new, so each get()
    // returns a distinct view model.
    return newInstance(getHospitalsUseCaseProvider.get(), getHospitalsDataUseCaseProvider.get());
  }

  public static HospitalsViewModel_Factory create(
      Provider<GetHospitalsUseCase> getHospitalsUseCaseProvider,
      Provider<GetHospitalsFilterDataUseCase> getHospitalsDataUseCaseProvider) {
    return new HospitalsViewModel_Factory(getHospitalsUseCaseProvider, getHospitalsDataUseCaseProvider);
  }

  /**
   * Parameter order must match the HospitalsViewModel constructor, since both values are forwarded
   * unchanged.
   */
  public static HospitalsViewModel newInstance(GetHospitalsUseCase getHospitalsUseCase,
      GetHospitalsFilterDataUseCase getHospitalsDataUseCase) {
    return new HospitalsViewModel(getHospitalsUseCase, getHospitalsDataUseCase);
  }
}
