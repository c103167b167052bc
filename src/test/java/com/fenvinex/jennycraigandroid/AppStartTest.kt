/*
 * Launches the app under Robolectric along two routes and checks which activity each one reaches.
 * startAndShow starts the app and prints the activity it reached. It then runs an optional
 * inspection on that activity and saves a screenshot, so the picture shows whatever state the
 * inspection waited for. The second test starts the stub server and remembers a registered user.
 * It then polls the dashboard's view state until the next meal arrives and looks for that meal's
 * name on screen.
 */
package com.fenvinex.jennycraigandroid

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.fenvinex.android.logic.viewmodel.home.DashboardViewModel
import com.fenvinex.jennycraigandroid.utils.JCApplication
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The app's start (README): each route prints the activity reached and saves its screen to target/screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    /**
     * The loaded callback runs before the screenshot is taken; the file is written as
     * target/screens/<name>.png.
     */
    private fun startAndShow(name: String, loaded: (Activity) -> Unit = {}) = AppRunner.start().also {
        println("Reached: ${it.javaClass.name}")
        loaded(it)
        AppRunner.screenshot(it, File("target/screens/$name.png"))
    }

    @Test
    fun newUserReachesLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is JCApplication)
        assertTrue(startAndShow("new-user") is LoginActivity)
    }

    @Test
    fun rememberedRegisteredUserReachesMain_dashboardShowsTheNextMeal() {
        StubServer.start()
        AppRunner.rememberRegisteredUser("member@example.com")
        var next: String? = null
        val main = startAndShow("remembered-user") { main ->
            val home = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container)!!
            // With the fragment as owner, ViewModelProvider returns the DashboardViewModel stored
            // for that fragment, and creates one only if none is stored yet.
            val state = ViewModelProvider(home).get(DashboardViewModel::class.java).viewState
            val end = System.currentTimeMillis() + 20_000
            // Each round runs the main-thread tasks due within the next 50 ms of shadow time, then
            // sleeps 50 ms of real time so background work can post its result; the loop gives up
            // after 20 seconds.
            while (state.value.upNextMeal == null) {
                check(System.currentTimeMillis() < end) { "timed out waiting for the day's menu" }
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50)
            }
            next = state.value.upNextMeal!!.name
        }
        assertTrue(main is MainActivity)
        // next is set inside the callback, so it already holds the meal name by the time this
        // assertion runs.
        assertTrue("$next on the dashboard", texts(main.window.decorView).contains(next))
    }
}
