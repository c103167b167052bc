/*
 * Shows a weight-loss milestone screen inside UpdateWeightActivity, built from a WeightMilestone
 * passed in the fragment arguments. A spinning-rays GIF plays behind a milestone GIF loaded from a
 * URL. When that GIF is ready, the share button is enabled and the weight and quote texts slide up
 * in two chained animations. The back button shows the second milestone once, when one exists, and
 * otherwise finishes the activity. Sharing draws the milestone layout into a JPEG on external
 * storage, asking for the write permission first, and opens a share chooser.
 * isSecondMilestoneAvailable is the state that lets the second milestone play only once.
 */
package com.fenvinex.jennycraigandroid.view.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.model.api.response.WeightMilestone
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule.UpdateWeightActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class MileStoneFragment : BaseFragment(), Animation.AnimationListener {

    companion object {

        /**
         * Bundle key used by newInstance to store the milestone and by onViewCreated to read it
         * back.
         */
        private val MILESTONE_DETAILS = "MileStoneDetails"

        /**
         * Builds the fragment with the milestone stored as a Serializable argument, so it survives
         * fragment re-creation.
         */
        fun newInstance(mileStoneObject: WeightMilestone): MileStoneFragment {
            val args = Bundle()
            args.putSerializable(MILESTONE_DETAILS, mileStoneObject)
            val fragment = MileStoneFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only when arguments are present. Every later read of it sits behind that
     * assignment, either directly or through isSecondMilestoneAvailable, which is only set once it
     * is assigned.
     */
    private lateinit var mileStoneObj: WeightMilestone
    /**
     * Set in onViewCreated when both milestone strings are non-empty, and cleared by
     * runSecondMileStone so the second milestone plays at most once.
     */
    private var isSecondMilestoneAvailable = false
    private var mFileToShare: File? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_milestone, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // The cast throws if the bundle holds something other than a WeightMilestone under
            // this key.
            mileStoneObj = arguments?.getSerializable(MILESTONE_DETAILS) as WeightMilestone

            val mLbsTextView = requireView().findViewById<TextView>(R.id.txt_lbs_weight_loss)
            mLbsTextView.text = mileStoneObj.value

            val mQuote = requireView().findViewById<TextView>(R.id.txt_motivational_quote)
            mQuote.text = mileStoneObj.inspirational_quote1

            if(checkSecondMileStone()) {
                isSecondMilestoneAvailable = true
            }

            // The background rays GIF skips both disk and memory caching, so it is decoded fresh
            // from the raw resource on each load.
            Glide.with(this)
                .asGif()
                .load(R.raw.rays_spin)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(requireView().findViewById(R.id.iv_gif_milestone))

            // The rest of the reveal (showing the layout, enabling share, animating the texts)
            // waits for this load's onResourceReady callback.
            loadGifAnimation(mileStoneObj.mileStoneImage1)
        }

        requireView().findViewById<ImageView>(R.id.iv_back_milestone).setOnClickListener {
            // The back button reuses the same path as finishing the milestone: it either moves to
            // the second milestone or closes the activity.
            onAnimCancelled()
        }

        // Logged on every view creation, including re-creation of the view.
        EventsAnalyticsTracker.reachMilestoneEvent()

        val mShareImg = requireView().findViewById<ImageView>(R.id.iv_share_milestone)
        // Share stays disabled until the milestone GIF has loaded, so the capture never happens
        // before the layout is shown.
        mShareImg.isEnabled = false

        requireView().findViewById<ImageView>(R.id.iv_share_milestone).setOnClickListener {
            EventsAnalyticsTracker.shareMilestoneEvent()
            // When the permission is missing, this only starts the request, and the capture runs
            // later in onRequestPermissionsResult.
            if(checkStoragePermission()){
                mFileToShare = getViewBitmap(requireView().findViewById<FrameLayout>(R.id.cl_parent_milestone))
            }
        }
    }

    /**
     * The first call with a second milestone pending hides the texts and swaps in milestone 2. The
     * next call finishes the activity.
     */
    fun onAnimCancelled() {
        if (isSecondMilestoneAvailable) {
            val mShareImg = requireView().findViewById<ImageView>(R.id.iv_share_milestone)
            // Share is disabled again until the second GIF is ready.
            mShareImg.isEnabled = false

            var mQuote = requireView().findViewById<TextView>(R.id.txt_motivational_quote)
            mQuote.visibility = View.GONE
            var mLbsTextView = requireView().findViewById<TextView>(R.id.txt_lbs_weight_loss)
            mLbsTextView.visibility = View.GONE

            runSecondMileStone()
        } else {
            // Assumes the host is UpdateWeightActivity. On the sonic-update path it finishes
            // without a result, and otherwise it returns result code 888.
            if((activity as UpdateWeightActivity).isFromSonicUpdate){
                activity?.finish()
            }else{
                activity?.setResult(888, Intent())
                activity?.finish()
            }
        }
    }

    private fun loadGifAnimation(url: String) {
        Glide.with(this)
            .asGif()
            .load(url)
            .addListener(object : RequestListener<GifDrawable> {
                // Returning false lets Glide handle the failure itself. In that case the layout
                // stays hidden and share stays disabled.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Skips the reveal if the host activity is already finishing when the GIF
                    // arrives.
                    if(!(activity as UpdateWeightActivity).isFinishing) {
                        requireView().findViewById<FrameLayout>(R.id.cl_parent_milestone).visibility = View.VISIBLE
                        // Plays the milestone GIF once instead of looping it.
                        resource?.setLoopCount(1)
                        animateMileStoneView()
                        val mShareImg = requireView().findViewById<ImageView>(R.id.iv_share_milestone)
                        mShareImg.isEnabled = true
                    }

                    // Returning false lets Glide still put the drawable into the target ImageView.
                    return false
                }
            })
            .into(requireView().findViewById<ImageView>(R.id.iv_gif_milestone_image))
    }

    /**
     * Renders the view into a bitmap over a dark blue background, then passes it to saveImage. It
     * returns null if drawing throws, for example when the measured width or height is zero, which
     * makes createBitmap fail.
     */
    private fun getViewBitmap(view: View): File? {
        var returnedBitmap: Bitmap? = null
        try {
            // UNSPECIFIED lets the view report its natural size, and that size becomes the bitmap
            // size.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            returnedBitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)

            val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

            view.layoutParams = layoutParams

            val canvas = Canvas(returnedBitmap)
            canvas.drawColor(ContextCompat.getColor(view.context, R.color.dark_blue_color))
            // The layout call uses the view's current width and height, not the measured values
            // used for the bitmap.
            view.layout(0, 0, view.width, view.height)
            view.draw(canvas)
        }catch(e: Exception) {
            e.printStackTrace()
        }

        return if (returnedBitmap != null) {
            saveImage(returnedBitmap)
        }else{
            null
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and launches a share chooser. It returns the file
     * on success and null if writing or sharing throws.
     */
    private fun saveImage(finalBitmap: Bitmap): File? {
        val bytes = ByteArrayOutputStream()
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val root = Environment.getExternalStorageDirectory().toString()
        val myDir = File("$root/.JC")
        myDir.mkdirs()
        // The fixed name means each share overwrites the previous image.
        val fileName = "MileStoneAchieved.jpg"
        val file = File(myDir, fileName)
        if (file.exists()) file.delete()
        try {
            FileOutputStream(file).use { out ->
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/jpeg"

            var contentUri: Uri? = null
            // If the fragment is detached, contentUri stays null and the share intent carries a
            // null stream.
            activity?.let { activity ->
                contentUri = FileProvider.getUriForFile(activity, "com.fenvinex.jennycraigandroid.fileprovider", file)
            }

            // The grant flags let the app chosen in the chooser open the FileProvider URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(intent, "Share Image"))
            return file
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * After a 1000 ms delay, both texts become visible and move 50 px up over 700 ms. One
     * animation object serves both texts, with this fragment as its listener.
     */
    private fun animateMileStoneView() {
        Handler().postDelayed({
            // Stops if the fragment's view was destroyed during the delay, since requireView would
            // throw.
            if (view == null) return@postDelayed
            val animationMove: Animation = TranslateAnimation(0f, 0f, 0f, -50f)
            animationMove.duration = 700
            // fillAfter keeps the texts at their final offset instead of jumping back to their
            // start.
            animationMove.fillAfter = true
            animationMove.setAnimationListener(this@MileStoneFragment)

            if(requireView().findViewById<TextView>(R.id.txt_motivational_quote) != null) {
                requireView().findViewById<TextView>(R.id.txt_motivational_quote).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_motivational_quote).startAnimation(animationMove)
            }

            if(requireView().findViewById<TextView>(R.id.txt_lbs_weight_loss) != null) {
                requireView().findViewById<TextView>(R.id.txt_lbs_weight_loss).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_lbs_weight_loss).startAnimation(animationMove)
            }
        }, 1000)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    /**
     * Continues from -50 to -60 px over another 700 ms. This animation has no listener, so the
     * chain ends here. In total the texts settle 60 px up about 2400 ms after the GIF is ready.
     */
    override fun onAnimationEnd(animation: Animation?) {
        val animationMove: Animation = TranslateAnimation(0f, 0f, -50f, -60f)
        animationMove.duration = 700
        animationMove.fillAfter = true
        requireView().findViewById<TextView>(R.id.txt_motivational_quote).startAnimation(animationMove)
        requireView().findViewById<TextView>(R.id.txt_lbs_weight_loss).startAnimation(animationMove)
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * True only when both mileStone1 and mileStone2 are non-empty. An empty string in either field
     * means no second milestone.
     */
    private fun checkSecondMileStone(): Boolean {
        if ((mileStoneObj.mileStone1.isNotEmpty() && (mileStoneObj.mileStone2.isNotEmpty()))) {
            return true
        }
        return false
    }

    private fun runSecondMileStone() {
        // Cleared first, so the next back press finishes the activity instead of repeating this
        // step.
        isSecondMilestoneAvailable = false

        var mLbsTextView = requireView().findViewById<TextView>(R.id.txt_lbs_weight_loss)
        mLbsTextView.text = mileStoneObj.mileStone2
        // The texts stay hidden until the second GIF loads, when animateMileStoneView shows and
        // animates them again.
        mLbsTextView.visibility = View.GONE

        var mQuote = requireView().findViewById<TextView>(R.id.txt_motivational_quote)
        mQuote.text = mileStoneObj.inspirational_quote2
        mQuote.visibility = View.GONE

        // Unlike onViewCreated, this reload of the rays GIF uses Glide's default caching.
        Glide.with(this)
            .asGif()
            .load(R.raw.rays_spin)
            .into(requireView().findViewById(R.id.iv_gif_milestone))

        loadGifAnimation(mileStoneObj.mileStoneImage2)
    }

    /**
     * Returns true only when the write permission is already granted. Otherwise it returns false
     * and, on API 23 and later, requests the permission with code 101.
     */
    private fun checkStoragePermission(): Boolean {
        if (ActivityCompat.checkSelfPermission(requireView().context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 101)
            }
            return false
        } else {
            return true
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 101 matches the request made in checkStoragePermission.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // The permission was granted, so the share that was deferred from the click runs
                // now.
                mFileToShare = getViewBitmap(requireView().findViewById<FrameLayout>(R.id.cl_parent_milestone))

            } else {
                // A denial with no rationale to show is taken to mean "never ask again". The user
                // is then told to enable the permission and sent to the app's settings screen.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity() as AppCompatActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //User has selected 'Never Ask Again'
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        JCUtils.showToast("Enable Storage Permsission from app settings",requireView().context)
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", (requireActivity() as AppCompatActivity).packageName, null)
                        (requireActivity() as AppCompatActivity).startActivity(intent)
                    }
                }
            }
        }
    }
}
