/*
 * Gives Dagger the Encryptor<String, String> from
 * SecurityModule.Companion.provideEncryptor$app_prodRelease. A single shared factory instance is
 * used because the binding takes no inputs.
 */
package com.ixvadex.moph.util.security.encrypt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityModule_Companion_ProvideEncryptor$app_prodReleaseFactory implements Factory<Encryptor<String, String>> {
  @Override
  public Encryptor<String, String> get() {
    return provideEncryptor$app_prodRelease();
  }

  public static SecurityModule_Companion_ProvideEncryptor$app_prodReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Encryptor<String, String> provideEncryptor$app_prodRelease() {
    // The module method runs on every call, and checkNotNullFromProvides throws if it returns
    // null, so a missing encryptor fails at injection time.
    return Preconditions.checkNotNullFromProvides(SecurityModule.Companion.provideEncryptor$app_prodRelease());
  }

  private static final class InstanceHolder {
    private static final SecurityModule_Companion_ProvideEncryptor$app_prodReleaseFactory INSTANCE = new SecurityModule_Companion_ProvideEncryptor$app_prodReleaseFactory();
  }
}
