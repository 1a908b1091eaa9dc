/*
 * Declares the Dagger members-injection entry point for HospitalsListActivity instances.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals;

public interface HospitalsListActivity_GeneratedInjector {
  void injectHospitalsListActivity(HospitalsListActivity hospitalsListActivity);
}
