/*
 * Supplies the ADPayloadParser from NearbyTagModule through one shared factory instance. get() and
 * the static provideADPayloadParser() both call the module on every request and reject a null
 * result.
 */
package com.belberel.android.feature_nearby_tag.di;

import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearbyTagModule_ProvideADPayloadParserFactory implements Factory<ADPayloadParser> {
  @Override
  public ADPayloadParser get() {
    return provideADPayloadParser();
  }

  public static NearbyTagModule_ProvideADPayloadParserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ADPayloadParser provideADPayloadParser() {
    return Preconditions.checkNotNullFromProvides(NearbyTagModule.INSTANCE.provideADPayloadParser());
  }

  /**
   * The holder class, and with it INSTANCE, is initialized only on the first create() call, under
   * the JVM's class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final NearbyTagModule_ProvideADPayloadParserFactory INSTANCE = new NearbyTagModule_ProvideADPayloadParserFactory();
  }
}
