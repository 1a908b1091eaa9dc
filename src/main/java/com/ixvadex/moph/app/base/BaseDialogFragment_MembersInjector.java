/*
 * Fills the analytics field of a BaseDialogFragment through Dagger's MembersInjector contract. The
 * instance built by create keeps a Provider of AnalyticsHandler, and injectMembers pulls one
 * handler from it and passes it to the static injectAnalytics for the assignment.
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
public final class BaseDialogFragment_MembersInjector<VB extends ViewBinding> implements MembersInjector<BaseDialogFragment<VB>> {
  private final Provider<AnalyticsHandler> analyticsProvider;

  public BaseDialogFragment_MembersInjector(Provider<AnalyticsHandler> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static <VB extends ViewBinding> MembersInjector<BaseDialogFragment<VB>> create(
      Provider<AnalyticsHandler> analyticsProvider) {
    return new BaseDialogFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<VB> instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  // Static, so a caller already holding a handler can set the field without an injector; whatever
  // handler is passed, null included, is assigned as given.
  public static <VB extends ViewBinding> void injectAnalytics(BaseDialogFragment<VB> instance,
      AnalyticsHandler analytics) {
    instance.analytics = analytics;
  }
}
