/*
 * Hilt module that builds one app-wide ItemGroupUseCases from the injected CoreRepository.
 */
package com.belberel.android.feature_item_group.di

import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.feature_item_group.domain.use_case.ItemGroupUseCases
import com.belberel.android.feature_item_group.domain.use_case.ListItemGroupsUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ItemGroupModule {

    @Singleton
    @Provides
    fun provideItemGroupUseCases(
        repository: CoreRepository
    ) = ItemGroupUseCases(
        listItemGroupsUseCase = ListItemGroupsUseCase(repository)
    )

}
