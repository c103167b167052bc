/*
 * Scope annotation: a binding marked with it is created once per component that declares this
 * scope.
 */
package com.fenvinex.jennycraigandroid.injection.module

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CustomApplicationScope
