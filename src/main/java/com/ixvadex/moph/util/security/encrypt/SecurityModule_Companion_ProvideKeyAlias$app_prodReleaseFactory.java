/*
 * Supplies Dagger with the key alias string from
 * SecurityModule.Companion.provideKeyAlias$app_prodRelease. One shared factory is used since the
 * binding has no dependencies.
 */
package com.ixvadex.moph.util.security.encrypt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityModule_Companion_ProvideKeyAlias$app_prodReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeyAlias$app_prodRelease();
  }

  public static SecurityModule_Companion_ProvideKeyAlias$app_prodReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeyAlias$app_prodRelease() {
    // The module method is called anew each time, and checkNotNullFromProvides turns a null alias
    // into an exception before any consumer sees it.
    return Preconditions.checkNotNullFromProvides(SecurityModule.Companion.provideKeyAlias$app_prodRelease());
  }

  private static final class InstanceHolder {
    private static final SecurityModule_Companion_ProvideKeyAlias$app_prodReleaseFactory INSTANCE = new SecurityModule_Companion_ProvideKeyAlias$app_prodReleaseFactory();
  }
}
