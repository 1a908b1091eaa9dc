/*
 * Declares the hook through which a VerifyMedTrackActivity receives its injected members.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack;

public interface VerifyMedTrackActivity_GeneratedInjector {
  void injectVerifyMedTrackActivity(VerifyMedTrackActivity verifyMedTrackActivity);
}
