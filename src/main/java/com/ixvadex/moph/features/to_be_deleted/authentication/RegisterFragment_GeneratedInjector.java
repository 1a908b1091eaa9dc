/*
 * Declares the method Hilt calls to inject dependencies into a RegisterFragment instance.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication;

public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
