/*
 * Screen for editing either the motivation text or the daily note, chosen by the "Type" extra, and
 * saving it to the server. onCreate injects the repository, inflates the binding and wires the
 * listeners. It then prefills the entry field from the "Motivationtext" extra. Save hides the
 * keyboard, checks the network, shows the progress bar and launches a coroutine that URL-encodes
 * the trimmed text and calls the matching repository method. getResponseModel hides the progress
 * bar and, when the response flag is 1, plays the tick animation, whose end sets result code 888
 * and goes back.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import androidx.databinding.DataBindingUtil

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.databinding.FragmentUpdateMotivationBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.AddEditDailyNotesRequest
import com.fenvinex.jennycraigandroid.model.api.request.EditMotivationRequest
import com.fenvinex.jennycraigandroid.model.api.response.AddEditDailyNotesResponse
import com.fenvinex.jennycraigandroid.model.api.response.EditMotivationResponse
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.view.onAnimationEnd

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_update_motivation.*
import kotlinx.coroutines.launch

/**
 * Lets the user edit their motivation or daily notes.
 */
class UpdateMotivationActivity : BaseActivity(){

    private lateinit var binding: FragmentUpdateMotivationBinding
    //user selected date
    var calender: Calendar? = null
    /**
     * Filled by component.inject in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var  mRepository: ApiDataSource

    /**
     * Built on first use by casting the application context to ComponentApp, so the application
     * class must be a ComponentApp.
     */
    private val component : AppComponent by lazy {
        (applicationContext as ComponentApp).component
    }

    /**
     * This is the method where we are setting views for each interaction and initializing required fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reaches mRepository, which is lateinit and would throw if read
        // before injection.
        component.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_update_motivation)
        // Runs after setContentView because the back-arrow listener reaches through
        // binding.header.
        initiateclickListeners()
        // The ignore-case equals treats "motivation" and "MOTIVATION" alike; any other value, or a
        // missing extra, falls to the daily-notes branch.
        if(intent!!.getStringExtra("Type").equals("Motivation",true)){
            binding.headerText = this.getString(R.string.motivation)
            tv_edit_moti_text.text = getString(R.string.edit_motivation)
            // When the passed text is the placeholder string itself, it is shown only as a hint so
            // the placeholder is never saved as real content.
            if(getString(R.string.motivate_menu_plan_week_txt)!=intent!!.getStringExtra("Motivationtext"))
            {
                et_motivation_entry_txt.setText(Editable.Factory.getInstance().newEditable(intent!!.getStringExtra("Motivationtext")))
            }
           else{
                et_motivation_entry_txt.hint = resources.getString(R.string.motivate_menu_plan_week_txt)
            }
        }
        else {
            binding.headerText = this.getString(R.string.daily_notes_header)
            tv_edit_moti_text.text = getString(R.string.edit_notes)
            if(getString(R.string.daily_notes_hint_txt)!=intent!!.getStringExtra("Motivationtext")){
                et_motivation_entry_txt.setText(Editable.Factory.getInstance().newEditable(intent!!.getStringExtra("Motivationtext")))
            }else{
                et_motivation_entry_txt.hint = resources.getString(R.string.daily_notes_hint_txt)
            }
        }
        //open keyboard on opening activity
        JCUtils.openKeyboard(et_motivation_entry_txt,this)
    }

    /**
     * This is the method where we are setting click listener to interactable views.
     */
    private fun initiateclickListeners() {
        //listener  when user clicks on save button
        tv_save.setOnClickListener {
            //send analytics event on save motivation
            EventsAnalyticsTracker.saveMotivationEvent()
            // The analytics event is sent on every tap, even when the call below stops at the
            // offline alert.
            callEditMotivationApi()
        }

        //listener when user clicks on back button
        binding.header.ivHeaderArrow.setOnClickListener {
            finish()
        }
        //listener when user clicks on Clear text button
        tv_clear_text.setOnClickListener({
            // Clearing also restores the type-specific hint so the empty field looks like a fresh
            // entry.
            et_motivation_entry_txt.setText(Editable.Factory.getInstance().newEditable(""))
            if(intent!!.getStringExtra("Type").equals("Motivation",true)){
                et_motivation_entry_txt.hint = resources.getString(R.string.motivate_menu_plan_week_txt)
            }else{
                et_motivation_entry_txt.hint = resources.getString(R.string.daily_notes_hint_txt)
            }
        })
    }

    /**
     * URL-encodes the message as UTF-8, returning it unchanged if encoding fails
     */
    private  fun encodeEmoji(message: String): String {
        try {
            // For example "a b" becomes "a+b", and characters outside ASCII, such as emoji, become
            // %XX sequences of their UTF-8 bytes.
            return URLEncoder.encode(message, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            return message
        }
    }

    /**
     * This is the method to call update motivation or daily notes api from the server
     */
    private fun callEditMotivationApi() {
        JCUtils.hideKeyboardFrom(this, et_motivation_entry_txt)
        // When offline, only the alert is shown: no progress bar and no request.
        if (!JCUtils.isNetworkConnected(this)) {
            JCUtils.showNetworkAlert(this)
        } else {
            progressbar_motivationr.visibility = View.VISIBLE
            if(intent!!.getStringExtra("Type").equals("Motivation",true)){
                scope.launch {
                    val text =  et_motivation_entry_txt.text.toString()
                    // The first field is the fixed literal "motivation"; the second is the
                    // encoded, trimmed text, so leading and trailing spaces are never sent.
                    val editedMotivationRequest = EditMotivationRequest("motivation",
                        encodeEmoji(text.trim()))
                    val response = mRepository.editMotivation(editedMotivationRequest)
                    getResponseModel(response)
                }

            }else{
                scope.launch {
                    val text = et_motivation_entry_txt.text.toString()
                    // Daily notes also send the day they belong to, taken from timeStampForAPI.
                    val addEditDailyNotesRequest = AddEditDailyNotesRequest(encodeEmoji(text.trim()),timeStampForAPI())
                    val response = mRepository.addEditDailyNotes(addEditDailyNotesRequest)
                    getResponseModel(response)
                }

            }
        }
    }

    /**
     * Returns the user selected date (or today) formatted as yyyy-MM-dd for the api
     */
    fun timeStampForAPI(): String {
        // A fresh Calendar each call starts at the current time and is replaced by the
        // user-selected date when one is set.
        calender = Calendar.getInstance()
        if (UserLoginDetails.userSelectedDate != null) {
            calender?.time = UserLoginDetails.userSelectedDate!!
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Writes the date back, so when no date was selected, today becomes the stored selected
        // date for later readers.
        UserLoginDetails.userSelectedDate = calender?.time
        // Locale.US keeps ASCII digits, giving a four-digit year, then two-digit month and day
        // joined by hyphens.
        return format.format(calender!!.time)
    }

    /**
     * This is the method to handle the response of updated daily notes / motivation api
     */
    private fun <T>getResponseModel(dataObj:T){
        // Only a Success result is inspected further; the data's runtime type decides which
        // response model's flag is checked.
        if (dataObj is Result.Success<*>) {
            val data = dataObj.data
            if (data is EditMotivationResponse) {
                // A flag of exactly 1 is the only path to the success animation; any other value
                // just hides the progress bar and leaves the screen open.
                if (data.successful==1)
                    runOnUiThread {
                        progressbar_motivationr.visibility = View.GONE
                        showAddedAnimation()
                    }
                else
                    runOnUiThread {
                        progressbar_motivationr.visibility = View.GONE
                    }
            }else{
                val data = dataObj.data
                if (data is AddEditDailyNotesResponse) {
                    if (data.successful == 1)
                        runOnUiThread {
                            progressbar_motivationr.visibility = View.GONE
                            showAddedAnimation()
                        }
                    else
                        runOnUiThread {
                            progressbar_motivationr.visibility = View.GONE
                        }
                }
            } // parse and show in UI

        } else if (dataObj is Result.Error) {
            // An error only hides the progress bar; the entered text stays in the field.
            runOnUiThread {
                progressbar_motivationr.visibility = View.GONE
            }
        }
    }

    /**
     * This method shows add motivation\note animation
     */
    private fun showAddedAnimation() {
        ll_added_icon.visibility = View.VISIBLE
        // The end listener is attached before playAnimation so the finish of this run is caught.
        iv_tick_added.onAnimationEnd {
            // Result code 888 with an empty Intent lets the calling screen tell that a save
            // succeeded before this screen closes.
            setResult(888, Intent())
            onBackPressed()
        }
        iv_tick_added.playAnimation()
    }

}
