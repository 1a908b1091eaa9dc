/*
 * Declares one method that injects dependencies into a given Custody2Activity.
 */
package com.ixvadex.moph.features.main.fragments.custody;

public interface Custody2Activity_GeneratedInjector {
  void injectCustody2Activity(Custody2Activity custody2Activity);
}
