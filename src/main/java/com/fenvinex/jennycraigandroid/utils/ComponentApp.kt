/*
 * Contract for an object that exposes the app's AppComponent through a component property.
 */
package com.fenvinex.jennycraigandroid.utils

import com.fenvinex.jennycraigandroid.injection.component.AppComponent

interface ComponentApp {
    val component: AppComponent
}
