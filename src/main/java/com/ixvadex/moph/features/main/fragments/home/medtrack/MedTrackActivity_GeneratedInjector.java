/*
 * Declares the hook through which a MedTrackActivity receives its injected members.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack;

public interface MedTrackActivity_GeneratedInjector {
  void injectMedTrackActivity(MedTrackActivity medTrackActivity);
}
