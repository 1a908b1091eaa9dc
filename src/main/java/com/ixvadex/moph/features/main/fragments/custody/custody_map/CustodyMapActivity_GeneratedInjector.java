/*
 * Declares one method that injects dependencies into a given CustodyMapActivity.
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map;

public interface CustodyMapActivity_GeneratedInjector {
  void injectCustodyMapActivity(CustodyMapActivity custodyMapActivity);
}
