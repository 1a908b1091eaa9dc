/*
 * Declares one method that injects dependencies into a given CustodyAdvancedDetailsActivity
 * instance.
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map;

public interface CustodyAdvancedDetailsActivity_GeneratedInjector {
  void injectCustodyAdvancedDetailsActivity(
      CustodyAdvancedDetailsActivity custodyAdvancedDetailsActivity);
}
