/*
 * Checks that SessionManager forwards sign-in and sign-out to each SessionService in list order.
 * Two recording services append to one shared call log.
 */
package com.fenvinex.android.logic.session

import org.junit.Assert.assertEquals
import org.junit.Test

class SessionManagerTest {
    @Test
    fun signInAndOutReachEveryServiceInOrder() {
        val calls = mutableListOf<String>()
        val services = listOf("menu", "fasting").map { name ->
            object : SessionService {
                override fun onSignIn() {
                    calls.add("$name in")
                }
                override fun onSignOut() {
                    calls.add("$name out")
                }
            }
        }
        SessionManager(services).run {
            userSignedIn()
            userSignedOut()
        }
        // Every sign-in entry comes before any sign-out entry because the two calls are made in
        // that order.
        assertEquals(listOf("menu in", "fasting in", "menu out", "fasting out"), calls)
    }
}
