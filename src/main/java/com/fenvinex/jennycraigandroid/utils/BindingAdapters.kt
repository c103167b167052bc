/*
 * Data-binding adapters for two XML attributes: mutableVisibility ties a view's visibility to
 * LiveData, and drawable sets an ImageView's image only when one is given.
 */
package com.fenvinex.jennycraigandroid.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

@BindingAdapter("mutableVisibility")
fun setMutableVisibility(view: View, visibility: MutableLiveData<Int>?) {
    // The parent activity serves as lifecycle owner; with no activity or no LiveData nothing is
    // observed, and a null emitted value shows the view.
    val parentActivity = view.getParentActivity()
    if (parentActivity != null && visibility != null) {
        visibility.observe(parentActivity, Observer { value ->
            view.visibility = value ?: View.VISIBLE
        })
    }
}

@BindingAdapter("drawable")
fun setImageResource(imageView: ImageView, drawable: Drawable?) {
    if (drawable != null) {
        imageView.setImageDrawable(drawable)
    }
}
