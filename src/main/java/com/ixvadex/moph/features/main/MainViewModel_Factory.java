/*
 * Builds MainViewModel instances from three use case providers: home, news and bar code scanning.
 * get asks each provider once, in that order, and passes the results to newInstance, so every call
 * yields a fresh view model. Unlike the splash factory, no dependency is wrapped in a Lazy, so all
 * three are resolved when the view model is built.
 */
package com.ixvadex.moph.features.main;

import com.ixvadex.moph.features.main.domain.GetHomeUseCase;
import com.ixvadex.moph.features.main.domain.GetNewsUseCase;
import com.ixvadex.moph.features.main.fragments.home.barcode.domain.ScanBarCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<GetHomeUseCase> getHomeUseCaseProvider;

  private final Provider<GetNewsUseCase> getNewsUseCaseProvider;

  private final Provider<ScanBarCodeUseCase> scanBarCodeUseCaseProvider;

  public MainViewModel_Factory(Provider<GetHomeUseCase> getHomeUseCaseProvider,
      Provider<GetNewsUseCase> getNewsUseCaseProvider,
      Provider<ScanBarCodeUseCase> scanBarCodeUseCaseProvider) {
    this.getHomeUseCaseProvider = getHomeUseCaseProvider;
    this.getNewsUseCaseProvider = getNewsUseCaseProvider;
    this.scanBarCodeUseCaseProvider = scanBarCodeUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Whether the use cases are shared across view models depends only on the providers given to
    // create.
    return newInstance(getHomeUseCaseProvider.get(), getNewsUseCaseProvider.get(), scanBarCodeUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(Provider<GetHomeUseCase> getHomeUseCaseProvider,
      Provider<GetNewsUseCase> getNewsUseCaseProvider,
      Provider<ScanBarCodeUseCase> scanBarCodeUseCaseProvider) {
    return new MainViewModel_Factory(getHomeUseCaseProvider, getNewsUseCaseProvider, scanBarCodeUseCaseProvider);
  }

  public static MainViewModel newInstance(GetHomeUseCase getHomeUseCase,
      GetNewsUseCase getNewsUseCase, ScanBarCodeUseCase scanBarCodeUseCase) {
    // Argument order must match MainViewModel's constructor: home, news, then scan.
    return new MainViewModel(getHomeUseCase, getNewsUseCase, scanBarCodeUseCase);
  }
}
