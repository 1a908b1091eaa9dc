/*
 * Declares one method that injects dependencies into a given CustodyFilterActivity.
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map;

public interface CustodyFilterActivity_GeneratedInjector {
  void injectCustodyFilterActivity(CustodyFilterActivity custodyFilterActivity);
}
