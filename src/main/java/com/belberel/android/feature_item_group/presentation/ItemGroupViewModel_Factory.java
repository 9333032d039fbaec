/*
 * Builds ItemGroupViewModel objects for Dagger from four dependencies: a user session, a profile,
 * the core use cases and the item-group use cases. Each dependency sits behind its own provider,
 * held in a final field. get resolves all four and passes them to newInstance, which calls the
 * view model's constructor. create builds the factory from the same four providers.
 */
package com.belberel.android.feature_item_group.presentation;

import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.Profile;
import com.belberel.android.core.util.UserSession;
import com.belberel.android.feature_item_group.domain.use_case.ItemGroupUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemGroupViewModel_Factory implements Factory<ItemGroupViewModel> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<CoreUseCases> coreUseCasesProvider;

  private final Provider<ItemGroupUseCases> itemGroupUseCasesProvider;

  public ItemGroupViewModel_Factory(Provider<UserSession> userSessionProvider,
      Provider<Profile> profileProvider, Provider<CoreUseCases> coreUseCasesProvider,
      Provider<ItemGroupUseCases> itemGroupUseCasesProvider) {
    this.userSessionProvider = userSessionProvider;
    this.profileProvider = profileProvider;
    this.coreUseCasesProvider = coreUseCasesProvider;
    this.itemGroupUseCasesProvider = itemGroupUseCasesProvider;
  }

  @Override
  public ItemGroupViewModel get() {
    // All four providers are asked on each call, in constructor-parameter order, so every new view
    // model gets whatever values the providers currently return.
    return newInstance(userSessionProvider.get(), profileProvider.get(), coreUseCasesProvider.get(), itemGroupUseCasesProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor; adding a dependency means changing
   * the constructor, create, get and newInstance together.
   */
  public static ItemGroupViewModel_Factory create(Provider<UserSession> userSessionProvider,
      Provider<Profile> profileProvider, Provider<CoreUseCases> coreUseCasesProvider,
      Provider<ItemGroupUseCases> itemGroupUseCasesProvider) {
    return new ItemGroupViewModel_Factory(userSessionProvider, profileProvider, coreUseCasesProvider, itemGroupUseCasesProvider);
  }

  /**
   * Builds the view model straight from already-resolved values, for callers that need no
   * providers.
   */
  public static ItemGroupViewModel newInstance(UserSession userSession, Profile profile,
      CoreUseCases coreUseCases, ItemGroupUseCases itemGroupUseCases) {
    return new ItemGroupViewModel(userSession, profile, coreUseCases, itemGroupUseCases);
  }
}
