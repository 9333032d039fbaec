/*
 * Builds ItemGroupSelectionViewModel instances for Dagger from four providers: the user session,
 * the profile, the core use cases and the group-selection use cases. Each get() call pulls one
 * value from every provider and passes them in constructor order to newInstance. create() is the
 * static entry point that wraps the providers. newInstance lets callers build the view model
 * directly from values they have already resolved.
 */
package com.belberel.android.feature_item_group_selection.presentation;

import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.Profile;
import com.belberel.android.core.util.UserSession;
import com.belberel.android.feature_item_group_selection.domain.use_case.ItemGroupSelectionUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemGroupSelectionViewModel_Factory implements Factory<ItemGroupSelectionViewModel> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<CoreUseCases> coreUseCasesProvider;

  private final Provider<ItemGroupSelectionUseCases> itemGroupSelectionUseCasesProvider;

  public ItemGroupSelectionViewModel_Factory(Provider<UserSession> userSessionProvider,
      Provider<Profile> profileProvider, Provider<CoreUseCases> coreUseCasesProvider,
      Provider<ItemGroupSelectionUseCases> itemGroupSelectionUseCasesProvider) {
    this.userSessionProvider = userSessionProvider;
    this.profileProvider = profileProvider;
    this.coreUseCasesProvider = coreUseCasesProvider;
    this.itemGroupSelectionUseCasesProvider = itemGroupSelectionUseCasesProvider;
  }

  @Override
  public ItemGroupSelectionViewModel get() {
    // Every call asks each provider anew. Whether view models share a session or profile therefore
    // depends on how those bindings are scoped, not on this factory.
    return newInstance(userSessionProvider.get(), profileProvider.get(), coreUseCasesProvider.get(), itemGroupSelectionUseCasesProvider.get());
  }

  public static ItemGroupSelectionViewModel_Factory create(
      Provider<UserSession> userSessionProvider, Provider<Profile> profileProvider,
      Provider<CoreUseCases> coreUseCasesProvider,
      Provider<ItemGroupSelectionUseCases> itemGroupSelectionUseCasesProvider) {
    return new ItemGroupSelectionViewModel_Factory(userSessionProvider, profileProvider, coreUseCasesProvider, itemGroupSelectionUseCasesProvider);
  }

  /**
   * Performs no null checks of its own, so whatever the providers or the caller pass goes straight
   * to the constructor.
   */
  public static ItemGroupSelectionViewModel newInstance(UserSession userSession, Profile profile,
      CoreUseCases coreUseCases, ItemGroupSelectionUseCases itemGroupSelectionUseCases) {
    return new ItemGroupSelectionViewModel(userSession, profile, coreUseCases, itemGroupSelectionUseCases);
  }
}
