/*
 * Takes a Context created outside the graph and exposes it under ApplicationContextQualifier in
 * CustomApplicationScope.
 */
package com.fenvinex.jennycraigandroid.injection.module

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class ApplicationContextModule(
    @get:Provides
    @get:ApplicationContextQualifier
    @get:CustomApplicationScope
    val context: Context
)
