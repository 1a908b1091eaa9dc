/*
 * Fills the injectable fields of a RegisterFragment. The constructor and create only store the two
 * providers. injectMembers asks each provider for a value on every call. It hands the analytics
 * handler to BaseFragment_MembersInjector and assigns the phone helper through this class's own
 * static setter.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication;

import com.ixvadex.modules.validator.phone.PhoneNumberHelper;
import com.ixvadex.moph.app.base.BaseFragment_MembersInjector;
import com.ixvadex.moph.data.analytics.AnalyticsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<AnalyticsHandler> analyticsProvider;

  private final Provider<PhoneNumberHelper> phoneHelperProvider;

  public RegisterFragment_MembersInjector(Provider<AnalyticsHandler> analyticsProvider,
      Provider<PhoneNumberHelper> phoneHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.phoneHelperProvider = phoneHelperProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<AnalyticsHandler> analyticsProvider,
      Provider<PhoneNumberHelper> phoneHelperProvider) {
    return new RegisterFragment_MembersInjector(analyticsProvider, phoneHelperProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // The analytics field is set first through the base fragment's injector, then this class's own
    // field; each provider's get() runs once per injection.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPhoneHelper(instance, phoneHelperProvider.get());
  }

  /**
   * Assigns the field directly, so phoneHelper must be visible from this package; it can be called
   * without a provider when a helper is already at hand.
   */
  public static void injectPhoneHelper(RegisterFragment instance, PhoneNumberHelper phoneHelper) {
    instance.phoneHelper = phoneHelper;
  }
}
