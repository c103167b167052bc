package com.fenvinex.jennycraigandroid.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import androidx.annotation.PluralsRes
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A [View] click extension which allows us to handle click listeners as flow.
 */
fun View.clicks(): Flow<Unit> = callbackFlow {
    // offer never suspends, so a click is dropped when the channel can't accept it. This replaces
    // any click listener already on the view.
    setOnClickListener { offer(Unit) }
    // Keeps the flow open until the collector cancels. The listener is then removed so the view
    // stops referencing the channel.
    awaitClose { setOnClickListener(null) }
}

/**
 * Convenience extension to retrieve the [LayoutInflater] from a [Context].
 *
 * @receiver extension.
 * @return LayoutInflater for receiver context.
 */
val Context.layoutInflater: LayoutInflater get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

/**
 * Convenience extension to retrieve the [LayoutInflater] from a View's [Context].
 *
 * @receiver extension.
 * @return LayoutInflater for receiver view.
 */
val View.layoutInflater: LayoutInflater get() = context.layoutInflater

/**
 * Returns a [Uri] for a resource ID.
 *
 * @receiver Context
 * @param resourceId for which we need to create a [Uri].
 * @return Uri for specified resourceID.
 */
fun Context.resourceUri(resourceId: Int): Uri = resources.let {
    // Builds an android.resource URI whose authority is the package, followed by the resource type
    // and then the entry name.
    Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(it.getResourcePackageName(resourceId))
        .appendPath(it.getResourceTypeName(resourceId))
        .appendPath(it.getResourceEntryName(resourceId))
        .build()
}

/**
 * Convenience extension to retrieve quantity string for given [Fragment].
 *
 * @param id to get localized string for
 * @param quantity of items in sentence.
 * @param formatArgs to pass to the plural strings.
 * @return Plural string for quantity.
 */
fun Fragment.getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
    resources.getQuantityString(id, quantity, *formatArgs)

/**
 * Returns the width of the window in pixels, excluding system bar insets where available.
 *
 * @return width of screen.
 */
fun Activity.screenWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowManager.currentWindowMetrics.run {
            // The bars are subtracted even while they are hidden, so the width doesn't change when
            // they show or hide.
            val systemBarsInsets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            bounds.width() - systemBarsInsets.left - systemBarsInsets.right
        }
    } else {
        // On older versions insets are not subtracted explicitly, and the display's reported width
        // is used as is.
        DisplayMetrics().let {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(it)
            it.widthPixels
        }
    }
}

/**
 * Extension used to call a function if animator on [LottieAnimationView] is completed.
 */
fun LottieAnimationView.onAnimationEnd(action: (Animator) -> Unit) =
    addAnimatorListener(object : AnimatorListenerAdapter() {
        // Android also calls this after cancel(), so the action runs on cancellation too.
        override fun onAnimationEnd(animation: Animator) {
            action(animation)
        }
    })
