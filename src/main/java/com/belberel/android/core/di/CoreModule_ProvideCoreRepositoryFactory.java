/*
 * Supplies the CoreRepository interface binding. It draws the API and four DAOs from providers and
 * lets the module's provideCoreRepository() decide the implementation instead of constructing one
 * itself. CoreRepositoryImpl_Factory, by contrast, builds the concrete class directly. Each get()
 * re-queries every provider and calls the module again, so whether instances are shared depends on
 * the module and the providers, not on this class.
 */
package com.belberel.android.core.di;

import com.belberel.android.core.data.local.LastViewedEquipmentDao;
import com.belberel.android.core.data.local.LastViewedVehicleDao;
import com.belberel.android.core.data.local.RestRequestCacheDao;
import com.belberel.android.core.data.local.UserDao;
import com.belberel.android.core.data.remote.CoreApi;
import com.belberel.android.core.domain.repository.CoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideCoreRepositoryFactory implements Factory<CoreRepository> {
  // There is one provider per module parameter, kept in the same order the module method takes
  // them.
  private final Provider<CoreApi> apiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<LastViewedVehicleDao> lastViewedVehicleDaoProvider;

  private final Provider<LastViewedEquipmentDao> lastViewedEquipmentDaoProvider;

  private final Provider<RestRequestCacheDao> restRequestCacheDaoProvider;

  public CoreModule_ProvideCoreRepositoryFactory(Provider<CoreApi> apiProvider,
      Provider<UserDao> userDaoProvider,
      Provider<LastViewedVehicleDao> lastViewedVehicleDaoProvider,
      Provider<LastViewedEquipmentDao> lastViewedEquipmentDaoProvider,
      Provider<RestRequestCacheDao> restRequestCacheDaoProvider) {
    this.apiProvider = apiProvider;
    this.userDaoProvider = userDaoProvider;
    this.lastViewedVehicleDaoProvider = lastViewedVehicleDaoProvider;
    this.lastViewedEquipmentDaoProvider = lastViewedEquipmentDaoProvider;
    this.restRequestCacheDaoProvider = restRequestCacheDaoProvider;
  }

  @Override
  public CoreRepository get() {
    // Providers are read left to right, and the first one that throws aborts the call before the
    // module runs.
    return provideCoreRepository(apiProvider.get(), userDaoProvider.get(), lastViewedVehicleDaoProvider.get(), lastViewedEquipmentDaoProvider.get(), restRequestCacheDaoProvider.get());
  }

  public static CoreModule_ProvideCoreRepositoryFactory create(Provider<CoreApi> apiProvider,
      Provider<UserDao> userDaoProvider,
      Provider<LastViewedVehicleDao> lastViewedVehicleDaoProvider,
      Provider<LastViewedEquipmentDao> lastViewedEquipmentDaoProvider,
      Provider<RestRequestCacheDao> restRequestCacheDaoProvider) {
    return new CoreModule_ProvideCoreRepositoryFactory(apiProvider, userDaoProvider, lastViewedVehicleDaoProvider, lastViewedEquipmentDaoProvider, restRequestCacheDaoProvider);
  }

  public static CoreRepository provideCoreRepository(CoreApi api, UserDao userDao,
      LastViewedVehicleDao lastViewedVehicleDao, LastViewedEquipmentDao lastViewedEquipmentDao,
      RestRequestCacheDao restRequestCacheDao) {
    // Null from the module becomes a NullPointerException here, so consumers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCoreRepository(api, userDao, lastViewedVehicleDao, lastViewedEquipmentDao, restRequestCacheDao));
  }
}
