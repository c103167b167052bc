/*
 * Qualifier that separates the Context provided by ApplicationContextModule from any unqualified
 * Context binding.
 */
package com.fenvinex.jennycraigandroid.injection.module

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContextQualifier
