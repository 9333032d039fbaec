/*
 * Constructs NearbyTagViewModel from six injected dependencies, each held as an unresolved
 * Provider. Nothing is fetched at construction time. get() asks every provider once, in
 * declaration order, and hands the values to newInstance, which calls the view model constructor.
 * Every get() therefore produces a new view model, and a provider that throws makes the whole call
 * fail before the constructor runs.
 */
package com.belberel.android.feature_nearby_tag.presentation;

import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.PreferenceDatastore;
import com.belberel.android.core.util.UserSession;
import com.belberel.android.feature_nearby_tag.domain.BleManager;
import com.belberel.android.feature_nearby_tag.domain.use_case.NearbyTagUseCases;
import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearbyTagViewModel_Factory implements Factory<NearbyTagViewModel> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoreUseCases> coreUseCasesProvider;

  private final Provider<NearbyTagUseCases> nearbyTagUseCasesProvider;

  private final Provider<BleManager> bleManagerProvider;

  private final Provider<ADPayloadParser> adPayloadParserProvider;

  private final Provider<PreferenceDatastore> preferenceDatastoreProvider;

  /**
   * All six parameter types differ, so a swapped argument fails to compile. At runtime, only the
   * left-to-right resolution of providers in get() depends on this order.
   */
  public NearbyTagViewModel_Factory(Provider<UserSession> userSessionProvider,
      Provider<CoreUseCases> coreUseCasesProvider,
      Provider<NearbyTagUseCases> nearbyTagUseCasesProvider,
      Provider<BleManager> bleManagerProvider,
      Provider<ADPayloadParser> adPayloadParserProvider,
      Provider<PreferenceDatastore> preferenceDatastoreProvider) {
    this.userSessionProvider = userSessionProvider;
    this.coreUseCasesProvider = coreUseCasesProvider;
    this.nearbyTagUseCasesProvider = nearbyTagUseCasesProvider;
    this.bleManagerProvider = bleManagerProvider;
    this.adPayloadParserProvider = adPayloadParserProvider;
    this.preferenceDatastoreProvider = preferenceDatastoreProvider;
  }

  @Override
  public NearbyTagViewModel get() {
    // Java evaluates these arguments left to right, so the user session is resolved first and the
    // preference store last. If one provider throws, the later ones are never asked.
    return newInstance(userSessionProvider.get(), coreUseCasesProvider.get(), nearbyTagUseCasesProvider.get(), bleManagerProvider.get(), adPayloadParserProvider.get(), preferenceDatastoreProvider.get());
  }

  public static NearbyTagViewModel_Factory create(Provider<UserSession> userSessionProvider,
      Provider<CoreUseCases> coreUseCasesProvider,
      Provider<NearbyTagUseCases> nearbyTagUseCasesProvider,
      Provider<BleManager> bleManagerProvider,
      Provider<ADPayloadParser> adPayloadParserProvider,
      Provider<PreferenceDatastore> preferenceDatastoreProvider) {
    return new NearbyTagViewModel_Factory(userSessionProvider, coreUseCasesProvider, nearbyTagUseCasesProvider, bleManagerProvider, adPayloadParserProvider, preferenceDatastoreProvider);
  }

  /**
   * Static path that skips providers entirely, for callers that already hold all six dependencies;
   * no null checks are applied here.
   */
  public static NearbyTagViewModel newInstance(UserSession userSession, CoreUseCases coreUseCases,
      NearbyTagUseCases nearbyTagUseCases, BleManager bleManager, ADPayloadParser adPayloadParser,
      PreferenceDatastore preferenceDatastore) {
    return new NearbyTagViewModel(userSession, coreUseCases, nearbyTagUseCases, bleManager, adPayloadParser, preferenceDatastore);
  }
}
