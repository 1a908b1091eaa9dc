/*
 * Fills the phoneNumberHelper field of a MedTrackActivity. injectMembers takes a PhoneNumberHelper
 * from the provider held since create and passes it to the static injectPhoneNumberHelper, which
 * assigns it straight to the activity.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack;

import com.ixvadex.modules.validator.phone.PhoneNumberHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedTrackActivity_MembersInjector implements MembersInjector<MedTrackActivity> {
  private final Provider<PhoneNumberHelper> phoneNumberHelperProvider;

  public MedTrackActivity_MembersInjector(Provider<PhoneNumberHelper> phoneNumberHelperProvider) {
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
  }

  public static MembersInjector<MedTrackActivity> create(
      Provider<PhoneNumberHelper> phoneNumberHelperProvider) {
    return new MedTrackActivity_MembersInjector(phoneNumberHelperProvider);
  }

  @Override
  public void injectMembers(MedTrackActivity instance) {
    injectPhoneNumberHelper(instance, phoneNumberHelperProvider.get());
  }

  public static void injectPhoneNumberHelper(MedTrackActivity instance,
      PhoneNumberHelper phoneNumberHelper) {
    // The field is written directly, so it cannot be private in MedTrackActivity, and a later
    // injectMembers call overwrites any earlier value.
    instance.phoneNumberHelper = phoneNumberHelper;
  }
}
