/*
 * Builds SettingsViewModel objects for Dagger. The factory keeps one provider for the user session
 * and one for the core use cases. Each get() call asks both providers for a value and passes the
 * pair to the constructor through newInstance.
 */
package com.belberel.android.feature_settings.presentation;

import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoreUseCases> coreUseCasesProvider;

  public SettingsViewModel_Factory(Provider<UserSession> userSessionProvider,
      Provider<CoreUseCases> coreUseCasesProvider) {
    this.userSessionProvider = userSessionProvider;
    this.coreUseCasesProvider = coreUseCasesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // newInstance calls the constructor every time, so each get() returns a new view model. The
    // session provider is asked first, then the use-case provider.
    return newInstance(userSessionProvider.get(), coreUseCasesProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<UserSession> userSessionProvider,
      Provider<CoreUseCases> coreUseCasesProvider) {
    return new SettingsViewModel_Factory(userSessionProvider, coreUseCasesProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static SettingsViewModel newInstance(UserSession userSession, CoreUseCases coreUseCases) {
    return new SettingsViewModel(userSession, coreUseCases);
  }
}
