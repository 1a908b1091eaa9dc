/*
 * Declares the Dagger members-injection entry point for DrugActivity instances.
 */
package com.ixvadex.moph.features.main.fragments.home.drug;

public interface DrugActivity_GeneratedInjector {
  void injectDrugActivity(DrugActivity drugActivity);
}
