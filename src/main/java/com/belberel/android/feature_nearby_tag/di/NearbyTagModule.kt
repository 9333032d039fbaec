/*
 * Provides the Hilt bindings for the nearby-tag feature, each scoped as an app-wide singleton. The
 * Retrofit instance from the graph yields NearbyTagApi, which feeds NearbyTagRepositoryImpl. That
 * repository and the ADPayloadParser together build the NearbyTagUseCases bundle handed to
 * consumers, while BleManager is built separately from the application context.
 */
package com.belberel.android.feature_nearby_tag.di

import android.content.Context
import com.belberel.android.feature_nearby_tag.data.remote.NearbyTagApi
import com.belberel.android.feature_nearby_tag.data.repository.NearbyTagRepositoryImpl
import com.belberel.android.feature_nearby_tag.domain.BleManager
import com.belberel.android.feature_nearby_tag.domain.repository.NearbyTagRepository
import com.belberel.android.feature_nearby_tag.domain.use_case.CheckSupportedBleModelUseCase
import com.belberel.android.feature_nearby_tag.domain.use_case.ListTagsUseCase
import com.belberel.android.feature_nearby_tag.domain.use_case.NearbyTagUseCases
import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NearbyTagModule {

    @Provides
    @Singleton
    fun provideADPayloadParser(): ADPayloadParser {
        // Returns the library's shared parser rather than building a new one.
        return ADPayloadParser.getInstance()
    }

    /**
     * Takes the application context, not an activity's, so this long-lived singleton keeps no
     * reference to a screen that may be destroyed.
     */
    @Provides
    @Singleton
    fun provideBleManager(@ApplicationContext context: Context): BleManager = BleManager(context)

    @Provides
    @Singleton
    fun provideNearbyTagApi(retrofit: Retrofit): NearbyTagApi {
        return retrofit.create(NearbyTagApi::class.java)
    }

    @Provides
    @Singleton
    fun provideNearbyTagRepository(api: NearbyTagApi): NearbyTagRepository {
        return NearbyTagRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideNearbyTagUseCases(
        adPayloadParser: ADPayloadParser,
        repository: NearbyTagRepository
    ): NearbyTagUseCases {
        // Each use case gets its own dependency here: the parser goes to
        // CheckSupportedBleModelUseCase and the repository goes to ListTagsUseCase.
        return NearbyTagUseCases(
            checkSupportedBleModelUseCase = CheckSupportedBleModelUseCase(adPayloadParser),
            listTagsUseCase = ListTagsUseCase(repository)
        )
    }
}
