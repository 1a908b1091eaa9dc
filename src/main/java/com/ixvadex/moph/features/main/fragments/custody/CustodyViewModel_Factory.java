/*
 * Creates CustodyViewModel objects for Dagger from five providers, one for each use case or helper
 * the view model takes. The constructor only stores the providers. Each get call asks every
 * provider for a value and hands all five to newInstance, which calls the CustodyViewModel
 * constructor. The static create and newInstance methods let callers build the factory, or the
 * view model itself, without going through an instance.
 */
package com.ixvadex.moph.features.main.fragments.custody;

import com.ixvadex.moph.features.main.fragments.custody.domain.GetNurseriesFilterDTO;
import com.ixvadex.moph.features.main.fragments.custody.domain.GetNurseriesListUseCase;
import com.ixvadex.moph.features.main.fragments.custody.domain.GetNurseriesUseCase;
import com.ixvadex.moph.features.main.fragments.custody.domain.GetNurseryAdvancedInformationUseCase;
import com.ixvadex.moph.features.main.fragments.custody.domain.GetNurserySectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustodyViewModel_Factory implements Factory<CustodyViewModel> {
  private final Provider<GetNurseriesUseCase> getNurseriesUseCaseProvider;

  private final Provider<GetNurserySectionUseCase> getNurserySectionUseCaseProvider;

  private final Provider<GetNurseriesListUseCase> getNurseriesListUseCaseProvider;

  private final Provider<GetNurseriesFilterDTO> getNurseriesFilterDTOProvider;

  private final Provider<GetNurseryAdvancedInformationUseCase> getNurseryAdvancedInformationUseCaseProvider;

  public CustodyViewModel_Factory(Provider<GetNurseriesUseCase> getNurseriesUseCaseProvider,
      Provider<GetNurserySectionUseCase> getNurserySectionUseCaseProvider,
      Provider<GetNurseriesListUseCase> getNurseriesListUseCaseProvider,
      Provider<GetNurseriesFilterDTO> getNurseriesFilterDTOProvider,
      Provider<GetNurseryAdvancedInformationUseCase> getNurseryAdvancedInformationUseCaseProvider) {
    // Nothing is requested from the providers here, so no dependency is resolved until get runs.
    this.getNurseriesUseCaseProvider = getNurseriesUseCaseProvider;
    this.getNurserySectionUseCaseProvider = getNurserySectionUseCaseProvider;
    this.getNurseriesListUseCaseProvider = getNurseriesListUseCaseProvider;
    this.getNurseriesFilterDTOProvider = getNurseriesFilterDTOProvider;
    this.getNurseryAdvancedInformationUseCaseProvider = getNurseryAdvancedInformationUseCaseProvider;
  }

  @Override
  public CustodyViewModel get() {
    // Each provider is queried once per call, in constructor parameter order; whether two view
    // models share a use case depends on how that provider is scoped.
    return newInstance(getNurseriesUseCaseProvider.get(), getNurserySectionUseCaseProvider.get(), getNurseriesListUseCaseProvider.get(), getNurseriesFilterDTOProvider.get(), getNurseryAdvancedInformationUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same five providers in the same order.
   */
  public static CustodyViewModel_Factory create(
      Provider<GetNurseriesUseCase> getNurseriesUseCaseProvider,
      Provider<GetNurserySectionUseCase> getNurserySectionUseCaseProvider,
      Provider<GetNurseriesListUseCase> getNurseriesListUseCaseProvider,
      Provider<GetNurseriesFilterDTO> getNurseriesFilterDTOProvider,
      Provider<GetNurseryAdvancedInformationUseCase> getNurseryAdvancedInformationUseCaseProvider) {
    return new CustodyViewModel_Factory(getNurseriesUseCaseProvider, getNurserySectionUseCaseProvider, getNurseriesListUseCaseProvider, getNurseriesFilterDTOProvider, getNurseryAdvancedInformationUseCaseProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, passing them to the
   * CustodyViewModel constructor in the order they arrive.
   */
  public static CustodyViewModel newInstance(GetNurseriesUseCase getNurseriesUseCase,
      GetNurserySectionUseCase getNurserySectionUseCase,
      GetNurseriesListUseCase getNurseriesListUseCase,
      GetNurseriesFilterDTO getNurseriesFilterDTO,
      GetNurseryAdvancedInformationUseCase getNurseryAdvancedInformationUseCase) {
    return new CustodyViewModel(getNurseriesUseCase, getNurserySectionUseCase, getNurseriesListUseCase, getNurseriesFilterDTO, getNurseryAdvancedInformationUseCase);
  }
}
