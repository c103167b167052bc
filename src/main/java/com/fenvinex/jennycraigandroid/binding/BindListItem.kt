package com.fenvinex.jennycraigandroid.binding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate giving a list row's binding: the one already bound to [view], else a new one.
 */
class BindListItem<T : ViewDataBinding>(private val view: View) : ReadOnlyProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        DataBindingUtil.getBinding(view) ?: DataBindingUtil.bind(view)!!
}
