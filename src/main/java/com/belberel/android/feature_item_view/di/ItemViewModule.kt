/*
 * Hilt module, installed in the singleton component, that builds the item view chain from Retrofit
 * to ItemViewApi to ItemViewRepositoryImpl to ItemViewUseCases. Each link is a singleton, so the
 * whole app shares one api proxy, one repository and one use case bundle. The Retrofit instance is
 * taken from the dependency graph.
 */
package com.belberel.android.feature_item_view.di

import com.belberel.android.feature_item_view.data.remote.ItemViewApi
import com.belberel.android.feature_item_view.data.repository.ItemViewRepositoryImpl
import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository
import com.belberel.android.feature_item_view.domain.use_case.ItemViewUseCases
import com.belberel.android.feature_item_view.domain.use_case.J1939EventUseCase
import com.belberel.android.feature_item_view.domain.use_case.RecentEventUseCase
import com.belberel.android.feature_item_view.domain.use_case.TriggerPulseOutputUseCase
import com.belberel.android.feature_item_view.domain.use_case.TriggerToggleOutputUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ItemViewModule {

    @Provides
    @Singleton
    fun provideItemViewApi(retrofit: Retrofit): ItemViewApi {
        // Retrofit generates the api implementation from the interface's annotations, using the
        // base URL and converters configured on this Retrofit instance.
        return retrofit.create(ItemViewApi::class.java)
    }

    @Provides
    @Singleton
    fun provideItemViewRepository(api: ItemViewApi): ItemViewRepository {
        // Binds the domain interface to the Retrofit-backed implementation, so the use cases
        // depend only on ItemViewRepository.
        return ItemViewRepositoryImpl(api = api)
    }

    @Provides
    @Singleton
    fun provideItemViewUseCases(
        repository: ItemViewRepository
    ): ItemViewUseCases {
        // All four use cases are constructed directly and share the same singleton repository
        // instance.
        return ItemViewUseCases(
            recentEventUseCase = RecentEventUseCase(repository),
            j1939EventUseCase = J1939EventUseCase(repository),
            triggerPulseOutputUseCase = TriggerPulseOutputUseCase(repository),
            triggerToggleOutputUseCase = TriggerToggleOutputUseCase(repository)
        )
    }
}
