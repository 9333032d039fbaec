/*
 * Declares the injection hook that the activity component implements for MainActivity.
 */
package com.belberel.android;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
