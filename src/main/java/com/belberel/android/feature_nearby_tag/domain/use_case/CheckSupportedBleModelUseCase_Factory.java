/*
 * Creates CheckSupportedBleModelUseCase by constructor injection with an ADPayloadParser. get()
 * resolves the parser from its provider and passes it to newInstance, which calls the constructor
 * directly. Unlike the module-backed factories, this path applies no null check.
 */
package com.belberel.android.feature_nearby_tag.domain.use_case;

import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckSupportedBleModelUseCase_Factory implements Factory<CheckSupportedBleModelUseCase> {
  private final Provider<ADPayloadParser> adPayloadParserProvider;

  public CheckSupportedBleModelUseCase_Factory(Provider<ADPayloadParser> adPayloadParserProvider) {
    this.adPayloadParserProvider = adPayloadParserProvider;
  }

  @Override
  public CheckSupportedBleModelUseCase get() {
    return newInstance(adPayloadParserProvider.get());
  }

  public static CheckSupportedBleModelUseCase_Factory create(
      Provider<ADPayloadParser> adPayloadParserProvider) {
    return new CheckSupportedBleModelUseCase_Factory(adPayloadParserProvider);
  }

  /**
   * Can also be called directly when the parser is already at hand, which bypasses the provider.
   */
  public static CheckSupportedBleModelUseCase newInstance(ADPayloadParser adPayloadParser) {
    return new CheckSupportedBleModelUseCase(adPayloadParser);
  }
}
