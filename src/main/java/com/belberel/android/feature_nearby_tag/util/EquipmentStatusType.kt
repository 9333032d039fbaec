/*
 * Equipment status colours; toString returns the stored text, which matches each constant's name.
 */
package com.belberel.android.feature_nearby_tag.util

enum class EquipmentStatusType(private val type: String) {
    WHITE("WHITE"),
    GREEN("GREEN"),
    YELLOW("YELLOW"),
    RED("RED");

    override fun toString(): String {
        return type
    }
}
