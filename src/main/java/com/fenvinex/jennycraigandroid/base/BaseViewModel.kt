package com.fenvinex.jennycraigandroid.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/**
 * View models' common base: [scope] runs on the main thread and ends when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {
    val scope get() = viewModelScope
}
