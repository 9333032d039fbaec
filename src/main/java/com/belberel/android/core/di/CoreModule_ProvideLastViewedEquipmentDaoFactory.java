/*
 * Obtains the LastViewedEquipmentDao from an AppDatabase. get() asks the database provider for a
 * value and passes it to the module's provideLastViewedEquipmentDao(), so the DAO is reached only
 * through the database object.
 */
package com.belberel.android.core.di;

import com.belberel.android.core.data.local.AppDatabase;
import com.belberel.android.core.data.local.LastViewedEquipmentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideLastViewedEquipmentDaoFactory implements Factory<LastViewedEquipmentDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public CoreModule_ProvideLastViewedEquipmentDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LastViewedEquipmentDao get() {
    // The database is fetched on every call, and reuse across calls depends on how the database
    // provider is scoped.
    return provideLastViewedEquipmentDao(appDatabaseProvider.get());
  }

  public static CoreModule_ProvideLastViewedEquipmentDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new CoreModule_ProvideLastViewedEquipmentDaoFactory(appDatabaseProvider);
  }

  public static LastViewedEquipmentDao provideLastViewedEquipmentDao(AppDatabase appDatabase) {
    // Throws NullPointerException if the module returns no DAO.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideLastViewedEquipmentDao(appDatabase));
  }
}
