/*
 * Declares one method that injects dependencies into a given CustodySectionActivity.
 */
package com.ixvadex.moph.features.main.fragments.custody;

public interface CustodySectionActivity_GeneratedInjector {
  void injectCustodySectionActivity(CustodySectionActivity custodySectionActivity);
}
