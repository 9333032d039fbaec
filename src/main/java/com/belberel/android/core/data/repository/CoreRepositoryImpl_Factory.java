/*
 * Builds CoreRepositoryImpl objects from five injected providers: the remote API and four local
 * DAOs. A component holds the factory made by create() and calls get(), which pulls one value from
 * each provider and passes them to newInstance(). Code that already has the dependencies can call
 * newInstance() directly. The factory keeps only the providers, so every get() call constructs a
 * new repository.
 */
package com.belberel.android.core.data.repository;

import com.belberel.android.core.data.local.LastViewedEquipmentDao;
import com.belberel.android.core.data.local.LastViewedVehicleDao;
import com.belberel.android.core.data.local.RestRequestCacheDao;
import com.belberel.android.core.data.local.UserDao;
import com.belberel.android.core.data.remote.CoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreRepositoryImpl_Factory implements Factory<CoreRepositoryImpl> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until get() runs; the
   * constructor only records them.
   */
  private final Provider<CoreApi> apiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<LastViewedVehicleDao> lastViewedVehicleDaoProvider;

  private final Provider<LastViewedEquipmentDao> lastViewedEquipmentDaoProvider;

  private final Provider<RestRequestCacheDao> restRequestCacheDaoProvider;

  public CoreRepositoryImpl_Factory(Provider<CoreApi> apiProvider,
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
  public CoreRepositoryImpl get() {
    // Arguments are evaluated left to right, so the API provider is queried first and the cache
    // DAO last. A provider that throws stops the call before any later provider is touched and
    // before a repository exists.
    return newInstance(apiProvider.get(), userDaoProvider.get(), lastViewedVehicleDaoProvider.get(), lastViewedEquipmentDaoProvider.get(), restRequestCacheDaoProvider.get());
  }

  public static CoreRepositoryImpl_Factory create(Provider<CoreApi> apiProvider,
      Provider<UserDao> userDaoProvider,
      Provider<LastViewedVehicleDao> lastViewedVehicleDaoProvider,
      Provider<LastViewedEquipmentDao> lastViewedEquipmentDaoProvider,
      Provider<RestRequestCacheDao> restRequestCacheDaoProvider) {
    return new CoreRepositoryImpl_Factory(apiProvider, userDaoProvider, lastViewedVehicleDaoProvider, lastViewedEquipmentDaoProvider, restRequestCacheDaoProvider);
  }

  /**
   * This is a plain constructor call with no null check, so a null argument goes straight into
   * CoreRepositoryImpl.
   */
  public static CoreRepositoryImpl newInstance(CoreApi api, UserDao userDao,
      LastViewedVehicleDao lastViewedVehicleDao, LastViewedEquipmentDao lastViewedEquipmentDao,
      RestRequestCacheDao restRequestCacheDao) {
    return new CoreRepositoryImpl(api, userDao, lastViewedVehicleDao, lastViewedEquipmentDao, restRequestCacheDao);
  }
}
