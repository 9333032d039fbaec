/*
 * Obtains the LastViewedVehicleDao from an AppDatabase. get() asks the database provider for a
 * value and passes it to the module's provideLastViewedVehicleDao(), so the DAO is reached only
 * through the database object.
 */
package com.belberel.android.core.di;

import com.belberel.android.core.data.local.AppDatabase;
import com.belberel.android.core.data.local.LastViewedVehicleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideLastViewedVehicleDaoFactory implements Factory<LastViewedVehicleDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public CoreModule_ProvideLastViewedVehicleDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LastViewedVehicleDao get() {
    // The database is fetched on every call, and reuse depends on how its provider is scoped.
    return provideLastViewedVehicleDao(appDatabaseProvider.get());
  }

  public static CoreModule_ProvideLastViewedVehicleDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new CoreModule_ProvideLastViewedVehicleDaoFactory(appDatabaseProvider);
  }

  public static LastViewedVehicleDao provideLastViewedVehicleDao(AppDatabase appDatabase) {
    // Throws NullPointerException if the module returns no DAO.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideLastViewedVehicleDao(appDatabase));
  }
}
