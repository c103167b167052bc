/*
 * Requests for HealthViewModel or any supertype of it, ViewModel included, get a new
 * HealthViewModel built on the given repository; any other class throws IllegalArgumentException.
 */
package com.fenvinex.jennycraigandroid.healthapi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val repository: HealthRepository) : ViewModelProvider.Factory {


    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HealthViewModel::class.java)) {
            return HealthViewModel(this.repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }

}
