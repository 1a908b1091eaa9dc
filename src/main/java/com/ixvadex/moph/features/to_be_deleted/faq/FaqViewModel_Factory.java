/*
 * Builds FaqViewModel instances for Dagger. The constructor and create only store the
 * GetFaqItemsUseCase provider. get() asks that provider for a use case on every call and passes it
 * to newInstance. newInstance runs the FaqViewModel constructor and can also be called directly
 * with an existing use case.
 */
package com.ixvadex.moph.features.to_be_deleted.faq;

import com.ixvadex.moph.features.to_be_deleted.faq.domain.GetFaqItemsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqViewModel_Factory implements Factory<FaqViewModel> {
  private final Provider<GetFaqItemsUseCase> getFaqItemsProvider;

  public FaqViewModel_Factory(Provider<GetFaqItemsUseCase> getFaqItemsProvider) {
    this.getFaqItemsProvider = getFaqItemsProvider;
  }

  @Override
  public FaqViewModel get() {
    return newInstance(getFaqItemsProvider.get());
  }

  public static FaqViewModel_Factory create(Provider<GetFaqItemsUseCase> getFaqItemsProvider) {
    return new FaqViewModel_Factory(getFaqItemsProvider);
  }

  public static FaqViewModel newInstance(GetFaqItemsUseCase getFaqItemsUseCase) {
    return new FaqViewModel(getFaqItemsUseCase);
  }
}
