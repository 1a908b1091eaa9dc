/*
 * Declares one method that injects dependencies into a given CustodyFragment.
 */
package com.ixvadex.moph.features.main.fragments.custody;

public interface CustodyFragment_GeneratedInjector {
  void injectCustodyFragment(CustodyFragment custodyFragment);
}
