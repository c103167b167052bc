/*
 * Holds a home card's text, icon and background URIs, and optional colour or drawable ints. Only
 * icon is required, and every other field defaults to null.
 */
package com.fenvinex.jennycraigandroid.main.home

import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class CardData(
    val header: String? = null,
    val subheader: String? = null,
    val text: String? = null,
    val ctaText: String? = null,
    val icon: Uri,
    @ColorInt val iconTint: Int? = null,
    val background: Uri? = null,
    @ColorInt val backgroundTint: Int? = null,
    @ColorInt val headerColor: Int? = null,
    @ColorInt val ctaColor: Int? = null,
    @DrawableRes val ctaBackgroundColor: Int? = null)
