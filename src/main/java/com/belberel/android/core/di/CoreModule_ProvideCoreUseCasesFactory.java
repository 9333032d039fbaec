/*
 * Assembles CoreUseCases from a Context, the CoreRepository binding, the UserSession and a Gson
 * instance, and leaves construction to the module's provideCoreUseCases(). The four providers are
 * resolved only when get() runs, in parameter order, and each call repeats the whole chain. That
 * chain includes whatever work those providers do to build their own values.
 */
package com.belberel.android.core.di;

import android.content.Context;

import com.belberel.android.core.domain.repository.CoreRepository;
import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.UserSession;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideCoreUseCasesFactory implements Factory<CoreUseCases> {
  private final Provider<Context> contextProvider;

  private final Provider<CoreRepository> coreRepositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Gson> gsonProvider;

  public CoreModule_ProvideCoreUseCasesFactory(Provider<Context> contextProvider,
      Provider<CoreRepository> coreRepositoryProvider,
      Provider<UserSession> userSessionProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.coreRepositoryProvider = coreRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CoreUseCases get() {
    // The repository and session are fetched fresh on each call. If their providers build new
    // objects, each CoreUseCases gets its own.
    return provideCoreUseCases(contextProvider.get(), coreRepositoryProvider.get(), userSessionProvider.get(), gsonProvider.get());
  }

  public static CoreModule_ProvideCoreUseCasesFactory create(Provider<Context> contextProvider,
      Provider<CoreRepository> coreRepositoryProvider, Provider<UserSession> userSessionProvider,
      Provider<Gson> gsonProvider) {
    return new CoreModule_ProvideCoreUseCasesFactory(contextProvider, coreRepositoryProvider, userSessionProvider, gsonProvider);
  }

  public static CoreUseCases provideCoreUseCases(Context context, CoreRepository coreRepository,
      UserSession userSession, Gson gson) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCoreUseCases(context, coreRepository, userSession, gson));
  }
}
