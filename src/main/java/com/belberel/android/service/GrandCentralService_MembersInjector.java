/*
 * Fills the four dependency fields of a GrandCentralService that already exists, rather than
 * constructing one. create() wraps four providers. injectMembers asks each provider once and hands
 * each result to a static setter. Each setter writes straight to a field of the service.
 */
package com.belberel.android.service;

import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.Profile;
import com.belberel.android.core.util.UserSession;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrandCentralService_MembersInjector implements MembersInjector<GrandCentralService> {
  private final Provider<Profile> profileProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoreUseCases> coreUseCasesProvider;

  private final Provider<Gson> gsonProvider;

  public GrandCentralService_MembersInjector(Provider<Profile> profileProvider,
      Provider<UserSession> userSessionProvider, Provider<CoreUseCases> coreUseCasesProvider,
      Provider<Gson> gsonProvider) {
    this.profileProvider = profileProvider;
    this.userSessionProvider = userSessionProvider;
    this.coreUseCasesProvider = coreUseCasesProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns the object typed as MembersInjector<GrandCentralService>, so callers do not see the
   * concrete class.
   */
  public static MembersInjector<GrandCentralService> create(Provider<Profile> profileProvider,
      Provider<UserSession> userSessionProvider, Provider<CoreUseCases> coreUseCasesProvider,
      Provider<Gson> gsonProvider) {
    return new GrandCentralService_MembersInjector(profileProvider, userSessionProvider, coreUseCasesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(GrandCentralService instance) {
    // Fields are set in a fixed order: profile, userSession, coreUseCases, then gson. If a
    // provider throws, the earlier fields stay set and the later ones are not touched.
    injectProfile(instance, profileProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectCoreUseCases(instance, coreUseCasesProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * These static setters also work without the injector. They assign the field directly, so the
   * field must be visible from this package.
   */
  public static void injectProfile(GrandCentralService instance, Profile profile) {
    instance.profile = profile;
  }

  public static void injectUserSession(GrandCentralService instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectCoreUseCases(GrandCentralService instance, CoreUseCases coreUseCases) {
    instance.coreUseCases = coreUseCases;
  }

  public static void injectGson(GrandCentralService instance, Gson gson) {
    instance.gson = gson;
  }
}
