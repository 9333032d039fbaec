/*
 * Builds ItemSelectionViewModel for Dagger from five providers: a SavedStateHandle, the user
 * session, the profile, the core use cases and the item-selection use cases. get() resolves each
 * provider in that order and passes the values to newInstance, which calls the constructor.
 * create() only bundles the providers into a new factory. The SavedStateHandle sets this factory
 * apart from the group-selection one, which takes only the other four dependencies.
 */
package com.belberel.android.feature_item_selection.presentation;

import androidx.lifecycle.SavedStateHandle;

import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.Profile;
import com.belberel.android.core.util.UserSession;
import com.belberel.android.feature_item_selection.domain.use_case.ItemSelectionUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemSelectionViewModel_Factory implements Factory<ItemSelectionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<CoreUseCases> coreUseCasesProvider;

  private final Provider<ItemSelectionUseCases> itemUseCasesProvider;

  public ItemSelectionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserSession> userSessionProvider, Provider<Profile> profileProvider,
      Provider<CoreUseCases> coreUseCasesProvider,
      Provider<ItemSelectionUseCases> itemUseCasesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userSessionProvider = userSessionProvider;
    this.profileProvider = profileProvider;
    this.coreUseCasesProvider = coreUseCasesProvider;
    this.itemUseCasesProvider = itemUseCasesProvider;
  }

  @Override
  public ItemSelectionViewModel get() {
    // Providers are queried on every call, so two view models share a session or profile only if
    // those bindings are scoped.
    return newInstance(savedStateHandleProvider.get(), userSessionProvider.get(), profileProvider.get(), coreUseCasesProvider.get(), itemUseCasesProvider.get());
  }

  public static ItemSelectionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserSession> userSessionProvider, Provider<Profile> profileProvider,
      Provider<CoreUseCases> coreUseCasesProvider,
      Provider<ItemSelectionUseCases> itemUseCasesProvider) {
    return new ItemSelectionViewModel_Factory(savedStateHandleProvider, userSessionProvider, profileProvider, coreUseCasesProvider, itemUseCasesProvider);
  }

  /**
   * Parameter order mirrors the constructor, and no null checks are made.
   */
  public static ItemSelectionViewModel newInstance(SavedStateHandle savedStateHandle,
      UserSession userSession, Profile profile, CoreUseCases coreUseCases,
      ItemSelectionUseCases itemUseCases) {
    return new ItemSelectionViewModel(savedStateHandle, userSession, profile, coreUseCases, itemUseCases);
  }
}
