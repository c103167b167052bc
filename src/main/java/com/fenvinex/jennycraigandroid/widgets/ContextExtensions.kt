/*
 * Loads colors and drawables through ContextCompat and rasterizes a drawable resource into an
 * ARGB_8888 bitmap. getVectorBitmap draws the drawable onto a new canvas at the requested size,
 * and any size left null falls back to the drawable's intrinsic dimension.
 */
package com.fenvinex.jennycraigandroid.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getColorCompat(resId: Int): Int = ContextCompat.getColor(this, resId)

/**
 * The !! turns a null drawable into a NullPointerException here, so callers get a non-null
 * Drawable.
 */
fun Context.getDrawableCompat(resId: Int): Drawable =
    ContextCompat.getDrawable(this, resId)!!

fun Fragment.getDrawableCompat(resId: Int): Drawable =
    ContextCompat.getDrawable(requireContext(), resId)!!

fun Context.getVectorBitmap(
    @DrawableRes resId: Int,
    size: Int? = null
): Bitmap {
    // One size is used for both sides, so the bitmap is square. A null size keeps both intrinsic
    // dimensions.
    return getVectorBitmap(resId, size, size)
}

fun Context.getVectorBitmap(
    @DrawableRes resId: Int,
    width: Int? = null,
    height: Int? = null
): Bitmap {
    val vectorDrawable: Drawable = getDrawableCompat(resId)
    val bitmap = Bitmap.createBitmap(
        width ?: vectorDrawable.intrinsicWidth,
        height ?: vectorDrawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // The bounds match the bitmap, so the drawable is stretched to fill it. For example, an icon
    // with a 24px intrinsic size requested at 60 fills all 60x60 pixels.
    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    vectorDrawable.draw(canvas)
    return bitmap
}
