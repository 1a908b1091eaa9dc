/*
 * Declares the hook through which a MinistryGuideDetailsActivity receives its injected members.
 */
package com.ixvadex.moph.features.main.fragments.ministry_guide;

public interface MinistryGuideDetailsActivity_GeneratedInjector {
  void injectMinistryGuideDetailsActivity(MinistryGuideDetailsActivity ministryGuideDetailsActivity);
}
