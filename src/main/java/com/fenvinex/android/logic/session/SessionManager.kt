/*
 * Forwards sign-in and sign-out to every registered SessionService, in list order.
 */
package com.fenvinex.android.logic.session

class SessionManager(private val services: List<SessionService>) {

    fun userSignedIn() {
        services.forEach(SessionService::onSignIn)
    }

    fun userSignedOut() {
        services.forEach { it.onSignOut() }
    }
}
