/*
 * Declares the method a component calls to fill in the injected fields of a GrandCentralService.
 */
package com.belberel.android.service;

public interface GrandCentralService_GeneratedInjector {
  void injectGrandCentralService(GrandCentralService grandCentralService);
}
