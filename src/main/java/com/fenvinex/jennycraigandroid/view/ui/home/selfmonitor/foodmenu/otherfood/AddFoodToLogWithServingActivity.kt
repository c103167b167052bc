/*
 * Lets the user set a quantity and serving unit for one food and save it to the log. onCreate
 * injects dependencies, takes the food details and serving data from the intent extras, fills the
 * views, and wires up the clicks, the LiveData observer and the text watcher. Saving may first
 * stop an active fast, then either asks for confirmation or calls the grocery API directly. Both
 * requests read the current view text plus mQuantity, which the default serving sets and each edit
 * replaces. When the ViewModel reports a refresh, a tick animation plays and the screen finishes
 * with result 333.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.flurry.android.FlurryAgent
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl
import com.fenvinex.jennycraigandroid.databinding.ActivityAddOtherFoodBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.AddGroceryFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddNewCustomFoodRequest
import com.fenvinex.jennycraigandroid.model.api.response.FoodServingDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.FoodServingListObject
import com.fenvinex.jennycraigandroid.model.ui.FoodDetailsDataNew
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.getName
import com.fenvinex.jennycraigandroid.view.onAnimationEnd
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.ChooseMenuDialogFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_other_food.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddFoodToLogWithServingActivity : BaseActivity(), View.OnClickListener {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var fastingService: FastingServiceImpl

    /**
     * Resolved lazily from the application context, which must be a ComponentApp; the first access
     * is the inject call in onCreate.
     */
    private val component: AppComponent by lazy {
        (this.applicationContext as ComponentApp).component
    }

    private lateinit var mViewModel: OtherFoodViewModel

    private lateinit var addOtherFoodBinding: ActivityAddOtherFoodBinding

    /**
     * Both objects are assigned in bindViewAndGetArguments; any use before that throws because
     * they are lateinit.
     */
    private lateinit var mFoodDataObj: FoodDetailsDataNew
    private lateinit var mFoodServingObj: FoodServingDataResponse
    /**
     * Starts empty and is set to the formatted default serving in updateView. Each text edit then
     * replaces it, so clearing the field sends an empty quantity.
     */
    private var mQuantity = ""
    /**
     * Makes only the first touch on the quantity field special; later touches are left to the
     * default handling.
     */
    private var mIsEditTextTouched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the ViewModelProvider call, because factory is only set by injection.
        component.inject(this)

        mViewModel = ViewModelProvider(this, factory)[OtherFoodViewModel::class.java]

        // Must run before updateView, because it sets the content view that the synthetic views
        // need and assigns mFoodServingObj.
        bindViewAndGetArguments()
        updateView(mFoodServingObj)
        setOnClickListener()
        liveDataObserver()
        addTextWatcher()
        // The first touch clears the hint, opens the keyboard and returns true to consume the
        // event; later touches return false. Clearing the hint does not clear mQuantity, which
        // keeps the default until the user types.
        et_food_quantity.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (!mIsEditTextTouched) {
                    mIsEditTextTouched = true
                    et_food_quantity.hint = ""
                    JCUtils.openKeyboard(et_food_quantity, this@AddFoodToLogWithServingActivity)
                    return true
                }
                return false
            }
        })
    }

    private fun addTextWatcher() {

        et_food_quantity.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Stores the whole current text, not the change, so mQuantity always mirrors the
                // field.
                mQuantity = s!!.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }


    private fun bindViewAndGetArguments() {
        addOtherFoodBinding = DataBindingUtil.setContentView(
            this@AddFoodToLogWithServingActivity,
            R.layout.activity_add_other_food
        )
        addOtherFoodBinding.viewModel = mViewModel
        // Both extras must be present with these types; otherwise the non-null cast throws and
        // onCreate fails.
        mFoodDataObj =
            intent.getSerializableExtra("add_other_food_details_obj") as FoodDetailsDataNew
        mFoodServingObj =
            intent.getSerializableExtra("food_serving_data") as FoodServingDataResponse
        // postValue sets the value asynchronously, so the loader is hidden shortly after the
        // binding is set up.
        mViewModel.loadingVisibility.postValue(View.GONE)
    }

    private fun liveDataObserver() {
        mViewModel.mRefreshData.observe(this, Observer {
            // Only a true value triggers the tick animation; false is ignored.
            if (it) {
                runTickAnimation()
            }
        })
    }

    //This method updates each related view in this method
    private fun updateView(response: FoodServingDataResponse?) {
        try {
            // At most five fraction digits, no trailing zeros, and a dot separator whatever the
            // device locale: 2.0 gives "2", 1.5 gives "1.5", 0.3333333 gives "0.33333". A null
            // quantity makes format throw, and the catch below then skips every later view update.
            val df = DecimalFormat("#.#####", DecimalFormatSymbols(Locale.US))
            et_food_quantity.hint = df.format(response?.defaultServingQuantity).toString()
            mQuantity = df.format(response?.defaultServingQuantity).toString()
            if (response != null) {
                with(response) {
                    // The first entry with isSelected == 1 fills the unit field; break ignores any
                    // later selected entries.
                    servingList?.let {
                        for (i in 0 until it.size) {
                            if (it[i].isSelected == 1) {
                                et_food_slice_size.setText(servingList?.get(i)?.servingUnit)
                                break
                            }
                        }
                    }
                }
            }
            // Falls back to servingSize when the list is null, has no selected entry, or the
            // selected unit is empty.
            if (et_food_slice_size.text?.isEmpty() == true) {
                et_food_slice_size.setText(response?.servingSize)
            }
            tv_food_name.text = response?.foodName

            // An empty brand shows the serving size alone; otherwise both are joined, e.g. "Brand,
            // 1 cup". A null brandName throws here and lands in the catch.
            if (response!!.brandName!!.isEmpty()) {
                tv_food_serving_size.text = response.servingSize
            } else {
                tv_food_serving_size.text =
                    response.brandName.toString() + ", " + response.servingSize.toString()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Takes Any and casts it, so passing anything other than a FoodServingListObject throws. After
     * showing the unit, it removes the dim overlay that showSelectMenuDialog added.
     */
    fun setSelctedUnitForFood(dataObj: Any) {
        val selectedUnit = dataObj as FoodServingListObject
        et_food_slice_size.setText(selectedUnit.servingUnit)
        removeAlpha()
    }

    /**
     * Undoes showSelectMenuDialog by hiding the overlay and resetting its alpha and background.
     * The status bar colour is set only on API 21 and above, where window.statusBarColor exists.
     */
    fun removeAlpha() {
        container_aplha.alpha = 1.0f
        container_aplha.visibility = View.GONE
        container_aplha.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.dark_blue_color)
        }
    }

    /**Method to open slice size dialog*/
    private fun showSelectMenuDialog(menuDataObj: ArrayList<*>) {
        // Dims the screen behind the picker; removeAlpha reverses this.
        container_aplha.alpha = 0.6f
        container_aplha.visibility = View.VISIBLE
        ChooseMenuDialogFragment.newInstance(
            menuDataObj,
            "Serving Size"
        ).show(supportFragmentManager, "ChooseMenuDialog")
    }

    private fun setOnClickListener() {
        addOtherFoodBinding.header.ivHeaderArrow.setOnClickListener(this)
        btn_save.setOnClickListener(this)
        et_food_slice_size.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // Tapping the unit field opens the picker only when there are serving options; null or
            // empty lists leave the typed or default unit unchanged.
            R.id.et_food_slice_size ->
                if (mFoodServingObj.servingList.isNullOrEmpty()) {
                    //Do nothing
                } else {
                    showSelectMenuDialog(mFoodServingObj.servingList)
                }
            R.id.btn_save -> {
                // While a fast is running, the food is logged only after the user agrees to cancel
                // the fast; Cancel in that dialog drops the save.
                if (fastingService.isFasting()) {
                    showFastingCancelDialog {
                        // lifecycleScope cancels this work if the activity is destroyed.
                        // stopFasting runs on the IO dispatcher, and a failure is only reported to
                        // Flurry, so the food is still logged.
                        lifecycleScope.launch {
                            mViewModel.loadingVisibility.postValue(View.VISIBLE)
                            withContext(Dispatchers.IO) {
                                try {
                                    fastingService.stopFasting()
                                } catch (e: Exception) {
                                    FlurryAgent.onError(
                                        AddFoodToLogWithServingActivity::class.getName(),
                                        "stopFasting",
                                        e
                                    )
                                }
                            }
                            // Runs on the main thread after withContext returns, because
                            // addFoodToLog may show a dialog and reads views.
                            addFoodToLog()
                            UserLoginDetails.rejuvenationRunningDuration = ""
                            mViewModel.loadingVisibility.postValue(View.GONE)
                        }
                    }
                } else {
                    addFoodToLog()
                }
            }
            R.id.iv_header_arrow -> onBackPressed()
        }
    }

    /**
     * Additional substitutes always go through the confirm dialog. A grocery food whose name has
     * no ':' is sent straight to the grocery API without asking. Every other case asks first.
     */
    internal fun addFoodToLog() {
        if (mFoodDataObj.addtionalSubstitute == 1) {
            val foodName = tv_food_name.text.toString()
            showFoodDialog(foodName.trim())
        } else {
            if (mFoodDataObj.isGrocery) {
                // A ':' in groceryFoodName marks a replacement; showFoodDialog shows the part
                // after it, e.g. "Lunch:Soup" gives "replace Soup with …".
                if (!mFoodDataObj.groceryFoodName.contains(":")) {
                    addGroceryFoodApi()
                    return
                }
            }

            val foodName = tv_food_name.text.toString()
            showFoodDialog(foodName.trim())
        }
    }

    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(this@AddFoodToLogWithServingActivity)
    }

    private fun showFastingCancelDialog(onOkClick: () -> Unit) {
        val builder = AlertDialog.Builder(this@AddFoodToLogWithServingActivity)
        builder.setMessage(R.string.fasting_cancel_message)
        builder.setPositiveButton(
            R.string.ok
        ) { di, _ ->
            di.dismiss()
            // The callback runs only from the OK button, after the dialog is dismissed.
            onOkClick()
        }
        builder.setNegativeButton(
            R.string.cancel
        ) { dialog, _ ->
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not close it, so the user must pick OK or Cancel.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    private fun showFoodDialog(foodName: String) {
        val builder = AlertDialog.Builder(this@AddFoodToLogWithServingActivity)
        if (mFoodDataObj.isGrocery) {
            var formatedGroceryFoodName: String
            formatedGroceryFoodName = mFoodDataObj.groceryFoodName
            if (mFoodDataObj.groceryFoodName.contains(":")) {
                // Only the second ':'-separated segment is shown, so "A:B:C" displays "B".
                formatedGroceryFoodName = mFoodDataObj.groceryFoodName.split(":")[1]
            }
            builder.setMessage("Are you sure you want to replace " + formatedGroceryFoodName + " with " + foodName + "?")
        } else {
            builder.setMessage("Add " + foodName + " to log?")
        }
        builder.setPositiveButton(
            "Ok"
        ) { di, _ ->
            di.dismiss()
            JCUtils.hideKeyboardFrom(this@AddFoodToLogWithServingActivity, et_food_quantity)
            // After confirmation, grocery items use the grocery request and all others use the
            // custom food request.
            if (mFoodDataObj.isGrocery) {
                addGroceryFoodApi()
            } else {
                addFoodApi()
            }

        }
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, _ ->
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }


    private fun runTickAnimation() {
        ll_added_icon_log_food.visibility = View.VISIBLE
        iv_tick_added_log_food.onAnimationEnd {
            // Result code 333 is set before finish so the calling screen receives it.
            setResult(333)
            finish()
        }
        iv_tick_added_log_food.playAnimation()
    }

    private fun addFoodApi() {
        // Without a connection nothing is logged or sent; only the network alert is shown.
        if (JCUtils.isNetworkConnected(this@AddFoodToLogWithServingActivity)) {
            // save_add_food analytics event
            mViewModel.logEvent(
                mFoodDataObj.foodOptionSelected,
                mFoodDataObj.foodType,
                tv_food_name.text.toString(),
                "save_add_food"
            )
            val name = tv_food_name.text.toString()
            val mealCategory = mFoodDataObj.foodType // meal category
            val menuId = mFoodDataObj.menuId
            val menuType = mFoodDataObj.menuType
            val week = mFoodDataObj.week
            val day = mFoodDataObj.day
            // time stamp
            val stamp = mFoodDataObj.timeStamp
            // Comes from shared login state, not from the food object, so both requests carry the
            // same current timer stamp.
            val timerStamp = UserLoginDetails.timerTimeStamp
            val calorie = mFoodDataObj.calorieValue
            // Sends whatever unit text the field holds: a picked option, the default, or the
            // preselected entry.
            val sliceSize = et_food_slice_size.text.toString()
            val quantity = mQuantity
            // servingSize is always sent as an empty string; the chosen unit goes in serving
            // instead.
            val defaultQuantity = ""
            val brandName = mFoodDataObj.brandName
            val nixItemId = mFoodDataObj.nix_item_id

            mViewModel.addCustomFood(
                AddNewCustomFoodRequest(
                    foodName = name,
                    foodType = mealCategory,
                    menuType = menuType,
                    menuId = menuId,
                    week = week,
                    day = day,
                    calorieValue = calorie,
                    timeStamp = stamp,
                    currentTimeStamp = timerStamp,
                    quantity = quantity,
                    serving = sliceSize,
                    servingSize = defaultQuantity,
                    brandName = brandName,
                    nix_item_id = nixItemId
                )
            )
        } else {
            noInternetAvailable()
        }
    }

    private fun addGroceryFoodApi() {
        if (JCUtils.isNetworkConnected(this@AddFoodToLogWithServingActivity)) {
            // save_add_food analytics event
            mViewModel.logEvent(
                mFoodDataObj.foodOptionSelected,
                mFoodDataObj.foodType,
                tv_food_name.text.toString(),
                "save_add_food"
            )
            // The request is built at save time, so it reflects the name, unit and quantity shown
            // at that moment.
            val request = createAddGroceryFoodRequest(mFoodDataObj)
            mViewModel.addGroceryFood(
                request
            )
        } else {
            noInternetAvailable()
        }
    }

    private fun createAddGroceryFoodRequest(obj: FoodDetailsDataNew): AddGroceryFoodRequest {
        val foodName = tv_food_name.text.toString()
        val brandName = obj.brandName
        val foodType = obj.foodType
        val foodID = obj.foodId.toInt()
        // The unit field's text is sent as the serving, the same as for custom foods.
        val substituteOption = et_food_slice_size.text.toString()
        val menuId1 = obj.menuId
        val menuType = obj.menuType
        val calorieValue = obj.calorieValue
        val week = obj.week
        val day = obj.day
        val time = obj.timeStamp
        val timerstamp = UserLoginDetails.timerTimeStamp
        val quantity = mQuantity
        val defaultServingQuantity = ""
        // Passes the substitute flag on, so the server gets the same value that decided the dialog
        // path in addFoodToLog.
        val groceryAdditionalSub = obj.addtionalSubstitute

        return AddGroceryFoodRequest(
            foodName = foodName,
            brandName = brandName,
            foodType = foodType,
            groceryFoodId = foodID,
            quantity = quantity,
            serving = substituteOption,
            servingSize = defaultServingQuantity,
            menuId = menuId1,
            menuType = menuType,
            calorieValue = calorieValue,
            week = week,
            day = day,
            timeStamp = time,
            currentTimeStamp = timerstamp,
            additionSubstitution = groceryAdditionalSub
        )
    }
}
