/*
 * Declares the hook through which a WebViewActivity receives its injected members.
 */
package com.ixvadex.moph.ui.webview;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
