/*
 * Hilt module that wires the item selection feature into the application-wide singleton component.
 * Dagger follows the chain from Retrofit to the API, then to the repository, then to the use case
 * bundle, whatever order the methods are declared in. Each of these objects is created once for
 * the component.
 */
package com.belberel.android.feature_item_selection.di

import com.belberel.android.feature_item_selection.data.remote.ItemSelectionApi
import com.belberel.android.feature_item_selection.data.repository.ItemSelectionRepositoryImpl
import com.belberel.android.feature_item_selection.domain.repository.ItemSelectionRepository
import com.belberel.android.feature_item_selection.domain.use_case.ItemSelectionUseCases
import com.belberel.android.feature_item_selection.domain.use_case.ListItemSelectionUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ItemModule {

    @Provides
    @Singleton
    fun provideItemRepository(
        api: ItemSelectionApi
    ): ItemSelectionRepository  {
        return ItemSelectionRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideItemApi(retrofit: Retrofit): ItemSelectionApi {
        // Needs a Retrofit binding in the singleton graph, and create builds the API
        // implementation from the interface annotations.
        return retrofit.create(ItemSelectionApi::class.java)
    }

    @Provides
    @Singleton
    fun provideItemUseCases(
        repository: ItemSelectionRepository
    ): ItemSelectionUseCases {
        // The bundle holds only the listing use case, built around the same singleton repository.
        return ItemSelectionUseCases(listItemsUseCase = ListItemSelectionUseCase(repository))
    }

}
