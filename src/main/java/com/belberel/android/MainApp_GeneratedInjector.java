/*
 * Declares the injection hook that the singleton component implements for MainApp.
 */
package com.belberel.android;

public interface MainApp_GeneratedInjector {
  void injectMainApp(MainApp mainApp);
}
