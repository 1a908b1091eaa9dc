/*
 * Injects an AnalyticsHandler into a BaseFragment's analytics field: injectMembers reads the
 * stored provider once per call and delegates to injectAnalytics, which writes the field.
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
public final class BaseFragment_MembersInjector<VB extends ViewBinding> implements MembersInjector<BaseFragment<VB>> {
  private final Provider<AnalyticsHandler> analyticsProvider;

  public BaseFragment_MembersInjector(Provider<AnalyticsHandler> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static <VB extends ViewBinding> MembersInjector<BaseFragment<VB>> create(
      Provider<AnalyticsHandler> analyticsProvider) {
    // The raw new drops the VB type argument, which the rawtypes and unchecked suppressions cover;
    // the return type restores MembersInjector of BaseFragment<VB>.
    return new BaseFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VB> instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static <VB extends ViewBinding> void injectAnalytics(BaseFragment<VB> instance,
      AnalyticsHandler analytics) {
    instance.analytics = analytics;
  }
}
