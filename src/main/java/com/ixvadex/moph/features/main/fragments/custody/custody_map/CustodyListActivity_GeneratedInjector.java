/*
 * Declares one method that injects dependencies into a given CustodyListActivity.
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map;

public interface CustodyListActivity_GeneratedInjector {
  void injectCustodyListActivity(CustodyListActivity custodyListActivity);
}
