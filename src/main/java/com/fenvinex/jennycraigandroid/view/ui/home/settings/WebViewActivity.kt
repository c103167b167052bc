/*
 * Shows one document in a WebView, chosen by which intent extra is present. PDF extras are wrapped
 * in a Google Docs viewer URL; with no known extra, a privacy policy page loads instead. onCreate
 * binds the layout, then initializeWebView sets the header and share-button visibility and calls
 * either showPdf or setUpHtmlWebView. The PDF path reloads until a page start is seen, then hides
 * the progress view and removes the viewer toolbar. The HTML path sends link taps through
 * handleUrl, and the header button shares the PDF link through a chooser.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings

import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.ActivityWebViewBinding
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker

import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : AppCompatActivity() {
    // Assigned in onCreate before initializeWebView runs, which reads and writes it right away.
    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        initializeWebView()
        binding.header.ivHeaderArrow.setOnClickListener { finish() }
        // The button is visible only for these two extras. The checks run in the same order as in
        // initializeWebView, so the shared link matches the PDF on screen.
        binding.header.ivHeaderButton.setOnClickListener {
            if (intent.hasExtra("isStartingGuidePdf")) {
                openEmailComposer("https://docs.google.com/gview?embedded=true&url=" + intent.getStringExtra("isStartingGuidePdf"))
            } else if (intent.hasExtra("isGroceryListPdf")){
                openEmailComposer("https://docs.google.com/gview?embedded=true&url=" + intent.getStringExtra("isGroceryListPdf"))
            }

        }
    }

    private fun initializeWebView() {
        // Extras are checked in a fixed order and the first match wins. For example, an intent
        // with both isGroceryListPdf and healthyHabbitsPdf shows the grocery guide with the share
        // button visible.
        if (intent.hasExtra("isStartingGuidePdf")) {
            binding.headerText = getString(R.string.getting_starting_guide_caps)
            binding.header.tvHeaderText.textSize = resources.getDimension(R.dimen.jc_header_text_size_new)
            showPdf("https://docs.google.com/gview?embedded=true&url=" + intent.getStringExtra("isStartingGuidePdf"))
            binding.header.ivHeaderButton.visibility= View.VISIBLE
        } else if (intent.hasExtra("isGroceryListPdf")) {
            binding.headerText =getString(R.string.grocery_guide)
            showPdf("https://docs.google.com/gview?embedded=true&url=" + intent.getStringExtra("isGroceryListPdf"))
            binding.header.ivHeaderButton.visibility= View.VISIBLE
        } else if (intent.hasExtra("healthyHabbitsPdf")) {
            binding.headerText = getString(R.string.healthy_habbits_guide)
            showPdf("https://docs.google.com/gview?embedded=true&url=" + intent.getStringExtra("healthyHabbitsPdf"))
            binding.header.ivHeaderButton.visibility= View.GONE
        } else if (intent.hasExtra("portionSizeChartPdf")) {
            binding.headerText = getString(R.string.portion_size_chart)
            showPdf("https://docs.google.com/gview?embedded=true&url=" + intent.getStringExtra("portionSizeChartPdf"))
            binding.header.ivHeaderButton.visibility= View.GONE
        } else if (intent.hasExtra("flavorEnhancersFoods")) {
            binding.headerText = getString(R.string.flavor_enhancers)
            binding.header.tvHeaderText.textSize = resources.getDimension(R.dimen.jc_header_medium_text_size)
            showPdf("https://docs.google.com/gview?embedded=true&url=" + intent.getStringExtra("flavorEnhancersFoods"))
            binding.header.ivHeaderButton.visibility= View.GONE
        } else {
            setUpHtmlWebView(getString(R.string.privacy_url))
            binding.headerText = getString(R.string.privacy_policy)
            binding.header.ivHeaderButton.visibility= View.GONE
        }
    }

    private fun showPdf(url: String) {
        webview_html.settings.setSupportZoom(true)
        webview_html.settings.builtInZoomControls = true
        webview_html.settings.displayZoomControls = false
        webview_html.settings.javaScriptEnabled = true
        // Each showPdf call installs a new client, so isOnPageStarted starts false for every load
        // attempt.
        webview_html.webViewClient = object : WebViewClient() {
            var isOnPageStarted = false
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                isOnPageStarted = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // If a finish arrives without a start on this client, showPdf runs again with the
                // finished URL. That builds a fresh client and reloads, and this repeats until a
                // start is observed.
                if (isOnPageStarted) {
                    pd.visibility = View.GONE
                    // Hide the document viewer's toolbar
                    webview_html.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()")
                    // The WebView is shown only after the toolbar-removal script has been queued.
                    webview_html.visibility = View.VISIBLE
                } else {
                    showPdf(url)
                }
            }
        }
        webview_html.invalidate()
        // Cache, SSL choices and history are cleared before every load, including retries from
        // onPageFinished.
        webview_html.clearCache(true)
        webview_html.clearSslPreferences()
        webview_html.clearHistory()
        webview_html.loadUrl(url)
    }

    private fun setUpHtmlWebView(url: String) {
        webview_html.settings.javaScriptEnabled = true
        webview_html.webViewClient = TermsWebViewClient(webview_html)
        webview_html.isVerticalScrollBarEnabled = true
        webview_html.loadUrl(url)
    }

    // Inner, so it can reach the activity's progress view pd. The init block runs when
    // setUpHtmlWebView assigns the client, which is before loadUrl, so the page stays hidden until
    // onPageFinished.
    inner class TermsWebViewClient(private val webview: WebView) : WebViewClient() {
        init {
            pd.visibility = View.VISIBLE
            webview.visibility = View.GONE
        }

        /**
         * The older and newer overloads both defer to handleUrl. Because it returns true, the
         * WebView never loads these URLs itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleUrl(view, request.url.toString())
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            pd.visibility = View.GONE
            webview.visibility = View.VISIBLE
        }
    }

    // Picks a handler by URL prefix and always reports the URL as handled. A tel: link opens the
    // dialer and reloads the page. A mailto: link opens a send chooser that carries only the
    // recipient.
    private fun handleUrl(view: WebView, url: String): Boolean {
        if (url.startsWith("tel:")) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            view.reload()
            return true
        }
        if (url.startsWith("mailto:")) {
            val mailTo = MailTo.parse(url)
            val i = Intent(Intent.ACTION_SEND)
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
            i.type = "text/html"
            view.context.startActivity(Intent.createChooser(i, "Send mail"))
            return true
        }
        // This prefix matches both http: and https:, so web links open in an external app rather
        // than inside this WebView.
        if (url.startsWith("http")){
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        }
        view.loadUrl(url)
        return true

    }

    // pdfUrl arrives already wrapped in the viewer URL.
    private fun openEmailComposer(pdfUrl: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The local intent shadows the activity's, so this@WebViewActivity is needed to read the
        // extras. Any case other than the starting guide is labelled as the grocery guide.
        intent.putExtra(Intent.EXTRA_TEXT, "Click the link below to view a pdf of " + (if (this@WebViewActivity.intent.hasExtra("isStartingGuidePdf")) "Getting Started Guide" else getString(R.string.grocery_guide)) + "\n\n"+pdfUrl)
        startActivity(Intent.createChooser(intent, "Share via"))
        // Logged once the chooser starts, whether or not the user actually sends.
        EventsAnalyticsTracker.emailProgressEvent()
    }
}
