package com.fenvinex.jennycraigandroid

import com.fenvinex.jennycraigandroid.utils.JCApplication
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The app's start (README): each route prints the activity reached and saves its screen to target/screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private fun startAndShow(name: String) = AppRunner.start().also {
        println("Reached: ${it.javaClass.name}")
        AppRunner.screenshot(it, File("target/screens/$name.png"))
    }

    @Test
    fun newUserReachesLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is JCApplication)
        assertTrue(startAndShow("new-user") is LoginActivity)
    }

    @Test
    fun rememberedRegisteredUserReachesMain() {
        AppRunner.rememberRegisteredUser("member@example.com")
        assertTrue(startAndShow("remembered-user") is MainActivity)
    }
}
