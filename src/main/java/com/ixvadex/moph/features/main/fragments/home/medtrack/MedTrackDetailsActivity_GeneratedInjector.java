/*
 * Declares the hook through which a MedTrackDetailsActivity receives its injected members.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack;

public interface MedTrackDetailsActivity_GeneratedInjector {
  void injectMedTrackDetailsActivity(MedTrackDetailsActivity medTrackDetailsActivity);
}
