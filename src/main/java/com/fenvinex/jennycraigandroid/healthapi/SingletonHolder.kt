/*
 * Lazily builds one instance per holder with double-checked locking: the volatile read skips the
 * lock once the instance is set, and arguments from later calls are ignored.
 */
package com.fenvinex.jennycraigandroid.healthapi

open class SingletonHolder<out T: Any, in A>(private val constructor: (A) -> T) {
    @Volatile
    private var instance: T? = null
    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            if (instance == null) {
                instance = constructor(arg)
            }
            instance!!
        }
    }
}
