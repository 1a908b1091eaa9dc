/*
 * Creates DrugViewModel objects for Dagger from two providers, one for GetDrugsUseCase and one for
 * GetSimilarDrugUseCase. create() only stores the providers without resolving them. get() resolves
 * both and hands them to newInstance, which calls the DrugViewModel constructor with the drugs use
 * case first and the similar-drug use case second.
 */
package com.ixvadex.moph.features.main.fragments.home.drug;

import com.ixvadex.moph.features.main.fragments.home.drug.domain.GetDrugsUseCase;
import com.ixvadex.moph.features.main.fragments.home.drug.domain.GetSimilarDrugUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrugViewModel_Factory implements Factory<DrugViewModel> {
  private final Provider<GetDrugsUseCase> getDrugUseCaseProvider;

  private final Provider<GetSimilarDrugUseCase> getSimilarDrugUseCaseProvider;

  public DrugViewModel_Factory(Provider<GetDrugsUseCase> getDrugUseCaseProvider,
      Provider<GetSimilarDrugUseCase> getSimilarDrugUseCaseProvider) {
    this.getDrugUseCaseProvider = getDrugUseCaseProvider;
    this.getSimilarDrugUseCaseProvider = getSimilarDrugUseCaseProvider;
  }

  @Override
  public DrugViewModel get() {
    // Both providers are asked on every call, and newInstance always calls new, so each get()
    // returns a distinct view model.
    return newInstance(getDrugUseCaseProvider.get(), getSimilarDrugUseCaseProvider.get());
  }

  public static DrugViewModel_Factory create(Provider<GetDrugsUseCase> getDrugUseCaseProvider,
      Provider<GetSimilarDrugUseCase> getSimilarDrugUseCaseProvider) {
    return new DrugViewModel_Factory(getDrugUseCaseProvider, getSimilarDrugUseCaseProvider);
  }

  /**
   * Argument order must match the DrugViewModel constructor, since both parameters are passed
   * straight through.
   */
  public static DrugViewModel newInstance(GetDrugsUseCase getDrugUseCase,
      GetSimilarDrugUseCase getSimilarDrugUseCase) {
    return new DrugViewModel(getDrugUseCase, getSimilarDrugUseCase);
  }
}
