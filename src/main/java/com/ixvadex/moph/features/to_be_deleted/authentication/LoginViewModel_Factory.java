/*
 * Dagger factory for LoginViewModel. get() pulls a LoginUseCase from the stored provider and
 * passes it to newInstance, which calls the constructor. create is the static way to build the
 * factory.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication;

import com.ixvadex.moph.features.to_be_deleted.authentication.domain.LoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // The provider is asked on every get(), and every call builds a new view model.
    return newInstance(loginUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider);
  }

  public static LoginViewModel newInstance(LoginUseCase loginUseCase) {
    return new LoginViewModel(loginUseCase);
  }
}
