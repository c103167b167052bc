/*
 * Shows a prompt for clearing self-reported weight tracking; continuing swaps in
 * ClearTrackingHistoryFragment with the weight info from the launch intent, while dismiss and
 * cancel just finish the activity. A result handler closes the progress dialog and, only when a
 * ResetGoalResponse reports successful equal to 1, shows a confirmation whose Ok button resets the
 * selected date and returns to MainActivity.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.response.ResetGoalResponse
import com.fenvinex.jennycraigandroid.model.api.response.SettingsWeightInfo
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import javax.inject.Inject

class ClearTrackingActivity : BaseActivity() {

    private var isSonicAvailable = 0

    /**
     * Set by component.inject in onCreate; reading it or mRepository earlier throws because the
     * lateinit is still unset.
     */
    @Inject
    lateinit var mPostApi: RequestInterface

    /**
     * Stays null when the intent lacks the "weightInfoObject" extra, and is then passed to the
     * fragment as null.
     */
    private var weightInfo: SettingsWeightInfo? = null

    private val component: AppComponent by lazy {
        (applicationContext as ComponentApp).component
    }
    private val mRepository by lazy {
        ApiDataSource(mPostApi)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches mPostApi, since mRepository's lazy initializer reads
        // it.
        component.inject(this)
        setContentView(R.layout.activity_clear_tracking)
        if (intent.hasExtra("weightInfoObject"))
                weightInfo = intent?.extras!!.get("weightInfoObject") as SettingsWeightInfo?
        listeners()
    }

    private fun listeners(){
        findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener{
            finish()
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_clear_tracking_continue).setOnClickListener {
            // The back-stack entry lets Back pop the fragment and return to this prompt instead of
            // closing the activity.
            supportFragmentManager.beginTransaction().replace(R.id.clear_tracking_container,
                    ClearTrackingHistoryFragment.newInstance(weightInfo)).addToBackStack("clearTrackingFragment").commit()
        }

    }

    private fun showTrackingDialog(){
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Self-reported weights and measurements have been cleared from your account.")

        builder.setPositiveButton("Ok") { dialog, _ ->
            dialog.dismiss()
            UserLoginDetails.userSelectedDate = null
            val pagerSliderIntent = Intent(this@ClearTrackingActivity, MainActivity::class.java)
            // If MainActivity is already in the task, activities above it, including this one, are
            // finished.
            pagerSliderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(pagerSliderIntent)
        }
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog don't dismiss it.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    private fun <T> getResponseModel(dataObj: T?) {
        ProgressDialogUtils.dismiss()
        // Other payload types, or a successful value other than 1, only close the progress dialog.
        if (dataObj is Result.Success<*>) {
            if (dataObj.data is ResetGoalResponse) {
                if ((dataObj.data as ResetGoalResponse).successful == 1) {
                    // Posts the dialog to the main thread in case the result arrives on another
                    // thread.
                    runOnUiThread { showTrackingDialog() }
                }
            }
        } else if (dataObj is Result.Error) {
            ProgressDialogUtils.dismiss()
        }
    }
}
