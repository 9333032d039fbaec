/*
 * Sets MainActivity's profile, userSession and gson fields from three Providers fixed at
 * construction. The constructor and create only store the providers. injectMembers pulls one value
 * from each provider and hands it to the matching static setter, which a component may also call
 * directly with an already resolved value.
 */
package com.belberel.android;

import com.belberel.android.core.util.Profile;
import com.belberel.android.core.util.UserSession;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Generated implementation of dagger.MembersInjector. Do not modify!
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Profile> profileProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Gson> gsonProvider;

  public MainActivity_MembersInjector(Provider<Profile> profileProvider,
      Provider<UserSession> userSessionProvider, Provider<Gson> gsonProvider) {
    this.profileProvider = profileProvider;
    this.userSessionProvider = userSessionProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Profile> profileProvider,
      Provider<UserSession> userSessionProvider, Provider<Gson> gsonProvider) {
    return new MainActivity_MembersInjector(profileProvider, userSessionProvider, gsonProvider);
  }

  // Calls get once per provider on every run, in the order profile, user session, Gson. Whether
  // repeated runs yield the same objects depends on how each provider is scoped.
  @Override
  public void injectMembers(MainActivity instance) {
    injectProfile(instance, profileProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  // Writes the field directly, so the field must be reachable from this package; no null check is
  // made here, and the same holds for the two setters below.
  public static void injectProfile(MainActivity instance, Profile profile) {
    instance.profile = profile;
  }

  public static void injectUserSession(MainActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectGson(MainActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
