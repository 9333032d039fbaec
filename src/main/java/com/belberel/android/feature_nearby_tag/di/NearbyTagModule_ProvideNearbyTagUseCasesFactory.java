/*
 * Assembles NearbyTagUseCases from an ADPayloadParser and a NearbyTagRepository, each drawn from
 * its own provider when get() runs. The module method combines the two, and its result is
 * null-checked. The same parser type is also requested separately by the view model and the
 * supported-model use case.
 */
package com.belberel.android.feature_nearby_tag.di;

import com.belberel.android.feature_nearby_tag.domain.repository.NearbyTagRepository;
import com.belberel.android.feature_nearby_tag.domain.use_case.NearbyTagUseCases;
import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NearbyTagModule_ProvideNearbyTagUseCasesFactory implements Factory<NearbyTagUseCases> {
  private final Provider<ADPayloadParser> adPayloadParserProvider;

  private final Provider<NearbyTagRepository> repositoryProvider;

  /**
   * Both providers are stored unresolved, and neither is asked for a value until get().
   */
  public NearbyTagModule_ProvideNearbyTagUseCasesFactory(
      Provider<ADPayloadParser> adPayloadParserProvider,
      Provider<NearbyTagRepository> repositoryProvider) {
    this.adPayloadParserProvider = adPayloadParserProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NearbyTagUseCases get() {
    // Java evaluates arguments left to right, so the parser provider is queried before the
    // repository provider.
    return provideNearbyTagUseCases(adPayloadParserProvider.get(), repositoryProvider.get());
  }

  public static NearbyTagModule_ProvideNearbyTagUseCasesFactory create(
      Provider<ADPayloadParser> adPayloadParserProvider,
      Provider<NearbyTagRepository> repositoryProvider) {
    return new NearbyTagModule_ProvideNearbyTagUseCasesFactory(adPayloadParserProvider, repositoryProvider);
  }

  public static NearbyTagUseCases provideNearbyTagUseCases(ADPayloadParser adPayloadParser,
      NearbyTagRepository repository) {
    return Preconditions.checkNotNullFromProvides(NearbyTagModule.INSTANCE.provideNearbyTagUseCases(adPayloadParser, repository));
  }
}
