/*
 * Declares the one members-injection method Dagger uses to fill a ContactUsActivity's injected
 * members.
 */
package com.ixvadex.moph.features.main.fragments.settings;

public interface ContactUsActivity_GeneratedInjector {
  void injectContactUsActivity(ContactUsActivity contactUsActivity);
}
