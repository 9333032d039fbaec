/*
 * Sets MainApp's profile field from a Provider stored at construction. injectMembers fetches one
 * Profile per call and passes it to the static injectProfile, which assigns the field.
 */
package com.belberel.android;

import com.belberel.android.core.util.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Generated implementation of dagger.MembersInjector. Do not modify!
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainApp_MembersInjector implements MembersInjector<MainApp> {
  private final Provider<Profile> profileProvider;

  public MainApp_MembersInjector(Provider<Profile> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<MainApp> create(Provider<Profile> profileProvider) {
    return new MainApp_MembersInjector(profileProvider);
  }

  // Each call invokes get again, so two calls may assign different Profile objects unless the
  // provider is scoped.
  @Override
  public void injectMembers(MainApp instance) {
    injectProfile(instance, profileProvider.get());
  }

  public static void injectProfile(MainApp instance, Profile profile) {
    instance.profile = profile;
  }
}
