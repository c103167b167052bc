/*
 * Shows a user's DNA kit details, read from the serialized "DnaResults" extra, as a list, and lets
 * the user download and open the report PDF once the kit is ready. Without that extra it shows a
 * "no results" message with a tappable span that opens the dialer. When the list is tapped, the
 * adapter calls the activity's invoke. That runs the storage check, then sends a pdfApi request on
 * an IO thread and handles the reply on the main thread. savePDf streams the reply body into
 * results.pdf in the app-specific downloads folder, and openPdf hands that file to a viewer
 * through a FileProvider URI. A progress dialog shown before the request is dismissed on the
 * non-success, error, write-failure and success paths.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.databinding.ActivityDnaResultsBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.api.request.DnaPdfRequest
import com.fenvinex.jennycraigandroid.model.ui.DnaResultAdapterObj
import com.fenvinex.jennycraigandroid.model.ui.DnaResultDetails
import com.fenvinex.jennycraigandroid.network.PdfApi
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import com.fenvinex.jennycraigandroid.view.adapter.settings.DnaResultsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_dna_results.*
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implementing () -> Unit lets the activity itself be passed to DnaResultsAdapter as a no-argument
 * callback. Its invoke starts the permission check and then the download.
 */
class DnaActivity : BaseActivity(), () -> Unit {

    @Inject
    lateinit var pdfApi: PdfApi
    /**
     * Lazy, so the application cast happens on first use in onCreate. The cast throws
     * ClassCastException if the application class does not implement ComponentApp.
     */
    private val component: AppComponent by lazy {
        (applicationContext as ComponentApp).component
    }
    private lateinit var binding: ActivityDnaResultsBinding
    /**
     * Request code for the storage prompt. onRequestPermissionsResult only acts on results
     * carrying this code.
     */
    private val mStoragePermission = 999

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything touches pdfApi; reading the lateinit field earlier
        // throws UninitializedPropertyAccessException.
        component.inject(this)
        // The layout has to be set before showFields, because the synthetic view references used
        // there resolve against the activity's content view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dna_results)
        setClickListeners()
        showFields()
    }

    private fun showFields() {
        if (intent.hasExtra("DnaResults")) {
            // The cast throws if the extra is present but is not a DnaResultDetails.
            val dnaItem: DnaResultDetails = intent.getSerializableExtra("DnaResults") as DnaResultDetails
            val dnaItems: ArrayList<DnaResultAdapterObj> = arrayListOf()
            dnaItems.add(DnaResultAdapterObj("First Name", dnaItem.firstName))
            dnaItems.add(DnaResultAdapterObj("Last Name", dnaItem.lastName))
            dnaItems.add(DnaResultAdapterObj("Acme ID", dnaItem.jennyId))
            dnaItems.add(DnaResultAdapterObj("Kit ID", dnaItem.kitId))
            dnaItems.add(
                DnaResultAdapterObj(
                    "Kit Registration\nDate",
                    dnaItem.kitRegistrationDate
                )
            )
            if (dnaItem.kitStatus == "REPORT_READY") {
                EventsAnalyticsTracker.trackDnaEvent("dna_results", "results present")
                // After the five rows above (indices 0 to 4), inserting at index 4 puts Kit Status
                // before Kit Registration Date, which moves to index 5. For a ready kit the final
                // order is First Name, Last Name, ID, Kit ID, Kit Status, Kit Registration Date,
                // Download Results.
                dnaItems.add(
                    4,
                    DnaResultAdapterObj(
                        "Kit Status",
                        dnaItem.kitStatus + "\nYour Acme DNA Decoder\nresults are ready, you can now\nsee your results."
                    )
                )
                // Only ready kits get this row, so a download can only be triggered from a list
                // built for REPORT_READY. The value shown matches the file name savePDf writes.
                dnaItems.add(DnaResultAdapterObj("Download Results", "results.pdf"))
            } else {
                EventsAnalyticsTracker.trackDnaEvent("dna_results", "results pending")
                dnaItems.add(
                    4,
                    DnaResultAdapterObj(
                        "Kit Status",
                        "Registered\nThe Acme DNA kit has been\nassociated to your Acme Id, now\nmake sure you send the kit by UPS."
                    )
                )
            }
            val dnaResultsAdapter = DnaResultsAdapter(dnaItems, this, this)
            rv_dna_results_details.layoutManager = LinearLayoutManager(this)
            rv_dna_results_details.adapter = dnaResultsAdapter
            // Nested scrolling is turned off so the list scrolls with its parent instead of on its
            // own.
            rv_dna_results_details.isNestedScrollingEnabled = false
            // The results container stays hidden unless the extra was present and the list was
            // filled.
            rl_dna_results.visibility = View.VISIBLE
        } else {
            EventsAnalyticsTracker.trackDnaEvent("dna_results", "No results")
            setSpannableText()
        }
    }


    /**
     * Called by the adapter through the function-type interface. Each call repeats the permission
     * check before downloading.
     */
    override fun invoke() {
        checkExternalStoragePermission()
    }

    private fun setClickListeners() {
        binding.header.ivHeaderArrow.setOnClickListener { finish() }
    }

    /**
     * Decides whether a runtime prompt is needed before downloadDnaPdf. On API 19 and above the
     * first condition is false, so the else branch starts the download at once.
     */
    private fun checkExternalStoragePermission() {
        // From API 19 (KITKAT) the app-specific folder used by savePDf needs no storage permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    mStoragePermission
                )
            }
        } else {
            downloadDnaPdf()
        }
    }

    /**
     * A grant starts the download. A denial where the rationale may no longer be shown (the user
     * chose not to be asked again) sends the user to this app's system settings page. Any other
     * denial does nothing, and the user has to tap again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == mStoragePermission) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadDnaPdf()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ) {
                JCUtils.showToast("Enable Storage Permsission from app settings", this)
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // A "package:" URI with this app's package name makes the settings screen open on
                // this app's details.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
    }

    /**
     * Shows the no-results text and makes part of it a link that calls makeCall.
     */
    private fun setSpannableText() {
        txt_no_dna_found.visibility = View.VISIBLE
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                makeCall()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the default underline and colours the link text, so the span looks like
                // styled text rather than a standard link.
                ds.apply {
                    isUnderlineText = false
                    color = (ContextCompat.getColor(this@DnaActivity, R.color.skyBlue))
                }
            }
        }
        val textToLoad = SpannableString(resources.getString(R.string.no_dna_found))
        // The span runs from 29 characters before the end to 16 before the end, which covers 13
        // characters. For a 60-character string that is indices 31 to 44. The resource text must
        // be at least 29 characters long, or setSpan throws.
        textToLoad.setSpan(clickableSpan, textToLoad.length - 29, textToLoad.length - 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        txt_no_dna_found.text = textToLoad
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // onClick would never run.
        txt_no_dna_found.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the link from flashing a coloured background when tapped.
        txt_no_dna_found.highlightColor = Color.TRANSPARENT
    }

    private fun makeCall() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "800-555-0100")))
    }

    private fun downloadDnaPdf() {
        if (JCUtils.isNetworkConnected(this)) {
            ProgressDialogUtils.showDialog(this)
            // The extra is read again rather than stored. It is present here because the download
            // row only exists when showFields found it.
            val dnaItem: DnaResultDetails = intent.getSerializableExtra("DnaResults") as DnaResultDetails
            val dnaPdfRequest = DnaPdfRequest(dnaItem.jennyId, dnaItem.kitId)
            // The request is subscribed on the IO scheduler and observed on the main thread, so
            // dnaPdfResponse and handleError can touch the UI.
            val pdfCallBack = pdfApi.downLoadDnaPdf(dnaPdfRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(::dnaPdfResponse, ::handleError)
            // The subscription is kept in mCompositeDisposable alongside the activity's other
            // subscriptions.
            mCompositeDisposable.add(pdfCallBack)
        } else JCUtils.showNetworkAlert(this)
    }

    /**
     * A non-success response or an empty body only dismisses the dialog; no message is shown.
     */
    private fun dnaPdfResponse(response: Response<ResponseBody>) {
        response.apply {
            if (this.isSuccessful && this.body() != null) {
                savePDf(this.body()!!)
            } else {
                ProgressDialogUtils.dismiss()
            }
        }
    }

    /**
     * Network or stream errors raised by the request land here and end the dialog with a retry
     * message.
     */
    private fun handleError(error: Throwable) {
        ProgressDialogUtils.dismiss()
        error.printStackTrace()
        JCUtils.showToast("Unable to download report, please try again", this)
    }

    /**
     * Any earlier results.pdf is replaced. The file is copied in 4096-byte chunks until read
     * returns -1, then flushed. Only after that does the viewer open. Returns true on success and
     * false on an IOException.
     */
    private fun savePDf(body: ResponseBody): Boolean {
        try {
            // The folder is a dot-prefixed directory inside the app-specific downloads directory,
            // created along with any missing parents.
            val dnaFolder = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/.JC_DNA")
            if (!dnaFolder.exists()) {
                dnaFolder.mkdirs()
            }
            val resultsPdfFile = File(dnaFolder, "results.pdf")
            // The old report is deleted first, so a shorter new download never leaves stale bytes
            // at the end of the file.
            if (resultsPdfFile.exists()) {
                resultsPdfFile.delete()
            }
            var input: InputStream? = null
            var output: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                body.contentLength()
                input = body.byteStream()
                output = FileOutputStream(resultsPdfFile)
                while (true) {
                    val read = input.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    // Only the bytes actually read are written. The last chunk is usually shorter
                    // than the buffer.
                    output.write(fileReader, 0, read)
                }
                output.flush()
                JCUtils.showToast("Report Downloaded Successfully", this)
                ProgressDialogUtils.dismiss()
                // The folder is passed, not the file; openPdf adds "results.pdf" itself, so both
                // names must stay the same.
                openPdf(dnaFolder)
                return true
            } catch (e: IOException) {
                ProgressDialogUtils.dismiss()
                return false
            } finally {
                if (input != null) {
                    input.close()
                }
                if (output != null) {
                    output.close()
                }
            }
        } catch (e: IOException) {
            // Closing the streams failed
            ProgressDialogUtils.dismiss()
            return false
        }
    }

    /**
     * getUriForFile throws IllegalArgumentException unless this authority is a configured
     * FileProvider whose paths include the downloads folder.
     */
    private fun openPdf(path: File) {
        val sourcePath = File(path.absolutePath + "/results.pdf")
        val intent = Intent(Intent.ACTION_VIEW)
        val uriForFile = FileProvider.getUriForFile(
            this, "com.fenvinex.jennycraigandroid.fileprovider",
            sourcePath
        )
        intent.setDataAndType(uriForFile, "application/pdf")
        // Assigning flags replaces any earlier flags. NO_HISTORY keeps the viewer out of the back
        // stack, and the read-grant flag added next lets the viewer open the content URI.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent)
    }
}
