/*
 * Registers LoginViewModel by its fully qualified class name in two places. BindsModule adds the
 * ViewModel to a string-keyed map of ViewModel bindings, and KeyModule adds the same name to a set
 * of strings.
 */
package com.belberel.android.feature_login.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belberel.android.feature_login.presentation.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey value on binds so the set entry and the map entry carry
      // the same key.
      return "com.belberel.android.feature_login.presentation.LoginViewModel";
    }
  }
}
