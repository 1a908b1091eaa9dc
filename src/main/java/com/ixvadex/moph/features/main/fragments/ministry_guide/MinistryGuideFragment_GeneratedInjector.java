/*
 * Declares the hook through which a MinistryGuideFragment receives its injected members.
 */
package com.ixvadex.moph.features.main.fragments.ministry_guide;

public interface MinistryGuideFragment_GeneratedInjector {
  void injectMinistryGuideFragment(MinistryGuideFragment ministryGuideFragment);
}
