/*
 * Declares the Dagger members-injection entry point for DrugDetailsActivity instances.
 */
package com.ixvadex.moph.features.main.fragments.home.drug;

public interface DrugDetailsActivity_GeneratedInjector {
  void injectDrugDetailsActivity(DrugDetailsActivity drugDetailsActivity);
}
