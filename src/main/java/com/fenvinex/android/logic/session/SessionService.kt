/*
 * Callbacks that a SessionManager invokes on each sign-in and sign-out.
 */
package com.fenvinex.android.logic.session

interface SessionService {
    fun onSignIn()
    fun onSignOut()
}
