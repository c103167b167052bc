/*
 * Hosts the login and sign-up fragments in one container and swaps between them from two header
 * buttons. It tracks the chosen tab in isLoginSelected and colors the two labels to match. Each
 * swap first clears the back stack, so only screens pushed later, such as the password reset
 * screen, sit on it, and back pops those before finishing the activity. It also forwards result
 * code 555 to whichever of the two fragments is showing.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), View.OnClickListener {

    // Starts true to match the label colors set in initView. The buttons act only when switching
    // to the other tab, so a repeated tap does nothing.
    private var isLoginSelected = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
        replaceFragment(RegisterFragment())
    }

    private fun initView() {
        btn_login.setOnClickListener(this)
        btn_signup.setOnClickListener(this)
        setButtonColor(
            ContextCompat.getColor(
                this,
                R.color.green
            ), ContextCompat.getColor(this, R.color.grey)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> {
                // The keyboard is hidden on every tap, even when the tab is already selected.
                JCUtils.hideKeyboardFrom(v.context, v)
                if (!isLoginSelected) {
                    isLoginSelected = true
                    setButtonColor(
                        ContextCompat.getColor(this, R.color.green),
                        ContextCompat.getColor(this, R.color.grey)
                    )
                    replaceFragment(LoginFragment())
                }
            }
            R.id.btn_signup -> {
                JCUtils.hideKeyboardFrom(v.context, v)
                if (isLoginSelected) {
                    isLoginSelected = false
                    setButtonColor(
                        ContextCompat.getColor(this, R.color.grey),
                        ContextCompat.getColor(this, R.color.green)
                    )
                    replaceFragment(SignUpFragment())
                }
            }
        }

    }

    private fun setButtonColor(loginColor: Int, signUpColor: Int) {
        txt_login.setTextColor(loginColor)
        txt_signup.setTextColor(signUpColor)
    }

    private fun replaceFragment(mFragment: Fragment) {
        // Popping with a null name and INCLUSIVE empties the whole stack synchronously, so nothing
        // pushed from the old tab remains when the replace is committed.
        supportFragmentManager.popBackStackImmediate(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        // The replace is not added to the back stack, so back from a tab screen finishes the
        // activity.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_login_container,
                mFragment
            )
            .commit()


    }

    // Back pops one pushed screen at a time, and with an empty stack the activity closes.
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }


    override fun onDestroy() {
        // Logged before super.onDestroy on every destroy, including the finish in
        // navigateToHomeScreen.
        EventsAnalyticsTracker.appKillEvent()
        super.onDestroy()
    }

    fun navigateToHomeScreen() {

        val intentActivity = Intent(this, MainActivity::class.java)
        startActivity(intentActivity)

        // Finishing removes the login screen, so back from MainActivity does not return here.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result code is ignored. For 555, only a SignUpFragment or LoginFragment in the
        // container is notified, each through its own method.
        if (resultCode == 555) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_login_container)


            if (fragment is SignUpFragment) {
                fragment.userConfirmedSucess()
            } else if (fragment is LoginFragment) {
                fragment.userConfirmedSuccess()
            }


        }
    }


}
