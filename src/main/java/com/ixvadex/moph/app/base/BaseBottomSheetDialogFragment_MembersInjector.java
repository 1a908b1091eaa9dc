/*
 * Sets the analytics field of a BaseBottomSheetDialogFragment for Dagger. create wraps a Provider
 * of AnalyticsHandler, and injectMembers asks that provider for a handler on each call and hands
 * it to the static injectAnalytics, which writes the field directly.
 */
package com.ixvadex.moph.app.base;

import androidx.viewbinding.ViewBinding;

import com.ixvadex.moph.data.analytics.AnalyticsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseBottomSheetDialogFragment_MembersInjector<VB extends ViewBinding> implements MembersInjector<BaseBottomSheetDialogFragment<VB>> {
  private final Provider<AnalyticsHandler> analyticsProvider;

  public BaseBottomSheetDialogFragment_MembersInjector(Provider<AnalyticsHandler> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static <VB extends ViewBinding> MembersInjector<BaseBottomSheetDialogFragment<VB>> create(
      Provider<AnalyticsHandler> analyticsProvider) {
    return new BaseBottomSheetDialogFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(BaseBottomSheetDialogFragment<VB> instance) {
    // get() is called once per injected fragment, so whether fragments share one handler depends
    // on the provider passed to create.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static <VB extends ViewBinding> void injectAnalytics(BaseBottomSheetDialogFragment<VB> instance,
      AnalyticsHandler analytics) {
    instance.analytics = analytics;
  }
}
