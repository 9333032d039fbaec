/*
 * Builds the object graph the app injects, in dependency order. The application Context yields the
 * profile, the Room database and the preference store, and the database yields the four DAOs.
 * Headers, timeout and the logging interceptor shape one OkHttpClient, which together with Gson
 * backs Retrofit and CoreApi. CoreApi and the DAOs form CoreRepositoryImpl, which every core use
 * case wraps. Providers marked @Singleton are built once per application component; the unmarked
 * ones run again at each injection.
 */
package com.belberel.android.core.di

import android.content.Context
import androidx.room.Room
import com.belberel.android.R
import com.belberel.android.core.data.local.AppDatabase
import com.belberel.android.core.data.local.LastViewedEquipmentDao
import com.belberel.android.core.data.local.LastViewedVehicleDao
import com.belberel.android.core.data.local.RestRequestCacheDao
import com.belberel.android.core.data.local.UserDao
import com.belberel.android.core.data.remote.CoreApi
import com.belberel.android.core.data.repository.CoreRepositoryImpl
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.domain.use_case.*
import com.belberel.android.core.util.AppProfile
import com.belberel.android.core.util.PreferenceDatastore
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.UserSession
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app-wide singletons: device profile, session, database and its DAOs, the HTTP stack pointed
 * at R.string.url_web_service, and the core use cases.
 */
@Module
@InstallIn(SingletonComponent::class)
object CoreModule {

    /**
     * Not scoped, so each injection gets a fresh map. The OkHttpClient keeps the one map it was
     * built with and sets every entry on each request.
     */
    @Provides
    fun getHeaders(): HashMap<String, String> = hashMapOf("Accept" to "application/json")

    @Provides
    fun getSession(): UserSession = UserSession

    /** Connect, read and write timeout, in seconds. */
    @Provides
    fun getTimeOut(): Int = 30

    /**
     * Built from the application context, so the profile does not hold on to any Activity.
     */
    @Provides
    @Singleton
    fun provideAppProfile(@ApplicationContext context: Context): Profile = AppProfile(context)

    /**
     * When the schema version changes and no migration exists, Room drops and recreates the tables
     * instead of failing. That empties the stored user, the request cache and the last-viewed
     * lists.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()

    /**
     * The database getters are declared nullable, and !! turns a null into a NullPointerException
     * while the graph is built.
     */
    @Provides
    fun provideUserDao(appDatabase: AppDatabase): UserDao = appDatabase.getUserDao()!!

    /**
     * Same non-null assertion as for the user DAO.
     */
    @Provides
    fun provideRestRequestCacheDao(appDatabase: AppDatabase): RestRequestCacheDao =
        appDatabase.getRestRequestCacheDao()!!

    @Provides
    fun provideLastViewedVehicleDao(appDatabase: AppDatabase): LastViewedVehicleDao =
        appDatabase.getLastViewedVehicleDao()!!

    @Provides
    fun provideLastViewedEquipmentDao(appDatabase: AppDatabase): LastViewedEquipmentDao =
        appDatabase.getLastViewedEquipmentDao()!!

    /**
     * One Gson instance serves both the Retrofit converter and the two interval use cases.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    /** BASIC: the Authorization header, which carries the password digest, is not logged. */
    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * Interceptors run in the order added: headers first, then logging, so the logged request
     * already carries Accept. With the provided timeout of 30, connect, read and write each give
     * up after 30 seconds.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        interceptor: HttpLoggingInterceptor,
        headers: HashMap<String, String>,
        timeout: Int
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // header() replaces any value already set under that name, so a call that declared its
            // own Accept still leaves with application/json.
            headers.forEach { (name, value) -> request.header(name, value) }
            // Hands the rebuilt request on to the logging interceptor and then the network.
            chain.proceed(request.build())
        }
        .addInterceptor(interceptor)
        .connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
        .readTimeout(timeout.toLong(), TimeUnit.SECONDS)
        .writeTimeout(timeout.toLong(), TimeUnit.SECONDS)
        .build()

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so the string resource needs
     * that trailing slash or building fails here.
     */
    @Provides
    @Singleton
    fun provideRetrofit(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.url_web_service))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Retrofit generates the CoreApi implementation from its annotated methods.
     */
    @Provides
    @Singleton
    fun provideCoreApi(retrofit: Retrofit): CoreApi = retrofit.create(CoreApi::class.java)

    @Provides
    @Singleton
    fun providePreferenceDatastore(@ApplicationContext context: Context): PreferenceDatastore =
        PreferenceDatastore(context)

    /**
     * The single data source handed to every use case below: the network through CoreApi, and
     * local state through the four DAOs.
     */
    @Provides
    @Singleton
    fun provideCoreRepository(
        api: CoreApi,
        userDao: UserDao,
        lastViewedVehicleDao: LastViewedVehicleDao,
        lastViewedEquipmentDao: LastViewedEquipmentDao,
        restRequestCacheDao: RestRequestCacheDao
    ): CoreRepository = CoreRepositoryImpl(
        api, userDao, lastViewedVehicleDao, lastViewedEquipmentDao, restRequestCacheDao
    )

    /**
     * Use cases are constructed by hand here, so a new one needs a new argument both in
     * CoreUseCases and in this call. Only logout gets the Context, and only the two interval
     * updates get Gson.
     */
    @Provides
    @Singleton
    fun provideCoreUseCases(
        @ApplicationContext context: Context,
        coreRepository: CoreRepository,
        userSession: UserSession,
        gson: Gson
    ): CoreUseCases = CoreUseCases(
        logoutUseCase = LogoutUseCase(context, coreRepository, userSession),
        listEquipmentUseCase = ListEquipmentUseCase(coreRepository),
        listItemDetailsUseCase = ListItemDetailsUseCase(coreRepository),
        refreshItemDetailsUseCase = RefreshItemDetailsUseCase(coreRepository),
        updateLocationSharingEnabledUseCase = UpdateLocationSharingEnabledUseCase(coreRepository, userSession),
        updateLocationSharingIntervalUseCase = UpdateLocationSharingIntervalUseCase(coreRepository, userSession, gson),
        updateLocationSharingIntervalAndEnabledUseCase =
            UpdateLocationSharingIntervalAndEnabledUseCase(coreRepository, userSession, gson),
        getLastViewedVehicleUseCase = GetLastViewedVehicleUseCase(coreRepository),
        observeLastViewedVehicleUseCase = ObserveLastViewedVehicleUseCase(coreRepository),
        getLastViewedEquipmentUseCase = GetLastViewedEquipmentUseCase(coreRepository),
        observeLastViewedEquipmentUseCase = ObserveLastViewedEquipmentUseCase(coreRepository),
        saveLastViewedVehicleListUseCase = SaveLastViewedVehicleListUseCase(coreRepository),
        saveLastViewedItemGroupListUseCase = SaveLastViewedItemGroupListUseCase(coreRepository),
        saveLastViewedEquipmentListUseCase = SaveLastViewedEquipmentListUseCase(coreRepository),
        auditUseCase = AuditUseCase(coreRepository, userSession),
        reportLocationSharingStatusUseCase = ReportLocationSharingStatusUseCase(coreRepository, userSession),
        reportLocationUseCase = ReportLocationUseCase(coreRepository, userSession),
        scanTagUseCase = ScanTagUseCase(coreRepository, userSession),
        saveRestRequestCacheUseCase = SaveRestRequestCacheUseCase(coreRepository),
        deleteRestRequestCacheUseCase = DeleteRestRequestCacheUseCase(coreRepository),
        getRestRequestCacheListUseCase = GetRestRequestCacheListUseCase(coreRepository, userSession)
    )
}
