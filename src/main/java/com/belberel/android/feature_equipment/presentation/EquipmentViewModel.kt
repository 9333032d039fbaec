/*
 * Holds the equipment-type picker's screen state and reacts to its events. Four choices are built
 * at construction; click, select-all and unselect-all events set each choice's checked flag and
 * update noOfSelected in viewState, which Compose observes. A show-selected event joins the
 * checked choices' colors and stores them for the session user, then marks the state saved.
 */
package com.belberel.android.feature_equipment.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberel.android.core.Constants
import com.belberel.android.core.data.local.entities.LastViewedEquipment
import com.belberel.android.core.domain.model.EquipmentType
import com.belberel.android.core.domain.use_case.CoreUseCases
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.UserSession
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class EquipmentViewModel @Inject constructor(
    private val userSession: UserSession,
    private val coreUseCases: CoreUseCases
) : ViewModel() {

    companion object {
        private var LOG_TAG = Log.tag(EquipmentViewModel::class.java.simpleName)
    }

    /* Mutable & Public states */
    var viewState by mutableStateOf(EquipmentState())
        private set

    /* region Initialization */
    init {
        initEquipmentTypes()
    }

    /**
     * Reads indexes 0 to 3 of each Constants table, so the title, icon and color tables must each
     * hold at least four entries or construction throws IndexOutOfBoundsException.
     */
    private fun initEquipmentTypes() {
        val options = mutableListOf<EquipmentType>()
        repeat(4) {
            options += EquipmentType(
                equipmentTitleResource = Constants.EQUIPMENT_TITLE_RESOURCES[it],
                equipmentIcon = Constants.EQUIPMENT_ICONS[it],
                color = Constants.EQUIPMENT_TYPE_COLORS[it],
                checked = false
            )
        }

        viewState = viewState.copy(equipmentChoices = options)
    }

    /* region UI Actions */
    fun onEvent(event: EquipmentEvent) {
        when (event) {
            is EquipmentEvent.SelectAll -> {
                selectAll()
            }
            is EquipmentEvent.UnSelectAll -> {
                unselectAll()
            }
            is EquipmentEvent.ShowSelected -> {
                val selected = viewState.equipmentChoices.filter { it.checked }
                // Colors are joined in list order with commas, so checked choices with colors A
                // and C give "A,C".
                val selectedAssetColors = selected.joinToString(",") { it.color }
                persistSelectedEquipment(selectedAssetColors)
            }
            is EquipmentEvent.ClickItem -> {
                clickItem(event.equipmentType)
            }
            is EquipmentEvent.EquipmentDialogDismiss -> {
                viewState = viewState.copy(
                    showDialog = false
                )
            }
        }
    }

    private fun persistSelectedEquipment(status: String) {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared first; selectedEquipmentSaved is
        // set only after the save call returns.
        viewModelScope.launch {
            coreUseCases.getLastViewedEquipmentUseCase(userSession).let {
                // A new entry takes the session's dealer and user name; an existing entry keeps
                // its other fields and gets only the new status.
                if (it == null) {
                    // no saved entry for this user yet
                    coreUseCases.saveLastViewedEquipmentListUseCase(
                        LastViewedEquipment(
                            dealer = userSession.dealer,
                            userName = userSession.userName,
                            equipmentList = status
                        )
                    )
                } else {
                    coreUseCases.saveLastViewedEquipmentListUseCase(it.copy(equipmentList = status))
                }
                viewState = viewState.copy(selectedEquipmentSaved = true)
            }

        }
    }

    private fun clickItem(item: EquipmentType) {
        Timber.tag(LOG_TAG).i("clickItem() called.")
        // The clicked choice is replaced by a copy with the flag flipped, in a new list, so its
        // row redraws.
        viewState = viewState.copy(equipmentChoices = viewState.equipmentChoices.map {
            if (it == item) it.copy(checked = !it.checked) else it
        })
        viewState = viewState.copy(noOfSelected = countSelectedItems())
    }

    private fun selectAll() {
        val choices = viewState.equipmentChoices.map {
            // New checked copies, so every row redraws.
            it.copy(checked = true)
        }
        viewState = viewState.copy(
            equipmentChoices = choices,
            noOfSelected = choices.count { it.checked }
        )
    }

    private fun unselectAll() {
        viewState = viewState.copy(equipmentChoices = viewState.equipmentChoices.map {
            it.copy(checked = false)
        }, noOfSelected = 0)
    }

    // select equipment type count logic
    private fun countSelectedItems(): Int {
        return viewState.equipmentChoices.count { it.checked }
    }

}
