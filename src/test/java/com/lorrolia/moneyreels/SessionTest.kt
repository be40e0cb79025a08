/*
 * Checks that SessionManager starts logged out with no user, writes the loggedIn flag into the
 * "session" shared preferences, keeps the user it is given and clears it when given null.
 */
package com.lorrolia.moneyreels

import com.lorrolia.moneyreels.model.User
import com.lorrolia.moneyreels.common.Controller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun sessionIsKeptInTheAppsPreferences() {
        assertFalse(SessionManager.isLoggedIn())
        assertNull(SessionManager.getUser())
        SessionManager.setUser(User().apply { id = "u-1"; name = "Ann" })
        SessionManager.loggedIn = true
        // Reads the same preferences file directly, which shows the flag is persisted and not only
        // held in memory.
        val prefs = Controller.getInstance().getSharedPreferences("session", 0)
        assertTrue(prefs.getBoolean("loggedIn", false))
        assertTrue(SessionManager.isLoggedIn())
        assertEquals("Ann", SessionManager.getUser()?.name)
        SessionManager.setUser(null)
        assertNull(SessionManager.getUser())
    }
}
