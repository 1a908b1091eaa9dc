/*
 * Declares the Dagger members-injection entry point for HospitalsActivity instances.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals;

public interface HospitalsActivity_GeneratedInjector {
  void injectHospitalsActivity(HospitalsActivity hospitalsActivity);
}
