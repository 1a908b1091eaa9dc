/*
 * Declares one method that injects dependencies into a given NewsActivity.
 */
package com.ixvadex.moph.features.main.fragments;

public interface NewsActivity_GeneratedInjector {
  void injectNewsActivity(NewsActivity newsActivity);
}
