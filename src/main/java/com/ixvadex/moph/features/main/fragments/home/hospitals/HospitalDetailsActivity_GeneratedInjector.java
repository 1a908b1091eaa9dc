/*
 * Declares the Dagger members-injection entry point for HospitalDetailsActivity instances.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals;

public interface HospitalDetailsActivity_GeneratedInjector {
  void injectHospitalDetailsActivity(HospitalDetailsActivity hospitalDetailsActivity);
}
