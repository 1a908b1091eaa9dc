/*
 * Declares the method Hilt calls to inject dependencies into a LoginFragment instance.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
