/*
 * Helpers for the map screen that build marker icons and that move or inspect the camera. Icons
 * come from a drawable resource named by a filename, from a URL loaded through Ion, or from a
 * vector resource. The first two are scaled to a square of Constants.MARKER_ICON_SIZE_DP converted
 * to pixels. applyBestfitToMarker frames a list of markers and hands a single marker to
 * zoomInCameraPosition. Both launch in the given CoroutineScope and animate the
 * CameraPositionState. directionOffScreen maps a LatLng to a Direction relative to the visible
 * region, and its two overloads apply the same rules.
 */
package com.belberel.android.feature_map.presentation.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.belberel.android.core.Constants
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import com.koushikdutta.ion.Ion

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

fun getScaledDrawableByFilename(
    context: Context,
    resources: Resources,
    imageFilename: String?
): Drawable? {
    // Looks up the drawable id in the app package by the lowercased filename, because Android
    // resource names are lowercase, so Pin_Red resolves to pin_red.
    fun convertFilenameToResourceId(filename: String): Int {
        return resources.getIdentifier(filename.lowercase(Locale.getDefault()), "drawable", context.packageName)
    }
    // A null filename returns null before any decoding is attempted.
    val bitmap = imageFilename?.let { BitmapFactory.decodeResource(resources, convertFilenameToResourceId(it)) } ?: return null
    // Converts dp to pixels by adding 0.5 before truncating, so the value is rounded; for example
    // density 2.0 and 24 dp give 48.5, which becomes 48 px per side.
    val scaledBitmap = Bitmap.createScaledBitmap(
        bitmap,
        ((resources.displayMetrics.density * Constants.MARKER_ICON_SIZE_DP) + 0.5f).toInt(),
        ((resources.displayMetrics.density * Constants.MARKER_ICON_SIZE_DP) + 0.5f).toInt(),
        true
    )
    return BitmapDrawable(resources, scaledBitmap)
}

fun getScaledBitmapByUrl(context: Context, resources: Resources, url: String): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        // get() waits on Ion's future, blocking the calling thread until the image has loaded or
        // the load has failed.
        bitmap = Ion.with(context)
            .load(url)
            .withBitmap()
            .asBitmap()
            .get()
        bitmap = Bitmap.createScaledBitmap(
            bitmap,
            ((resources.displayMetrics.density * Constants.MARKER_ICON_SIZE_DP) + 0.5f).toInt(),
            ((resources.displayMetrics.density * Constants.MARKER_ICON_SIZE_DP) + 0.5f).toInt(),
            true
        )
    } catch (e: Exception) {
        // After a failure the result is null if loading failed, or the unscaled bitmap if only the
        // scaling step failed.
        Timber.e("get scaled bitmap by url, %s", e.message)
    }
    return bitmap
}

fun bitMapFromVector(context: Context, vectorResID: Int): BitmapDescriptor {
    // The id must resolve to a drawable, or the !! on the next line throws.
    val vectorDrawable = ContextCompat.getDrawable(context, vectorResID)
    vectorDrawable!!.setBounds(0,0,vectorDrawable.intrinsicWidth,vectorDrawable.intrinsicHeight)
    // Renders at the drawable's intrinsic pixel size in ARGB_8888, so transparent areas of the
    // vector stay transparent.
    val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth,vectorDrawable.intrinsicHeight,Bitmap.Config.ARGB_8888)
    vectorDrawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun applyBestfitToMarker(googleMap: GoogleMap, coroutineScope: CoroutineScope, cameraPositionState: CameraPositionState, markers: List<MarkerState>) {
    // An empty list leaves the camera unchanged, and a single marker gets a fixed close zoom,
    // since one point has no extent for bounds to fit.
    if (markers.isNotEmpty()) {
        if (markers.size > 1) {
            coroutineScope.launch {
                val builder = LatLngBounds.Builder()
                for (item in markers) {
                    builder.include(item.position)
                }
                val bounds = builder.build()
                // Pads the fitted bounds by 40 px on each side so that markers at the edges stay
                // fully visible.
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 40)

                // animate suspends until the move ends, so the zoom check below reads the final
                // camera position.
                cameraPositionState.animate(cu)
                // Markers close together would otherwise zoom in very far, so the zoom is clamped
                // to MAXZOOMLEVEL with an immediate, unanimated move on the GoogleMap.
                if (googleMap.cameraPosition.zoom > Constants.MAXZOOMLEVEL) {
                    googleMap.moveCamera(CameraUpdateFactory.zoomTo(Constants.MAXZOOMLEVEL))
                }
            }
        } else {
            val item = markers[0]
            zoomInCameraPosition(cameraPositionState, item.position, coroutineScope)
        }
    }
}

// Tells on which side of the visible screen area the position lies, NONE if it is on screen
fun directionOffScreen(map: GoogleMap, position: LatLng): Direction {
    // Screen coordinates start at the top-left corner, so the north-east corner's x is the right
    // edge and the south-west corner's y is the bottom edge.
    val positionPoint = map.projection.toScreenLocation(position)
    val screenHorizontalSize = map.projection.toScreenLocation(map.projection.visibleRegion.latLngBounds.northeast).x
    val screenVerticalSize = map.projection.toScreenLocation(map.projection.visibleRegion.latLngBounds.southwest).y

    return when {
        // Corners are tested before sides, and the top and bottom before left and right, so a
        // point above and right of the screen is NORTH_EAST, not EAST. With a 1080 px width, (500,
        // -5) is NORTH and (1200, -5) is NORTH_EAST. A coordinate of exactly 0 counts as off
        // screen, but one equal to the right or bottom edge counts as visible.
        positionPoint.x <= 0 && positionPoint.y <= 0 -> Direction.NORTH_WEST
        positionPoint.x <= screenHorizontalSize && positionPoint.y <= 0 -> Direction.NORTH
        positionPoint.y <= 0 -> Direction.NORTH_EAST
        positionPoint.x <= 0 && positionPoint.y > screenVerticalSize -> Direction.SOUTH_WEST
        positionPoint.x <= screenHorizontalSize && positionPoint.y > screenVerticalSize -> Direction.SOUTH
        positionPoint.y > screenVerticalSize -> Direction.SOUTH_EAST
        positionPoint.x <= 0 -> Direction.WEST
        positionPoint.x > screenHorizontalSize -> Direction.EAST
        else -> Direction.NONE
    }
}

/**
 * Follows the same rules as the GoogleMap overload but takes the Projection directly.
 */
fun directionOffScreen(projection: Projection, position: LatLng): Direction {
    val positionPoint = projection.toScreenLocation(position)
    val screenHorizontalSize = projection.toScreenLocation(projection.visibleRegion.latLngBounds.northeast).x
    val screenVerticalSize = projection.toScreenLocation(projection.visibleRegion.latLngBounds.southwest).y

    return when {
        positionPoint.x <= 0 && positionPoint.y <= 0 -> Direction.NORTH_WEST
        positionPoint.x <= screenHorizontalSize && positionPoint.y <= 0 -> Direction.NORTH
        positionPoint.y <= 0 -> Direction.NORTH_EAST
        positionPoint.x <= 0 && positionPoint.y > screenVerticalSize -> Direction.SOUTH_WEST
        positionPoint.x <= screenHorizontalSize && positionPoint.y > screenVerticalSize -> Direction.SOUTH
        positionPoint.y > screenVerticalSize -> Direction.SOUTH_EAST
        positionPoint.x <= 0 -> Direction.WEST
        positionPoint.x > screenHorizontalSize -> Direction.EAST
        else -> Direction.NONE
    }
}

fun zoomInCameraPosition(cameraPositionState: CameraPositionState, itemPosition: LatLng, coroutineScope: CoroutineScope) {
    // Launching lets the caller return at once, and the camera then centres on the item at zoom
    // level 16 over a 2,000 ms animation.
    coroutineScope.launch {
        val cp = CameraPosition.Builder()
            .target(itemPosition)
            .zoom(16f)
            .build()
        val cu = CameraUpdateFactory.newCameraPosition(cp)
        cameraPositionState.animate(cu, 2_000)
    }
}
