/*
 * Lays out children in a vertical stack where each child chooses its own horizontal position. A
 * child's alignment travels as parent data attached by the scope's horizontalAlign modifier and is
 * read back during measurement; children without it sit at the start. The column takes the full
 * maximum width and the summed child heights.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Null when the child carries no CustomColumnData parent data.
 */
private val Measurable.childData: CustomColumnData?
    get() = parentData as? CustomColumnData

private val Measurable.alignment: HorizontalAlignment
    get() = childData?.alignment ?: HorizontalAlignment.Start

@Composable
fun CustomColumnWithScope(modifier: Modifier = Modifier, content: @Composable CustomColumnScope.() -> Unit) {
    Layout(
        content = { CustomColumnScope.content() },
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                // Zeroing the minimums lets children be narrower than the column, which alignment
                // needs in order to have any effect.
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

                // First step -  measure all the children with the loosened constraints
                val placeables = measurables.map { measurable ->
                    measurable.measure(looseConstraints)
                }

                // Built in the same order as placeables, so alignments[index] belongs to
                // placeables[index].
                val alignments = measurables.map { measurable ->
                    measurable.alignment
                }

                var yPosition = 0

                // Children of 40 and 60 under minHeight 120 give a height of 120.
                var height = 0
                placeables
                    .forEach { placeable ->
                        height += placeable.height
                    }

                // Respect the minimum height requirement of the incoming constraints
                height = height.coerceAtLeast(constraints.minHeight)
                val totalWidth = constraints.maxWidth

                // Last step - specify the size of the parent Layout Composable and place all children inside it
                return layout(totalWidth, height) {
                    // placeRelative mirrors x in right-to-left layouts, so Start lands on the
                    // right edge there.
                    placeables.forEachIndexed { index, placeable ->
                        val xPosition = when (alignments[index]) {
                            HorizontalAlignment.Start -> 0
                            // With totalWidth 300 and a child 100 wide, Center gives x 100 and End
                            // gives x 200.
                            HorizontalAlignment.Center -> (totalWidth - placeable.measuredWidth) / 2
                            HorizontalAlignment.End -> totalWidth - placeable.measuredWidth
                        }

                        // Place possible RTL / LTR children in respect to the parent
                        placeable.placeRelative(xPosition, yPosition)
                        // Each child starts where the previous one ended; height added by
                        // minHeight stays empty below the last child.
                        yPosition += placeable.height
                    }
                }
            }
        },
    )
}
