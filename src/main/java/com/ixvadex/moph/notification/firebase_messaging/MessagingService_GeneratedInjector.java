/*
 * Declares the hook through which a MessagingService receives its injected members.
 */
package com.ixvadex.moph.notification.firebase_messaging;

public interface MessagingService_GeneratedInjector {
  void injectMessagingService(MessagingService messagingService);
}
