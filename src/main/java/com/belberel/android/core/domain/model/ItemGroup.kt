/*
 * Models a named group of beacon ids whose checked flag is Compose state that starts as true.
 */
package com.belberel.android.core.domain.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class ItemGroup (
    val id: Long,
    val name: String,
    var checked: MutableState<Boolean> = mutableStateOf(true),
    val beaconIds: List<Long> = emptyList(),
)

/**
 * Builds a bracketed text form that leaves out checked; for example, beaconIds 3 and 7 give
 * "beaconIds=[3,7]", and an empty list gives "beaconIds=[]".
 */
fun ItemGroup.serialize() = "[id=$id, name=$name, beaconIds=[${beaconIds.joinToString(separator = ",")}]]"
