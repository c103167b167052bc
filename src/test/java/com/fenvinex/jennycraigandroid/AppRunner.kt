package com.fenvinex.jennycraigandroid

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.fenvinex.jennycraigandroid.utils.TokenRefreshHelper
import com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Starts the app as its launcher does and follows the activities it starts. */
object AppRunner {
    init { HostKeyStore.install() }

    val prefs get() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("FenviNexPrefs", Context.MODE_PRIVATE)

    fun rememberRegisteredUser(email: String) = prefs.edit().putString("Logged_User_Name", email)
        .putBoolean("is_remember_checked", true).putBoolean("has_registration_completed", true).commit()

    /** A member that the pool knows, remembered as a finished sign-in leaves one (with its password stored). */
    fun rememberMember(email: String, password: String = "Secret123!") {
        StubServer.post("cognito/_seed", """{"email":"$email","password":"$password","given_name":"Ann","family_name":"Lee","confirmed":true}""")
        TokenRefreshHelper.storePassword(RuntimeEnvironment.getApplication(), password)
        rememberRegisteredUser(email)
    }

    /** The activity that the splash screen hands on to, once started. */
    fun start(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        return follow(splash)
    }

    fun follow(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: return from
        val next = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
        ShadowLooper.idleMainLooper(Duration.ofMillis(500).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
        return next
    }

    fun screenshot(activity: Activity, file: File) {
        val view: View = activity.window.decorView
        // lists bind the rows of their first layout afterwards, on the main looper: lay out again once they have
        repeat(2) {
            ShadowLooper.idleMainLooper()
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
        }
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** [v] and every view inside it. */
fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The texts of the TextViews in [v]. */
fun texts(v: View) = views(v).mapNotNull { (it as? TextView)?.text?.toString() }
