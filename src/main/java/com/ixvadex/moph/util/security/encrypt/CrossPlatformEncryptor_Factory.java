/*
 * Supplies Dagger with CrossPlatformEncryptor objects that need no dependencies. Callers share one
 * factory, but get() still builds a new encryptor on each call.
 */
package com.ixvadex.moph.util.security.encrypt;

import dagger.internal.Factory;

public final class CrossPlatformEncryptor_Factory implements Factory<CrossPlatformEncryptor> {
  @Override
  public CrossPlatformEncryptor get() {
    return newInstance();
  }

  public static CrossPlatformEncryptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrossPlatformEncryptor newInstance() {
    return new CrossPlatformEncryptor();
  }

  /**
   * The holder class defers creating the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final CrossPlatformEncryptor_Factory INSTANCE = new CrossPlatformEncryptor_Factory();
  }
}
