/*
 * Declares the Dagger members-injection entry point for NewsDetailsActivity instances.
 */
package com.ixvadex.moph.features.main.fragments.home;

public interface NewsDetailsActivity_GeneratedInjector {
  void injectNewsDetailsActivity(NewsDetailsActivity newsDetailsActivity);
}
