/*
 * Tells Hilt, in the app-wide singleton component, how to build the item-group-selection use case
 * bundle from the core repository.
 */
package com.belberel.android.feature_item_group_selection.di

import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.feature_item_group_selection.domain.use_case.ItemGroupSelectionUseCases
import com.belberel.android.feature_item_group_selection.domain.use_case.ListItemGroupSelectionsUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ItemGroupSelectionModule {

    @Singleton
    @Provides
    fun provideItemGroupSelectionUseCases(
        repository: CoreRepository,
    ): ItemGroupSelectionUseCases = ItemGroupSelectionUseCases(
        listItemGroupSelectionsUseCase = ListItemGroupSelectionsUseCase(
            repository = repository
        )
    )

}
