/*
 * Edits a single account setting chosen by the "UpdateKey" extra (email, password, country, first
 * or last name, jennyId), and shows only the matching input group. Tapping update sends the
 * request to the view model by key. The view model's LiveData results return through observers,
 * which finish the screen with result 888 or 999. An email change takes three steps: request a
 * code, verify it, then call sonicApi. On success the user is signed out, storage is wiped except
 * for a few values, and a new session is opened whose result comes back through invoke. mInfoKey
 * and mOldInfoValue must be set in onCreate before setFields, the listeners or the observers read
 * them.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.databinding.ActivityUpdateInfoBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.UpdateSettingsUsernameRequest
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserResponse
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.network.SonicApi
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.TokenRefreshHelper
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.ChooseMenuDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_update_info.*

import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

/**
 * Implementing the (Boolean, String) function type lets this activity be passed to
 * TokenRefreshHelper.getSessionFromAws as its completion callback.
 */
class UpdateInfoActivity : BaseActivity(), (Boolean, String) -> Unit {
    // Called by TokenRefreshHelper once the session for the new username is established
    override fun invoke(userNameChanged: Boolean, p2: String) {
        // The loader is hidden whatever the outcome; when userNameChanged is false nothing else
        // happens and p2 is ignored.
        mViewModel.loadingVisibility.postValue(View.GONE)
        if (userNameChanged) {
            // This flag has to be written again because handleUsernameResponse cleared all storage
            // before re-login.
            keyValueStorageApi["has_registration_completed"] = true
            // Restores the Fitbit JSON saved before the clear, under the same key getFitBitToken
            // reads, so the token survives the change of account.
            if (fitBitStoredObj != null) {
                keyValueStorageApi["User LoggedIn Details"] = Gson().toJson(fitBitStoredObj)
            }
            mViewModel.showMessageDialog("Your email address has been updated successfully.", "", this)
        }

    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Lazy, so the cast of applicationContext to ComponentApp only happens at the first inject in
     * onCreate.
     */
    private val component: AppComponent by lazy {
        (applicationContext as ComponentApp).component
    }

    @Inject
    lateinit var sonicApi: SonicApi

    /**
     * The "legacy" qualifier picks which KeyValueStorageApi binding is injected; every key read
     * and written here lives in that store.
     */
    @Inject
    @field:Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi

    private lateinit var mViewModel: UpdateInfoViewModel
    /**
     * Mode selector read by setFields, both click handlers and onBackPressed.
     */
    private lateinit var mInfoKey: String
    /**
     * The current value of the setting, shown as the field hint; in email mode it is also sent as
     * the old address in both code steps.
     */
    private lateinit var mOldInfoValue: String
    private lateinit var mBinding: ActivityUpdateInfoBinding
    /**
     * Non-null only if a Fitbit entry existed when the username response arrived; invoke writes it
     * back.
     */
    private var fitBitStoredObj: FitBitTokenResponse? = null
    /**
     * These three flags start false, meaning masked, and each one flips on every tap of its eye
     * icon.
     */
    private var mIsOldPasswordVisible: Boolean = false
    private var mIsNewPasswordVisible: Boolean = false
    private var mIsConfirmPasswordVisible: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, which reads the lateinit factory.
        component.inject(this)
        mViewModel = ViewModelProvider(this, factory).get(UpdateInfoViewModel::class.java)
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_update_info)
        // Both extras are required; if either is missing, the !! throws and the screen never
        // builds.
        mInfoKey = intent.getStringExtra("UpdateKey")!!
        mOldInfoValue = intent.getStringExtra("UpdateValue")!!
        mBinding.viewModel = mViewModel
        mViewModel.loadingVisibility.postValue(View.GONE)
        // setFields must run after mInfoKey is set and after the binding has inflated the views it
        // toggles.
        setFields()
        initializeClickListeners()
        initializeLiveDataObserver()

    }

    private fun initializeLiveDataObserver() {
        // Once the code is sent, the code input appears, and the email field's key listener is
        // removed. This locks the address the code was issued for, since updateUsername later
        // reads that same field again.
        mViewModel.mChangeEmailCodeSuccess.observe(this, {
            if (it) {
                et_new_email.clearFocus()
                ll_change_email_code.visibility = View.VISIBLE
                et_change_email_code.requestFocus()
                et_new_email.keyListener = null
            }
        })
        mViewModel.mEmailCodeMatchSuccess.observe(this, {
            if (it)
                // Uses the same trim and lowercase as the code request, so the username sent is
                // the address that was verified.
                updateUsername(et_new_email.text.toString().trim().lowercase(Locale.getDefault()))
        })
        // Unlike the other observers, this one ignores the emitted value: any emission finishes
        // with 888.
        mViewModel.mNotifyActivityFinish.observe(this, {
            setResult(888)
            finish()
        })
        mViewModel.mNotifyPasswordChangeSuccess.observe(this, {
            if (it) {
                // Result 999 lets the caller tell a password change apart from other field
                // updates, which return 888.
                setResult(999)
                finish()
            }
        })

        mViewModel.mNotifyFieldsUpdatedSuccess.observe(this, {
            if (it) {
                setResult(888)
                finish()
            }
        })


    }

    private fun initializeClickListeners() {
        tv_update_data.setOnClickListener {
            when (mInfoKey) {
                "username" -> {
                    changeEmail()
                }
                "password" -> {
                    if (validatePasswordFields()) {
                        mViewModel.changeAwsPassword(
                            et_old_password.text.toString().trim(),
                            et_new_password.text.toString().trim(),
                            this
                        )
                    }
                }
                "country" ->{
                    var country = tv_selected_country_name.text.toString().trim()
                    // Only the exact label "United States of America" becomes "USA"; any other
                    // text, for example "Canada", becomes "CANADA".
                    country = if (country == "United States of America") "USA" else "CANADA"
                    mViewModel.updateFieldsInfo(country, mInfoKey, this)
                }
                else -> {
                    // Blank or whitespace-only input is rejected with a toast; otherwise the
                    // trimmed text is sent under the current key.
                    if (et_field_value.text.toString().trim().isNotEmpty()) {
                        mViewModel.updateFieldsInfo(
                            et_field_value.text.toString().trim(),
                            mInfoKey,
                            this
                        )
                    } else {
                        JCUtils.showToast("Please enter in field", this)
                    }
                }
            }
        }

        // The label and its container both open the same picker, so a tap anywhere on the row
        // works.
        tv_selected_country_name.setOnClickListener {
            showSelectCountryDialog()
        }

        ll_country_change_parent.setOnClickListener {
            showSelectCountryDialog()
        }

        mBinding.header.ivHeaderArrow.setOnClickListener {

            // Follows the same rule as onBackPressed: only email mode asks before discarding;
            // every other mode just closes.
            when (mInfoKey) {
                "username" -> {
                    showDiscardChangesDialog()
                }
                else -> {
                    finish()
                }
            }
        }

        // Each eye icon works the same way: when its flag is false, the text is shown in plain
        // form and the flag is set; the next tap masks it again and clears the flag.
        iv_ic_password_visibility_old.setOnClickListener {

            if (mIsOldPasswordVisible) {
                et_old_password.setPasswordVisibility(
                    iv_ic_password_visibility_old,
                    R.drawable.pass_icon_hide
                )
                mIsOldPasswordVisible = false
            } else {
                et_old_password.setPasswordVisibility(
                    iv_ic_password_visibility_old,
                    R.drawable.pass_icon_show
                )
                mIsOldPasswordVisible = true
            }
        }
        iv_ic_password_visibility_new.setOnClickListener {
            if (mIsNewPasswordVisible) {
                et_new_password.setPasswordVisibility(
                    iv_ic_password_visibility_new,
                    R.drawable.pass_icon_hide
                )
                mIsNewPasswordVisible = false
            } else {
                et_new_password.setPasswordVisibility(
                    iv_ic_password_visibility_new,
                    R.drawable.pass_icon_show
                )
                mIsNewPasswordVisible = true
            }

        }
        iv_ic_password_visibility_confirm.setOnClickListener {
            if (mIsConfirmPasswordVisible) {
                et_confirm_password.setPasswordVisibility(
                    iv_ic_password_visibility_confirm,
                    R.drawable.pass_icon_hide
                )
                mIsConfirmPasswordVisible = false
            } else {
                et_confirm_password.setPasswordVisibility(
                    iv_ic_password_visibility_confirm,
                    R.drawable.pass_icon_show
                )
                mIsConfirmPasswordVisible = true
            }

        }
    }

    private fun showSelectCountryDialog() {
        // These two labels are exactly the strings that setFields writes and that the update
        // handler converts to "USA" or "CANADA".
        ChooseMenuDialogFragment.newInstance(
            arrayListOf("United States of America", "Canada"),
                "Choose Country"
        ).show(supportFragmentManager, "ChooseCountry")

    }

    // The "hide" icon masks the text, any other icon shows it in plain text
    private fun EditText.setPasswordVisibility(
        ivPasswordEyeIcon: ImageView,
        drawable: Int
    ) {
        // The drawable passed in both sets the icon and decides the masking, so the icon always
        // matches the input type.
        inputType = if (drawable == R.drawable.pass_icon_hide) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        ivPasswordEyeIcon.setImageResource(drawable)
        // Moves the caret to the end of the text after the input type changes.
        setSelection(length())
    }

    /**
     * Checks run in order and the first failure decides the toast. Empty checks use the raw text,
     * while the rule check and the comparisons use trimmed text. The current password is checked
     * against the locally stored one before any network call.
     */
    private fun validatePasswordFields(): Boolean {
        val msg: String = if (et_old_password.text.toString().isEmpty()) {
            "Please enter current password"
        } else if (et_new_password.text.toString().isEmpty()) {
            "Please enter new password"
        } else if (!JCUtils.passwordValidation(et_new_password.text.toString().trim())) {
            "Password should be at least six characters with a number"
        } else if (et_confirm_password.text.toString().isEmpty()) {
            "Please enter confirm password"
        } else if (et_new_password.text.toString().trim() != et_confirm_password.text.toString().trim()) {
            "Passwords must match."
        } else if (et_old_password.text.toString().trim() != TokenRefreshHelper.getStoredPassword(this).trim()
        ) {
            "Incorrect Current Password"
        } else {
            return true
        }
        // Only the mismatch case moves focus, to the new password field, so the user can retype
        // it.
        if (msg.contains("Passwords must match.")) {
            et_new_password.requestFocus()
        }
        JCUtils.showToast(msg, this)
        return false
    }

    private fun changeEmail() {
        // The phase depends on whether the code row is visible, which only the code-sent observer
        // changes. Before that, a tap requests a code; after it, a tap verifies the code.
        if (ll_change_email_code.visibility == View.VISIBLE) {
            if (et_change_email_code.text.toString().trim().isNotEmpty()) {
                mViewModel.verifyAttribute(
                    mOldInfoValue,
                    et_change_email_code.text.toString().trim(),
                    this,
                    et_new_email.text.toString().trim().lowercase(Locale.getDefault())
                )
            } else {
                JCUtils.showToast("Please enter a reset code", this)
            }
        } else {
            // A non-empty, valid address is lowercased before the request; the old value goes
            // along so the view model can tell which account to change.
            if (et_new_email.text.toString().trim().isNotEmpty() &&
                JCUtils.isEmailValid(et_new_email.text.toString().trim())
            ) {
                mViewModel.changeUserEmailAttribute(
                    et_new_email.text.toString().trim().lowercase(Locale.getDefault()),
                    mOldInfoValue,
                    this
                )
            } else {
                JCUtils.showToast("Please enter a valid email address", this)
            }

        }

    }

    private fun setFields() {

        // Each mode makes exactly one input group visible. A key not listed here shows no group
        // and leaves the header unchanged, yet the update button would still read et_field_value.
        when (mInfoKey) {
            "username" -> {
                mBinding.header.setHeaderText(getString(R.string.edit_email))
                ll_edit_email_parent.visibility = View.VISIBLE
                et_new_email.hint = mOldInfoValue
                et_new_email.setSelection(et_new_email.text.length)
                JCUtils.openKeyboard(et_new_email, this)
            }
            "password" -> {
                ll_change_password_parent.visibility = View.VISIBLE
                mBinding.header.setHeaderText(getString(R.string.edit_password))
                JCUtils.openKeyboard(et_old_password, this)
            }
            "country" -> {
                mBinding.header.setHeaderText(getString(R.string.edit_country))
                ll_country_change_parent.visibility = View.VISIBLE
                // Any stored value other than "USA" is shown as Canada.
                if (mOldInfoValue != "USA"){
                    tv_selected_country_name.setText("Canada")
                }
                else{
                    tv_selected_country_name.setText("United States of America")
                    }
                }
            else -> {
                when (mInfoKey) {
                    "firstName" -> {
                        tv_field_header.text = getString(R.string.first_name)
                        et_field_value.hint = mOldInfoValue
                        // The jennyId branch below skips this caret placement; otherwise it
                        // matches the name branches.
                        et_field_value.setSelection(et_field_value.text.length)
                        ll_names_change_parent.visibility = View.VISIBLE
                        mBinding.header.setHeaderText(getString(R.string.edit_first_name))
                        JCUtils.openKeyboard(et_field_value, this)
                    }
                    "lastName" -> {
                        tv_field_header.text = getString(R.string.last_name)
                        et_field_value.hint = mOldInfoValue
                        et_field_value.setSelection(et_field_value.text.length)
                        ll_names_change_parent.visibility = View.VISIBLE
                        mBinding.header.setHeaderText(getString(R.string.edit_last_name))
                        JCUtils.openKeyboard(et_field_value, this)
                    }
                    "jennyId" -> {
                        tv_field_header.text = getString(R.string.jenny_id_txt)
                        et_field_value.hint = mOldInfoValue
                        ll_names_change_parent.visibility = View.VISIBLE
                        mBinding.header.setHeaderText(getString(R.string.edit_jenny_id))
                        JCUtils.openKeyboard(et_field_value, this)
                    }
                }

            }
        }
    }

    override fun onBackPressed() {
        when (mInfoKey) {
            "username" -> {
                showDiscardChangesDialog()
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * The dialog has no title and ignores outside touches. Discarding finishes without setting a
     * result, so the caller receives the default cancelled result.
     */
    private fun showDiscardChangesDialog() {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            builder.setMessage(getString(R.string.discrad_changes_text))
            builder.setPositiveButton(getString(R.string.discard_changes)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            builder.setNegativeButton(getString(R.string.keep_editing)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

    }

    /**
     * Public, taking Any and showing its toString(); only the label changes, and the update tap
     * reads the label back.
     */
    fun setSelectedCountry(dataObj: Any) {
        tv_selected_country_name.text = dataObj.toString()
    }

    private fun updateUsername(email: String) {
        // The new address is sent with a fixed "username" body. Work is subscribed on the io
        // scheduler, results are delivered on the main thread, and the disposable is kept in the
        // base class's composite.
        val cognitoResponseObserver = sonicApi.updateSettingsUsernameData(
            email,
            UpdateSettingsUsernameRequest("username")
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::handleUsernameResponse, this::handleError)
        mCompositeDisposable.add(cognitoResponseObserver)
    }

    private fun handleUsernameResponse(userResponse: CheckUserResponse) {
        // A non-null messageType is treated as failure: only the loader is hidden and no message
        // is shown.
        if (userResponse.messageType != null) {
            mViewModel.loadingVisibility.postValue(View.GONE)
        } else {
            // The Fitbit token, stored password, tutorial flag and image path are captured here,
            // before clear() wipes them.
            fitBitStoredObj = getFitBitToken()
            val password = TokenRefreshHelper.getStoredPassword(this)
            val tutorialShown = keyValueStorageApi["tutorialShown", false]
            val imagePath = keyValueStorageApi["USERIMAGE_PATH",""]
            // Signs out the old user, found by the stored "Logged_User_Name", before the new
            // session is opened.
            UserLoginDetails.getAwsUserPool(this)!!.getUser(
                keyValueStorageApi["Logged_User_Name", ""]!!
            ).signOut()
            // Clear everything but the values that must survive re-login
            keyValueStorageApi.clear()
            keyValueStorageApi["tutorialShown"] = tutorialShown
            keyValueStorageApi["USERIMAGE_PATH"] = imagePath!!

            // Drops the cached session so getSessionFromAws signs in again as the new lowercased
            // address with the saved password. Its result comes back through invoke.
            UserLoginDetails.userSession = null
            TokenRefreshHelper.getSessionFromAws(
                keyValueStorageApi,
                et_new_email.text.toString().trim().lowercase(Locale.getDefault()),
                this,
                this,
                password
            )

        }
    }

    private fun getFitBitToken(): FitBitTokenResponse? {
        // Returns null when the key is missing or holds an empty string; otherwise the stored JSON
        // is parsed into a FitBitTokenResponse.
        val fitBitTokenResponse = keyValueStorageApi["User LoggedIn Details", ""]
        if (fitBitTokenResponse != null && fitBitTokenResponse.isNotEmpty()) {
            return Gson().fromJson(
                fitBitTokenResponse,
                FitBitTokenResponse::class.java
            )
        }
        return null
    }

    private fun handleError(t: Throwable) {
        // Any error from the username call hides the loader and shows one generic toast; the email
        // and code fields stay as they are, so the user can try again.
        mViewModel.loadingVisibility.postValue(View.GONE)
        JCUtils.showToast("Unable to update your email address. Please try again.", this)
    }


}
