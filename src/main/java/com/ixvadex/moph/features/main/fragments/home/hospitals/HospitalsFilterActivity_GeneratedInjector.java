/*
 * Declares the Dagger members-injection entry point for HospitalsFilterActivity instances.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals;

public interface HospitalsFilterActivity_GeneratedInjector {
  void injectHospitalsFilterActivity(HospitalsFilterActivity hospitalsFilterActivity);
}
