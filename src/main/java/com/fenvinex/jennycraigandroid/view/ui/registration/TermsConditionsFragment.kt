/*
 * Shows a policy web page in a WebView, with a progress layout covering it until loading finishes.
 * Links on the page are sent to other apps: tel: links open the dialer, mailto: links open an
 * email chooser, and http(s) links open a viewer. newInstance packs an email and two flags into
 * the arguments, and onViewCreated reads them back. The inner TermsWebViewClient hides the WebView
 * when it is built, shows it again in onPageFinished, and sends every link through handleUrl. The
 * header arrow pops the back stack.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration

import android.annotation.TargetApi
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentTermsOfPrivacyPolicyBinding

class TermsConditionsFragment : BaseFragment(), View.OnClickListener {
    /**
     * created TermsConditionsFragment fragment
     * @param userEmail User email
     * @param isRegistration From registration or not
     * @param isAppUser From reg or user app
     */
    companion object {
        /**
         * The keys "UserName", "FromRegistration" and "IsAppUser" must match the ones read in
         * onViewCreated.
         */
        fun newInstance(
            userEmail: String,
            isRegistration: Boolean,
            isAppUser: Boolean
        ): TermsConditionsFragment {
            val bundle = Bundle()
            bundle.putString("UserName", userEmail)
            bundle.putBoolean("FromRegistration", isRegistration)
            bundle.putBoolean("IsAppUser", isAppUser)
            val bottomSheetFragment =
                TermsConditionsFragment()
            bottomSheetFragment.arguments = bundle
            return bottomSheetFragment
        }
    }

    private lateinit var binding: FragmentTermsOfPrivacyPolicyBinding
    /**
     * Stays null until the arguments are read.
     */
    private var isFromReg: Boolean? = null
    private var userEmailId = ""
    private var isAppuser = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTermsOfPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.ivHeaderArrow.setOnClickListener(this)

        requireView().findViewById<WebView>(R.id.webview_terms_conditions).settings.javaScriptEnabled =
            true
        val webView = requireView().findViewById<WebView>(R.id.webview_terms_conditions)

        val CL_Progress = requireView().findViewById<ConstraintLayout>(R.id.cl_cont_pd)

        // Building the client hides the WebView and shows the progress layout at once, before
        // loadUrl starts.
        val termsWebViewClient = TermsWebViewClient(
            CL_Progress, requireView().findViewById<WebView>(R.id.webview_terms_conditions)
        )
        webView.webViewClient = termsWebViewClient
        webView.loadUrl(getString(R.string.privacy_url))
        // Without arguments the defaults remain: an empty email, isFromReg null and isAppuser
        // true.
        if (arguments != null) {
            userEmailId = arguments?.getString("UserName") as String
            isFromReg = arguments?.getBoolean("FromRegistration") as Boolean
            isAppuser = arguments?.getBoolean("IsAppUser") as Boolean
        }

    }


    /**
     * Only the header arrow is handled, and it goes back by popping the back stack.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_header_arrow ->
                activity?.supportFragmentManager?.popBackStack()
        }

    }

    /**
     * To open the url
     */
    private fun handleUrl(view: WebView, url: String): Boolean {
        // Every branch returns true, so the WebView never follows a link on its own. Example:
        // tapping "tel:123" opens the dialer with that number, and the current page is then
        // reloaded.
        return if (url.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            startActivity(intent)
            view.reload()
            true
        } else if (url.startsWith("mailto:")) {
            // MailTo.parse extracts the recipient, which is passed as a one-element EXTRA_EMAIL
            // array through a "Send mail" chooser.
            url.let {
                val mailTo = MailTo.parse(it)
                val i = Intent(Intent.ACTION_SEND)
                i.putExtra(Intent.EXTRA_EMAIL, arrayOf<String?>(mailTo.to))
                i.type = "text/html"
                view.context.startActivity(Intent.createChooser(i, "Send mail"))
            }
            true
        } else if (url.startsWith("http")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
            true
        } else {
            // Any other scheme is loaded into this same WebView.
            view.loadUrl(url)
            true
        }
    }


    /**
     * Web View client helps you receive events fired by a WebView
     */
    inner class TermsWebViewClient(
        private val progressBar: View,
        private val webview_terms_conditions: WebView
    ) : WebViewClient() {
        init {
            progressBar.visibility = View.VISIBLE
            webview_terms_conditions.visibility = View.GONE
        }


        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(view, url)
        }

        /**
         * The request-based overload passes its URL as a string, so both overloads route links
         * through the same handleUrl logic.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return handleUrl(view, request.url.toString())

        }

        /**
         * This swaps the visibility back to the page; it also runs after a reload, such as the one
         * done for tel: links.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
            webview_terms_conditions.visibility = View.VISIBLE
        }
    }


}
