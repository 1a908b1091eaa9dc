/*
 * Creates MedTrackViewModel instances for Dagger from providers of SendMedTrackPinUseCase,
 * VerifyMedTrackPinUseCase and GetMedTrackInfoUseCase. create stores the three providers, get
 * pulls one object from each and passes them to newInstance, and newInstance calls the view model
 * constructor. Nothing is cached in this class, so each get builds a fresh view model.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack;

import com.ixvadex.moph.features.main.fragments.home.medtrack.domain.GetMedTrackInfoUseCase;
import com.ixvadex.moph.features.main.fragments.home.medtrack.domain.SendMedTrackPinUseCase;
import com.ixvadex.moph.features.main.fragments.home.medtrack.domain.VerifyMedTrackPinUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedTrackViewModel_Factory implements Factory<MedTrackViewModel> {
  private final Provider<SendMedTrackPinUseCase> sendMedTrackPinUseCaseProvider;

  private final Provider<VerifyMedTrackPinUseCase> verifyMedTrackPinUseCaseProvider;

  private final Provider<GetMedTrackInfoUseCase> getMedTrackInfoUseCaseProvider;

  public MedTrackViewModel_Factory(Provider<SendMedTrackPinUseCase> sendMedTrackPinUseCaseProvider,
      Provider<VerifyMedTrackPinUseCase> verifyMedTrackPinUseCaseProvider,
      Provider<GetMedTrackInfoUseCase> getMedTrackInfoUseCaseProvider) {
    this.sendMedTrackPinUseCaseProvider = sendMedTrackPinUseCaseProvider;
    this.verifyMedTrackPinUseCaseProvider = verifyMedTrackPinUseCaseProvider;
    this.getMedTrackInfoUseCaseProvider = getMedTrackInfoUseCaseProvider;
  }

  @Override
  public MedTrackViewModel get() {
    // Every call asks each provider again, so whether the three use cases are shared between view
    // models depends only on how those providers are scoped.
    return newInstance(sendMedTrackPinUseCaseProvider.get(), verifyMedTrackPinUseCaseProvider.get(), getMedTrackInfoUseCaseProvider.get());
  }

  public static MedTrackViewModel_Factory create(
      Provider<SendMedTrackPinUseCase> sendMedTrackPinUseCaseProvider,
      Provider<VerifyMedTrackPinUseCase> verifyMedTrackPinUseCaseProvider,
      Provider<GetMedTrackInfoUseCase> getMedTrackInfoUseCaseProvider) {
    return new MedTrackViewModel_Factory(sendMedTrackPinUseCaseProvider, verifyMedTrackPinUseCaseProvider, getMedTrackInfoUseCaseProvider);
  }

  /**
   * Static path for callers that already hold the three use cases; the argument order matches the
   * MedTrackViewModel constructor.
   */
  public static MedTrackViewModel newInstance(SendMedTrackPinUseCase sendMedTrackPinUseCase,
      VerifyMedTrackPinUseCase verifyMedTrackPinUseCase,
      GetMedTrackInfoUseCase getMedTrackInfoUseCase) {
    return new MedTrackViewModel(sendMedTrackPinUseCase, verifyMedTrackPinUseCase, getMedTrackInfoUseCase);
  }
}
