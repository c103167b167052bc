/*
 * Supplies one shared ViewModelProvider.Factory that builds view models from the Dagger map of
 * class-to-provider entries, falling back to a subclass match when the requested class has no
 * entry of its own.
 */
package com.fenvinex.jennycraigandroid.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton

@Module
class ViewModelFactoryModule {

   @Provides
   @Singleton
   fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelProvider.Factory {
      return object : ViewModelProvider.Factory {

         @Suppress("UNCHECKED_CAST")
         override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // The exact key is tried first, so the loop below runs only on a miss.
            var creator = creators[modelClass]
            if (creator == null) {
               for ((key, value) in creators) {
                  // This matches a bound subclass of the requested type, so asking for ViewModel
                  // itself returns whichever entry the map yields first.
                  if (modelClass.isAssignableFrom(key)) {
                     creator = value
                     break
                  }
               }
            }
            if (creator == null) {
               throw IllegalArgumentException("unknown model class $modelClass")
            }
            return try {
               creator.get() as T
            } catch (e: Exception) {
               throw RuntimeException(e)
            }
         }
      }
   }
}
