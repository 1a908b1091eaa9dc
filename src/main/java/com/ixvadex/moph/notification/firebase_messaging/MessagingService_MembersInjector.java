/*
 * Sets the api field of an already-built MessagingService. injectMembers asks the provider for a
 * MainApi on every call and hands it to injectApi.
 */
package com.ixvadex.moph.notification.firebase_messaging;

import com.ixvadex.moph.data.api.MainApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  private final Provider<MainApi> apiProvider;

  public MessagingService_MembersInjector(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MessagingService> create(Provider<MainApi> apiProvider) {
    return new MessagingService_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    injectApi(instance, apiProvider.get());
  }

  /**
   * Assigns the field directly, replacing any earlier value, so api cannot be private in
   * MessagingService.
   */
  public static void injectApi(MessagingService instance, MainApi api) {
    instance.api = api;
  }
}
