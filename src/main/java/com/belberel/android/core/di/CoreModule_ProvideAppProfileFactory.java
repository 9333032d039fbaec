/*
 * Produces a Profile from an Android Context by passing the Context provider's value to the
 * module's provideAppProfile(). Each get() asks the provider again and calls the module again.
 */
package com.belberel.android.core.di;

import android.content.Context;

import com.belberel.android.core.util.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideAppProfileFactory implements Factory<Profile> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideAppProfileFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Profile get() {
    return provideAppProfile(contextProvider.get());
  }

  public static CoreModule_ProvideAppProfileFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideAppProfileFactory(contextProvider);
  }

  public static Profile provideAppProfile(Context context) {
    // Fails with NullPointerException if the module returns no Profile.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideAppProfile(context));
  }
}
