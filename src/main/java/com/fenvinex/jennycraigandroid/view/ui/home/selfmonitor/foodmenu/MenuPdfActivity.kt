/*
 * Lets the user pick a seven-day range, asks the server through RequestInterface for a menu PDF
 * covering it, and shows that PDF in a WebView through the Google Docs viewer. initialize sets a
 * default range ending today, and onDateSelected moves the range when the date picker reports a
 * new start. Apply sends the range through callMenuPdfAPI, and menuPdfResponse routes the reply.
 * On success, showPdf loads the viewer and the header button becomes a share button that builds an
 * email from the stored response. The progress dialog opens before the request and is dismissed
 * either on a failure branch or in onPageFinished.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.databinding.ActivityMenuPdfBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.api.request.PdfMenuRequest
import com.fenvinex.jennycraigandroid.model.api.response.MenusPdfResponse
import com.fenvinex.jennycraigandroid.model.ui.SelectedCalenderDate
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_menu_pdf.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class MenuPdfActivity : BaseActivity(), View.OnClickListener, JCUtils.Callbacks {


    @Inject
    lateinit var requestInterface: RequestInterface

    private val component: AppComponent by lazy {
        (this.applicationContext as ComponentApp).component
    }
    private lateinit var binding: ActivityMenuPdfBinding
    /**
     * Set only when a successful response carries a PDF URL; until then the share button's click
     * does nothing.
     */
    private var pdfResponseObj: MenusPdfResponse? = null
    /**
     * The on-screen date form; onClick splits this text on "/" back into month, day and year, so
     * the two must stay in step.
     */
    private val displayFormatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    /**
     * The form sent to the server in PdfMenuRequest.
     */
    private val apiFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Both range ends are lateinit, so initialize must assign them before any Apply click reads
     * them.
     */
    private lateinit var weekStartDate: String
    private lateinit var weekEndDate: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_menu_pdf)
        // Hidden until a PDF loads; menuPdfResponse makes it visible again as the share button.
        binding.header.ivHeaderButton.visibility = View.GONE
        initialize()
    }

    private fun initialize() {

        val cal = Calendar.getInstance()

        tv_last_day_week.text = displayFormatter.format(cal.time)

        // The end is formatted before cal is moved, because the add below mutates the same
        // Calendar.
        weekEndDate = apiFormatter.format(cal.time)

        // Going back 6 days makes an inclusive seven-day range that ends today.
        cal.add(Calendar.DAY_OF_MONTH, -6)

        tv_first_day_week.text = displayFormatter.format(cal.time)

        weekStartDate = apiFormatter.format(cal.time)

        tv_first_day_week.setOnClickListener(this)
        tv_apply.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        binding.header.ivHeaderArrow.setOnClickListener(this)

        // The share flow only proceeds once a PDF response has been stored.
        binding.header.ivHeaderButton.setOnClickListener {
            pdfResponseObj?.let {
                EventsAnalyticsTracker.sharePdfEvent(weekStartDate, weekEndDate)
                openEmailComposer(it)
            }
        }
    }

    private fun showPdf(url: String) {

        webview_pdf.settings.setSupportZoom(true)
        webview_pdf.settings.builtInZoomControls = true
        webview_pdf.settings.displayZoomControls = false
        webview_pdf.settings.javaScriptEnabled = true
        webview_pdf.settings.displayZoomControls = false

        webview_pdf.loadUrl(url)

        // Each call installs a new client, so its page-started flag begins false on every retry.
        webview_pdf.webViewClient = object : WebViewClient() {

            var isOnPageStarted = false

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                isOnPageStarted = true
            }

            override fun onPageFinished(view: WebView, url: String) {

                // The flag is set only by onPageStarted, so a finish seen without a start falls to
                // the reload branch.
                if (isOnPageStarted) {
                    // Closes the dialog left open by the success branch of menuPdfResponse.
                    ProgressDialogUtils.dismiss()
                    // removes the viewer's toolbar from the loaded page
                    webview_pdf.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()")
                    // The WebView is shown only after the page finishes and the viewer toolbar has
                    // been removed.
                    webview_pdf.visibility = View.VISIBLE
                } else {
                    // no page start was seen yet, so load again
                    showPdf(url)
                }
            }

        }

        webview_pdf.invalidate()
        webview_pdf.clearCache(true)
        webview_pdf.clearSslPreferences()
        webview_pdf.clearHistory()
        webview_pdf.loadUrl(url)

    }

    /**
     * Start dates more than 30 days ahead are rejected. The limit includes the current time of
     * day, because it is built from the current time plus 30 days.
     */
    override fun onDateSelected(calendar: Calendar) {

        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_MONTH, 30)

        if (calendar.time.after(cal.time)) {
            JCUtils.showToast(
                "Selected date cannot be more than 30 days in future from current date.",
                this
            )
        } else {

            tv_first_day_week.text = displayFormatter.format(calendar.time)

            // The start is stored before the add below, because that add changes the caller's
            // Calendar in place.
            weekStartDate = apiFormatter.format(calendar.time)

            // The end date is start plus 6, which keeps the range at seven days inclusive.
            calendar.add(Calendar.DAY_OF_MONTH, 6)

            tv_last_day_week.text = displayFormatter.format(calendar.time)

            weekEndDate = apiFormatter.format(calendar.time)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.iv_header_arrow, R.id.tv_cancel -> finish()

            R.id.tv_first_day_week -> {

                // This reads the shown start back from the view text: index 2 is the year, 0 the
                // month and 1 the day. They are passed to SelectedCalenderDate in that order.
                val first_week_date = tv_first_day_week.text.split("/")
                JCUtils.openDatePicker(
                    this, this, SelectedCalenderDate(
                        first_week_date[2].toInt(), first_week_date[0].toInt(),
                        first_week_date[1].toInt()
                    )
                )
            }

            R.id.tv_apply -> {
                // Sends whatever range the fields hold now, either the default or the last
                // accepted selection.
                callMenuPdfAPI(weekStartDate, weekEndDate)
            }
        }

    }

    /**
     * The parameters shadow the fields of the same name. The request runs on the io scheduler,
     * results are handled on the main thread, and the subscription is kept in
     * mCompositeDisposable.
     */
    private fun callMenuPdfAPI(weekStartDate: String, weekEndDate: String) {
        if (JCUtils.isNetworkConnected(this)) {
            ProgressDialogUtils.showDialog(this)
            mCompositeDisposable.add(
                requestInterface.getMenuPdfUrl(PdfMenuRequest(weekStartDate, weekEndDate))
                    .observeOn(AndroidSchedulers.mainThread()) .subscribeOn(Schedulers.io())
                    .subscribe({ pdfResponse -> menuPdfResponse(pdfResponse) }, { throwable -> handleError(throwable) })
            )
        } else
            noInternetAvailable()
    }

    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(this)
    }

    private fun menuPdfResponse(pdfResponse: MenusPdfResponse) {
        when {
            // A non-null messageType wins over every other field, so a maintenance reply is
            // reported even if successful is 1.
            pdfResponse.messageType != null -> {
                ProgressDialogUtils.dismiss()
                JCUtils.showAlertMessageDialog(this, getString(R.string.maintenance_error))
            }
            // With a PDF URL the progress dialog stays up on this branch and is dismissed in
            // onPageFinished once the viewer page loads.
            pdfResponse.successful == 1 -> {
                if (pdfResponse.pdfUrl != null) {
                    binding.header.tvHeaderText.visibility = View.GONE
                    binding.header.ivHeaderButton.visibility = View.VISIBLE
                    ll_email_week_selection.visibility = View.GONE
                    pdfResponseObj = pdfResponse
                    showPdf("https://docs.google.com/gview?embedded=true&url=${pdfResponse.pdfUrl}")
                } else {
                    ProgressDialogUtils.dismiss()
                    JCUtils.showToast(pdfResponse.message, this)
                }
            }
            // A 404 reply shows the server message, the same as the fallback branch below.
            pdfResponse.error == 404 -> {
                ProgressDialogUtils.dismiss()
                JCUtils.showToast(pdfResponse.message, this)
            }
            else -> {
                ProgressDialogUtils.dismiss()
                JCUtils.showToast(pdfResponse.message, this)
            }
        }
    }

    /**
     * A network or parse failure only closes the dialog and shows the user no message.
     */
    private fun handleError(error: Throwable) {
        ProgressDialogUtils.dismiss()
    }

    private fun openEmailComposer(pdfResponse: MenusPdfResponse) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        val simpleDateFormat= SimpleDateFormat("MMMM d, yyyy", Locale.US)
        // If weekstart does not convert to a date, the non-null assertion throws, and the share
        // fails before the chooser opens.
        val date = JCUtils.convertStringToDate(pdfResponse.weekstart)!!
        val msg = "Click the link below to view a pdf of your Jenny Craig menu and tracking details for the week starting on ${simpleDateFormat.format(date)}."
        intent.putExtra(
            Intent.EXTRA_TEXT, "$msg\n\n${pdfResponse.pdfUrl}"
        )

        // The chooser lets the user pick any app that accepts plain text, not only email.
        val chooser = Intent.createChooser(intent, "Share via")

        startActivity(chooser)
        // The email event is logged once the chooser has been started, whether or not the user
        // finishes sending.
        EventsAnalyticsTracker.emailProgressEvent()
    }
}
