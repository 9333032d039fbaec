/*
 * Builds a map marker icon. A supplied drawable is drawn at its intrinsic size into an ARGB_8888
 * bitmap. Otherwise an icon URL is formatted from string resources and iconPath and loaded as a
 * scaled bitmap, falling back to the bundled location_marker resource when that load returns null.
 */
package com.belberel.android.feature_map.presentation.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belberel.android.R
import com.belberel.android.feature_map.presentation.util.getScaledBitmapByUrl
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

@Composable
fun makeMarkerIcon(
    drawable: Drawable?,
    iconPath: String?,
    context: Context,
    resources: Resources
): BitmapDescriptor = if (drawable != null) {
    val canvas = Canvas()
    // createBitmap throws when the width or height is zero or negative, so drawables without an
    // intrinsic size, which report -1, cannot take this branch.
    val bitmap =
        Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
    canvas.apply {
        setBitmap(bitmap)
        // Bounds start empty, so they must be set before draw or nothing is painted.
        drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        drawable.draw(this)
    }
    BitmapDescriptorFactory.fromBitmap(bitmap)
} else {
    // A null iconPath is formatted as an empty string rather than failing.
    val scaledBitmap =
        getScaledBitmapByUrl(
            context,
            resources,
            stringResource(
                id = R.string.icon_url,
                stringResource(id = R.string.url_web_service),
                iconPath.orEmpty()
            )
        )
    when {
        scaledBitmap != null -> BitmapDescriptorFactory.fromBitmap(scaledBitmap)
        else -> BitmapDescriptorFactory.fromResource(R.drawable.location_marker)
    }
}
