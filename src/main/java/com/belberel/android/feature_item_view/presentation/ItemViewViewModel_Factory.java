/*
 * Creates ItemViewViewModel by gathering six dependencies from stored providers: the
 * SavedStateHandle, the user session, the profile, the core use cases, the item view use cases and
 * a Gson instance. get() calls every provider once per request and forwards the values to
 * newInstance, which calls the view model constructor in the same order. The ItemViewUseCases
 * value comes from the chain built in the module factories of this feature.
 */
package com.belberel.android.feature_item_view.presentation;

import androidx.lifecycle.SavedStateHandle;

import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.Profile;
import com.belberel.android.core.util.UserSession;
import com.belberel.android.feature_item_view.domain.use_case.ItemViewUseCases;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemViewViewModel_Factory implements Factory<ItemViewViewModel> {
  /**
   * Each field holds a Provider rather than a value, so nothing is resolved until get() runs; a
   * SavedStateHandle, for example, belongs to one view model and must be fetched per creation.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<CoreUseCases> coreUseCasesProvider;

  private final Provider<ItemViewUseCases> itemViewUseCasesProvider;

  private final Provider<Gson> gsonProvider;

  public ItemViewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserSession> userSessionProvider, Provider<Profile> profileProvider,
      Provider<CoreUseCases> coreUseCasesProvider,
      Provider<ItemViewUseCases> itemViewUseCasesProvider, Provider<Gson> gsonProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userSessionProvider = userSessionProvider;
    this.profileProvider = profileProvider;
    this.coreUseCasesProvider = coreUseCasesProvider;
    this.itemViewUseCasesProvider = itemViewUseCasesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ItemViewViewModel get() {
    // Arguments are positional: savedState, session, profile, core, item view, gson. Adding or
    // reordering a constructor parameter means changing this call, create, newInstance and the
    // constructor together, or values of the same type could land in the wrong slot.
    return newInstance(savedStateHandleProvider.get(), userSessionProvider.get(), profileProvider.get(), coreUseCasesProvider.get(), itemViewUseCasesProvider.get(), gsonProvider.get());
  }

  public static ItemViewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserSession> userSessionProvider, Provider<Profile> profileProvider,
      Provider<CoreUseCases> coreUseCasesProvider,
      Provider<ItemViewUseCases> itemViewUseCasesProvider, Provider<Gson> gsonProvider) {
    return new ItemViewViewModel_Factory(savedStateHandleProvider, userSessionProvider, profileProvider, coreUseCasesProvider, itemViewUseCasesProvider, gsonProvider);
  }

  /**
   * newInstance lets a caller build the view model from plain values, for example in a test,
   * without any providers.
   */
  public static ItemViewViewModel newInstance(SavedStateHandle savedStateHandle,
      UserSession userSession, Profile profile, CoreUseCases coreUseCases,
      ItemViewUseCases itemViewUseCases, Gson gson) {
    return new ItemViewViewModel(savedStateHandle, userSession, profile, coreUseCases, itemViewUseCases, gson);
  }
}
