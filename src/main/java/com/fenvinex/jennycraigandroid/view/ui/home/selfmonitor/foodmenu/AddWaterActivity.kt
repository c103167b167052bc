/*
 * Lets the user log a new water quantity, or edit an existing one, in fluid ounces or millilitres
 * and posts it to the server. onCreate injects dependencies, inflates the layout and wires every
 * listener; if an "editwater" extra is present, it then switches to edit mode and prefills the
 * field from that extra. Preset labels copy their leading number into the field, and the unit
 * toggle converts the typed value between units. Save validates the text, disables itself, shows a
 * progress bar and launches updateWater; getResponseModel re-enables the controls after a failure,
 * or plays a tick animation and finishes with result 888 after a success.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.databinding.FragmentAddWaterBinding
import com.fenvinex.jennycraigandroid.model.api.request.AddWaterRequest
import com.fenvinex.jennycraigandroid.model.api.response.AddWaterResponse
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.DigitsInputFilter
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.view.onAnimationEnd
import kotlinx.android.synthetic.main.fragment_add_water.*
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class AddWaterActivity : BaseActivity() {
    /**
     * Used only for the header; every other view is reached through the synthetic layout imports.
     */
    private lateinit var binding: FragmentAddWaterBinding


    /**
     * Requires the application object to be a ComponentApp, otherwise the cast throws on first
     * access.
     */
    private val component by lazy { (applicationContext as ComponentApp).component }
    /**
     * Filled in by component.inject(this) in onCreate; until then, reading this lateinit field
     * throws.
     */
    @Inject
    lateinit var mPostApi: RequestInterface

    /**
     * Lazy so that it is built on first use, which happens only after injection has set mPostApi.
     */
    private val mRepository by lazy {
        ApiDataSource(mPostApi)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any save, because mRepository reads mPostApi when it is first created.
        component.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_add_water)
        // Listeners are wired before edit mode is set up, so the toggle.check call in
        // setEditWaterScreen already reaches the unit listener.
        setUpClickListeners()
        if (intent.hasExtra("editwater")) {
            setEditWaterScreen()
        }
    }

    private fun setEditWaterScreen() {
        binding.header.setHeaderText("Edit water")
        tv_log_water_txt.text = "DAILY TOTAL"
        tv_quick_add_txt.visibility=View.GONE
        ll_quick_add_parent.visibility=View.GONE
        // The extra holds "<quantity> <unit>"; for example, "500 ml" splits into ["500", "ml"],
        // and token 0 is the quantity.
        val arrOfStr: List<String> = intent?.getStringExtra("editwater")!!.split(" ")
        // A stored quantity of "0" leaves the field empty rather than prefilling a zero.
        if (arrOfStr[0] != "0") {
            et_water_qty.text = Editable.Factory.getInstance().newEditable(arrOfStr[0])
        }

        //check if water unit is ml or not
        if (intent?.getStringExtra("editwater")!!.contains("ml"))
            // If this changes the selection, the listener's edit branch runs; the field still
            // holds the original, so the original is written back unchanged.
            toggle.check(R.id.rb_ml)
        // Puts the cursor after the prefilled text.
        et_water_qty.setSelection(et_water_qty.text.length)
        JCUtils.openKeyboard(et_water_qty, this)
        et_water_qty.setTextColor(ContextCompat.getColor(this, R.color.dark_grey))

    }

    private fun setUpClickListeners() {
        et_water_qty.filters = arrayOf<InputFilter>(DigitsInputFilter(4, 2))
        tv_water_unit_small.setOnClickListener {
            // Takes the number before the first space, so a label of "8 fl oz" puts "8" into the
            // field.
            et_water_qty.text = Editable.Factory.getInstance().newEditable(tv_water_unit_small.text.toString().split(" ")[0])
            et_water_qty.setSelection(et_water_qty.text.length)
        }
        // In ml mode this label is hidden, and its text is never rewritten.
        tv_water_unit_medium.setOnClickListener {
            et_water_qty.text =Editable.Factory.getInstance().newEditable(tv_water_unit_medium.text.toString().split(" ")[0])
            et_water_qty.setSelection(et_water_qty.text.length)
        }
        tv_water_unit_large.setOnClickListener {
            et_water_qty.text = Editable.Factory.getInstance().newEditable(tv_water_unit_large.text.toString().split(" ")[0])
            et_water_qty.setSelection(et_water_qty.text.length)
        }
        tv_water_unit_extra_large.setOnClickListener {
            et_water_qty.text = Editable.Factory.getInstance().newEditable(tv_water_unit_extra_large.text.toString().split(" ")[0])
            et_water_qty.setSelection(et_water_qty.text.length)
        }
        // Tapping the background hides the keyboard.
        ll_water_parent_view.setOnClickListener {
            JCUtils.hideKeyboardFrom(this, it)
        }

        tv_save.setOnClickListener {
            // A lone "." passes the filter but would make toFloat throw, so it is rejected
            // together with empty input.
            var waterQuantity: String = et_water_qty.text.toString().trim()
            // Ounces are sent as 0 and millilitres as 1.
            val measuredWaterUnit = if (toggle.checkedRadioButtonId == R.id.rb_oz) 0 else 1
            if (waterQuantity.isNotEmpty() && waterQuantity != ".") {
                JCUtils.hideKeyboardFrom(this, ll_water_parent_view)
                // The last argument is 1 for an edit and 0 for a new entry; both paths need a
                // "timeStamp" extra, and the !! throws if it is missing.
                if (intent.hasExtra("editwater")) {
                    callUpdateWaterApi(
                        intent?.getStringExtra("timeStamp")!!,
                        waterQuantity.toFloat(), measuredWaterUnit, 1
                    )
                } else {
                    callUpdateWaterApi(
                        intent?.getStringExtra("timeStamp")!!,
                        waterQuantity.toFloat(), measuredWaterUnit, 0
                    )
                }

            } else {
                JCUtils.showToast("Please enter water quantity.",this)
            }
        }
        // Leaves without setting a result, so the caller sees no save.
        binding.header.ivHeaderArrow.setOnClickListener {
            JCUtils.hideKeyboardFrom(this, ll_water_parent_view)
            finish()
        }

        // 29.57 ml per fluid ounce; an edited entry keeps its original ml value when switched back to ml
        toggle.setOnCheckedChangeListener { _, checkedId ->
            if (!intent.hasExtra("editwater")) {
                // The conversion is rounded to two decimals; for example, 500 ml gives 500 / 29.57
                // = 16.909…, shown as "16.91", and 16 oz gives 473.12 ml.
                when (checkedId) {
                    R.id.rb_oz -> {
                        if (!et_water_qty.text.isNullOrEmpty() && et_water_qty.text.toString() != ".")
                        {
                            et_water_qty.text = Editable.Factory.getInstance().newEditable("%.2f".format(Locale.US, et_water_qty.text.toString().toFloat()/ 29.57f))
                            et_water_qty.setSelection(et_water_qty.text.length)
                        }
                        // Ounce mode shows all four presets; the medium label keeps the text it
                        // has in the layout.
                        setWaterUnitSelectionText(View.VISIBLE, "8 fl oz", "16 fl oz", "20 fl oz")
                    }
                    R.id.rb_ml -> {
                        if (!et_water_qty.text.isNullOrEmpty() && et_water_qty.text.toString() != ".")
                        {
                            et_water_qty.text = Editable.Factory.getInstance().newEditable("%.2f".format(Locale.US, et_water_qty.text.toString().toFloat() * 29.57f))
                            et_water_qty.setSelection(et_water_qty.text.length)
                        }
                        setWaterUnitSelectionText(View.GONE, "250 ml", "500 ml", "1000 ml")
                    }
                }
            } else {
                // In edit mode an empty field, a bare "0" or a lone "." is left as it is, so only the
                // preset labels are unaffected and nothing is converted.
                if (et_water_qty.text.toString().trim().isNotEmpty() && et_water_qty.text.toString().trim() != "0" && et_water_qty.text.toString().trim() != ".") {
                    // The preset labels are not rewritten here, because the quick-add row is
                    // hidden in edit mode.
                    when (checkedId) {
                        R.id.rb_oz -> {
                            et_water_qty.text = Editable.Factory.getInstance().newEditable("%.2f".format(Locale.US, et_water_qty.text.toString().toFloat()/ 29.57f))
                            et_water_qty.setSelection(et_water_qty.text.length)
                        }
                        R.id.rb_ml -> {
                            // Restoring the original text avoids rounding drift: 500 ml becomes
                            // 16.91 oz, and 16.91 × 29.57 would come back as 500.03 rather than
                            // 500. Only the original or the oz it became is restored; a quantity
                            // the user changed is converted.
                            val original = intent?.getStringExtra("editwater")!!.split(" ")[0]
                            // For example, "500 ml" opened in ounces shows "16.91" and comes back
                            // as "500". If the user types "17", switching gives 17 × 29.57 =
                            // "502.69".
                            if (intent?.getStringExtra("editwater")!!.contains("ml") && et_water_qty.text.toString() in
                                listOf(original, "%.2f".format(Locale.US, original.toFloat() / 29.57f))) {
                                et_water_qty.text =Editable.Factory.getInstance().newEditable(original)
                            } else {
                                et_water_qty.text = Editable.Factory.getInstance().newEditable("%.2f".format(Locale.US, et_water_qty.text.toString().toFloat() * 29.57f))
                            }
                            et_water_qty.setSelection(et_water_qty.text.length)
                        }
                    }

                }
            }
        }
    }

    /**
     * Only the visibility of the medium label changes; the other three labels get new text.
     */
    private fun setWaterUnitSelectionText(mediumVisibility: Int, small: String, large: String, xlarge: String) {
        tv_water_unit_small.text = small
        tv_water_unit_medium.visibility = mediumVisibility
        tv_water_unit_large.text = large
        tv_water_unit_extra_large.text = xlarge
    }

    private fun callUpdateWaterApi(timeStamp: String, waterQuantity: Float, measuredWaterUnit: Int, isEditWater: Int) {
        // When offline, this returns before the button is disabled, so the user can try again.
        if (!JCUtils.isNetworkConnected(this)) {
            JCUtils.showNetworkAlert(this); return
        }
        // Keeps the user from sending a duplicate request while one is in flight. The button is
        // enabled again in getResponseModel, or when the success animation ends.
        tv_save.isEnabled = false
        progressbar_addwater.visibility=View.VISIBLE
        // The result is handled inside the coroutine; getResponseModel posts its view changes with
        // runOnUiThread.
        scope.launch {
            getResponseModel(mRepository.updateWater(AddWaterRequest(timeStamp,waterQuantity,measuredWaterUnit,isEditWater)))
        }

    }

    /**
     * Chooses a branch from the runtime type of the result, since the call site passes the
     * repository's return value untyped.
     */
    private fun <T> getResponseModel(dataObj: T) {
        when (dataObj) {
            is Result.Success<*> -> {
                val data = dataObj.data
                when {
                    (data is AddWaterResponse) -> {
                        // On success the progress bar is hidden, but the save button stays
                        // disabled until the animation finishes.
                        if (data.successful == 1) {
                            runOnUiThread {
                               progressbar_addwater.visibility=View.GONE
                                showAddedAnimation()
                            }
                        } else {
                            runOnUiThread {
                                tv_save.isEnabled =  true
                                progressbar_addwater.visibility=View.GONE
                            }
                        }
                    }
                }
            }
            is Result.Error -> {
                // After an error the save button is enabled again so the user can retry.
                runOnUiThread {
                    tv_save.isEnabled =  true
                    progressbar_addwater.visibility=View.GONE
                }
            }
        }
    }

    /**
     * The end callback is registered before playback starts, so it is in place when the animation
     * finishes. It returns 888 with an empty Intent to signal that the entry was saved.
     */
    private fun showAddedAnimation() {
        ll_added_icon.visibility = View.VISIBLE
        iv_tick_added.onAnimationEnd {
            setResult(888, Intent())
            tv_save.isEnabled=true
            finish()
        }
        iv_tick_added.playAnimation()
    }


}
