/*
 * Builds EquipmentViewModel objects for Dagger from a UserSession and a CoreUseCases. The
 * constructor stores one provider for each of them. get asks both providers for a value and passes
 * the two values to newInstance, which calls the view model's constructor.
 */
package com.belberel.android.feature_equipment.presentation;

import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EquipmentViewModel_Factory implements Factory<EquipmentViewModel> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoreUseCases> coreUseCasesProvider;

  public EquipmentViewModel_Factory(Provider<UserSession> userSessionProvider,
      Provider<CoreUseCases> coreUseCasesProvider) {
    this.userSessionProvider = userSessionProvider;
    this.coreUseCasesProvider = coreUseCasesProvider;
  }

  @Override
  public EquipmentViewModel get() {
    // Both providers are asked again on every call, so whether two view models share one session
    // depends on what those providers return.
    return newInstance(userSessionProvider.get(), coreUseCasesProvider.get());
  }

  public static EquipmentViewModel_Factory create(
      Provider<UserSession> userSessionProvider, Provider<CoreUseCases> coreUseCasesProvider) {
    return new EquipmentViewModel_Factory(userSessionProvider, coreUseCasesProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the view model without going through
   * providers.
   */
  public static EquipmentViewModel newInstance(UserSession userSession,
      CoreUseCases coreUseCases) {
    return new EquipmentViewModel(userSession, coreUseCases);
  }
}
