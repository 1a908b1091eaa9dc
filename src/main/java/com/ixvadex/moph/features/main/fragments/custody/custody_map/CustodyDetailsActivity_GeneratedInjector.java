/*
 * Declares one method that injects dependencies into a given CustodyDetailsActivity.
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map;

public interface CustodyDetailsActivity_GeneratedInjector {
  void injectCustodyDetailsActivity(CustodyDetailsActivity custodyDetailsActivity);
}
