package com.belberel.android.feature_item_selection.domain.use_case

/**************************************************************
 *                ITEM SELECTION
 *                   USECASES
 **************************************************************/
data class ItemSelectionUseCases(
    val listItemsUseCase: ListItemSelectionUseCase
)
