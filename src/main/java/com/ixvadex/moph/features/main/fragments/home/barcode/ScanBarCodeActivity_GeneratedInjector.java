/*
 * Declares the Dagger members-injection entry point for ScanBarCodeActivity instances.
 */
package com.ixvadex.moph.features.main.fragments.home.barcode;

public interface ScanBarCodeActivity_GeneratedInjector {
  void injectScanBarCodeActivity(ScanBarCodeActivity scanBarCodeActivity);
}
