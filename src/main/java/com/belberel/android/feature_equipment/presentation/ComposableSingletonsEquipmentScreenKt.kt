/*
 * Holds composable content as fixed values: three labels for row-scoped slots, each a single
 * string resource padded by 8 dp on all sides, and one top app bar title. Because they live in an
 * object, each lambda is built once and the same instance is reused.
 */
package com.belberel.android.feature_equipment.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.core.presentation.component.TopAppBarTitleText

internal object ComposableSingletonsEquipmentScreenKt {
  /**
   * The RowScope receiver means these three labels can only be called from a row-scoped caller.
   */
  val unselectAllButtonText: @Composable RowScope.() -> Unit =
      { Text(text = stringResource(R.string.vehicles_unselect_all), modifier =
      Modifier.padding(8.dp)) }

  val showSelectedButtonText: @Composable RowScope.() -> Unit =
      { Text(text = stringResource(R.string.vehicles_show_selected), modifier
      = Modifier.padding(8.dp)) }

  val selectAllButtonText: @Composable RowScope.() -> Unit =
      { Text(text = stringResource(R.string.vehicles_select_all), modifier =
      Modifier.padding(8.dp)) }

  val title: @Composable () -> Unit =
      { TopAppBarTitleText(text = stringResource(R.string.equipment_select_title)) }
}
