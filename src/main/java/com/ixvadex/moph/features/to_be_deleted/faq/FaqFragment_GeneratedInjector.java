/*
 * Declares the method Hilt calls to inject dependencies into a FaqFragment instance.
 */
package com.ixvadex.moph.features.to_be_deleted.faq;

public interface FaqFragment_GeneratedInjector {
  void injectFaqFragment(FaqFragment faqFragment);
}
