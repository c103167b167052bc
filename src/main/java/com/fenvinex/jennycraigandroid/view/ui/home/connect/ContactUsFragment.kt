/*
 * Shows a contact screen with four text rows that each start an outside action: a text message,
 * the phone dialer, an email app chooser, or the center locator activity. onCreateView inflates
 * the layout through view binding and hides the header arrow. onViewCreated then finds each row by
 * ID in the inflated view and attaches its listener. Each of the three contact rows logs an
 * analytics event with its own label before starting its intent.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.connect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentContactUsBinding
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator.CenterLocatorActivity

class ContactUsFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentContactUsBinding.inflate(inflater, container, false)
        // The binding is not kept in a field, so onViewCreated finds its rows with requireView()
        // instead.
        binding.header.ivHeaderArrow.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() returns the root that onCreateView returned, because onViewCreated runs
        // only after that view exists.
        requireView().findViewById<TextView>(R.id.tv_send_sms).setOnClickListener {
            EventsAnalyticsTracker.smsCallEvent("send_message")
            sendMessage()
        }

        requireView().findViewById<TextView>(R.id.tv_call_us).setOnClickListener {
            EventsAnalyticsTracker.smsCallEvent("phone_call")
            makeCall()
        }

        requireView().findViewById<TextView>(R.id.tv_app_feedback).setOnClickListener {
            EventsAnalyticsTracker.smsCallEvent("email_feedback")
            openEmailComposer()
        }

        requireView().findViewById<TextView>(R.id.tv_open_center_locator).setOnClickListener {
            // The locator opens as a separate activity with its own fragment back stack, not as a
            // fragment inside this screen.
            startActivity(Intent(activity as Context, CenterLocatorActivity::class.java))
        }
    }

    private fun sendMessage() {
        val intent = Intent(Intent.ACTION_VIEW)
        // ACTION_VIEW with an sms: URI opens a messaging app with the number filled in and no
        // message body.
        intent.data = Uri.parse("sms:" + "555-010-0100")
        startActivity(intent)
    }

    private fun makeCall() {
        // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so no call
        // permission is needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "1-800-555-0100")))
    }

    private fun openEmailComposer() {
        val emailIntent = Intent(Intent.ACTION_SEND)
        // EXTRA_EMAIL takes a String array of recipients, even when there is only one address.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app-support.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Mobile App Feedback.")
        emailIntent.type = "text/html"
        // createChooser shows the app picker every time, listing the apps that accept ACTION_SEND
        // with the text/html type.
        startActivity(
            Intent.createChooser(
                emailIntent,
                "Send mail"
            )
        )
    }
}
