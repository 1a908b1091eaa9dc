/*
 * Declares the one members-injection method Dagger uses to fill a StaticPagesActivity's injected
 * members.
 */
package com.ixvadex.moph.features.main.fragments.settings;

public interface StaticPagesActivity_GeneratedInjector {
  void injectStaticPagesActivity(StaticPagesActivity staticPagesActivity);
}
