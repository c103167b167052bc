/*
 * Screen where the user types a food name and serving size and saves them, either as a grocery
 * entry or as a custom food, for the meal slot described by the FoodDetailsDataNew passed in the
 * intent. onCreate injects dependencies, binds the layout, fills the fields from that object and
 * then observes mRefreshData; a true value plays a tick animation that returns result 333 and
 * closes the screen. Tapping save goes through onClick, which can first stop an active fast after
 * the user confirms. addFood then validates the input and chooses a direct grocery request, a
 * replace-confirmation dialog or a custom-food request. The save button is disabled at the start
 * of addFood and is enabled again when validation fails, the network is down or the replace dialog
 * is cancelled.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.flurry.android.FlurryAgent
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl
import com.fenvinex.jennycraigandroid.databinding.ActivityAddCustomFoodBinding
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.AddGroceryFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddNewCustomFoodRequest
import com.fenvinex.jennycraigandroid.model.ui.FoodDetailsDataNew
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.getName
import com.fenvinex.jennycraigandroid.view.onAnimationEnd
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AddOtherCustomFoodActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mViewModel: OtherFoodViewModel

    @Inject
    lateinit var fastingService: FastingServiceImpl

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set once in onCreate from the intent; its menu, week, day, calorie and timestamp values are
     * copied into every request built here.
     */
    private lateinit var mFoodDataObj: FoodDetailsDataNew
    /**
     * Lazy, so the cast runs on first use; the Application must be a ComponentApp or the cast
     * throws.
     */
    private val component by lazy {
        (applicationContext as ComponentApp).component
    }
    private lateinit var addCustomFoodBinding: ActivityAddCustomFoodBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        addCustomFoodBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_add_custom_food)
        mViewModel = ViewModelProvider(this,viewModelFactory).get(OtherFoodViewModel::class.java)
        addCustomFoodBinding.viewModel = mViewModel

        // The caller must put a FoodDetailsDataNew under this key; the non-null cast throws if the
        // extra is missing or has another type.
        mFoodDataObj = intent.getSerializableExtra("add_other_food_details_obj") as FoodDetailsDataNew
        if (mFoodDataObj.servingSize.isNotEmpty()) {
            findViewById<EditText>(R.id.et_add_custom_serving_size).setText(mFoodDataObj.servingSize)
        }

        // A known food name locks and greys out the name field and gives the serving size field
        // the keyboard; with no name the field stays editable and takes the keyboard instead.
        if (mFoodDataObj.foodName.isNotEmpty()) {
            findViewById<EditText>(R.id.et_add_custom_food).setText(mFoodDataObj.foodName)
            findViewById<EditText>(R.id.et_add_custom_food).isFocusable = false
            findViewById<TextView>(R.id.tv_label_custom_food_name).setTextColor(ContextCompat.getColor(this, R.color.lightGrey))
            findViewById<EditText>(R.id.et_add_custom_food).setTextColor(ContextCompat.getColor(this, R.color.lightGrey))
            findViewById<LinearLayout>(R.id.ll_food_name).setBackgroundColor(ContextCompat.getColor(this, R.color.light_grey))
            JCUtils.openKeyboard(findViewById(R.id.et_add_custom_serving_size), this)
        } else {
            findViewById<EditText>(R.id.et_add_custom_food).isFocusable = true
            findViewById<TextView>(R.id.tv_label_custom_food_name).setTextColor(ContextCompat.getColor(this, R.color.text_color_dark_grey))
            findViewById<EditText>(R.id.et_add_custom_food).setTextColor(ContextCompat.getColor(this, R.color.text_color_dark_grey))
            findViewById<LinearLayout>(R.id.ll_food_name).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            JCUtils.openKeyboard(findViewById(R.id.et_add_custom_food), this)
        }
        // Starts with the loading indicator hidden; it is shown only while a fast is being
        // stopped.
        mViewModel.loadingVisibility.postValue(View.GONE)
        addCustomFoodBinding.header.ivHeaderArrow.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_custom_food).setOnClickListener(this)

        liveDataObservers()
    }


    private fun liveDataObservers() {
        // The observer is bound to this activity's lifecycle, and only a true value leads to the
        // success animation.
        mViewModel.mRefreshData.observe(this, {
            if (it) {
                runTickAnimation()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_header_arrow -> {
                onBackPressed()
            }

            R.id.tv_add_custom_food -> {
                if (fastingService.isFasting()) {
                    // If the user cancels this dialog nothing is saved, and the button stays
                    // enabled because addFood never ran.
                    showFastingCancelDialog {
                        // The coroutine runs in lifecycleScope, so it is cancelled if the activity
                        // is destroyed. stopFasting runs on the IO dispatcher, and addFood
                        // continues on the main thread because it touches views.
                        lifecycleScope.launch {
                            mViewModel.loadingVisibility.postValue(View.VISIBLE)
                            withContext(Dispatchers.IO) {
                                try {
                                    fastingService.stopFasting()
                                } catch (exception: Exception) {
                                    // A failure to stop the fast is only logged, and the save
                                    // still goes ahead.
                                    FlurryAgent.onError(
                                        AddOtherCustomFoodActivity::class.getName(),
                                        "stopFasting",
                                        exception
                                    )
                                }
                            }
                            addFood()
                            // Cleared after the fast has been stopped, or after a failed attempt
                            // that was only logged.
                            UserLoginDetails.rejuvenationRunningDuration = ""
                            mViewModel.loadingVisibility.postValue(View.GONE)

                        }
                    }
                } else {
                    addFood()
                }
            }
        }
    }

    private fun addFoodApi(foodName: String, serving_size: String) {
        if (JCUtils.isNetworkConnected(this)) {
            // The analytics event reads the name field again instead of using the foodName
            // parameter; both hold the trimmed name.
            mViewModel.logEvent(
                mFoodDataObj.foodOptionSelected,
                mFoodDataObj.foodType,
                findViewById<EditText>(R.id.et_add_custom_food).text.toString().trim(),
                "save_custom_food"
            )
            // Positional constructor call, so argument order must match AddNewCustomFoodRequest;
            // the three empty strings are left blank by this screen.
            var mAddCustomFoodRequest = AddNewCustomFoodRequest(
                foodName,
                mFoodDataObj.foodType,
                mFoodDataObj.menuType,
                mFoodDataObj.menuId,
                mFoodDataObj.week,
                mFoodDataObj.day,
                mFoodDataObj.calorieValue,
                mFoodDataObj.timeStamp,
                UserLoginDetails.timerTimeStamp,
                "",
                "",
                serving_size,
                "",
                mFoodDataObj.nix_item_id
            )

            mViewModel.addCustomFood(mAddCustomFoodRequest)
        } else {
            noInternetAvailable()
            // Enabled again so the user can retry once the network is back.
            findViewById<TextView>(R.id.tv_add_custom_food).isEnabled = true
        }
    }

    private fun addGroceryFoodApi() {
        if (JCUtils.isNetworkConnected(this)) {

            mViewModel.logEvent(
                mFoodDataObj.foodOptionSelected,
                mFoodDataObj.foodType,
                findViewById<EditText>(R.id.et_add_custom_food).text.toString().trim(),
                "save_custom_food"
            )

            mViewModel.addGroceryFood(createAddGroceryFoodRequest(mFoodDataObj))

        } else {
            noInternetAvailable()
            findViewById<TextView>(R.id.tv_add_custom_food).isEnabled = true
        }
    }

    /**
     * Worked path: isGrocery true, addtionalSubstitute 0, groceryFoodName "A:B" leads to a replace
     * dialog; "B" with no colon sends the grocery request at once. Any non-grocery item goes to
     * addFoodApi.
     */
    fun addFood() {
        findViewById<TextView>(R.id.tv_add_custom_food).isEnabled = false
        val food = findViewById<EditText>(R.id.et_add_custom_food).text.toString().trim()
        // Kept untrimmed here; only its trimmed form is checked, and the grocery request later
        // reads the raw field text.
        val serving_size = findViewById<EditText>(R.id.et_add_custom_serving_size).text.toString()
        if (validateUserInput(food, serving_size.trim())) {
            if (mFoodDataObj.isGrocery) {
                // A value of 1 always asks for confirmation before the grocery request, whatever
                // the name holds.
                if (mFoodDataObj.addtionalSubstitute == 1) {
                    showFoodDialog(findViewById<EditText>(R.id.et_add_custom_food).text.toString().trim())
                } else {
                    // A grocery name containing ":" means an existing item would be replaced
                    if (!mFoodDataObj.groceryFoodName.contains(":"))
                        addGroceryFoodApi()
                    else
                        showFoodDialog(findViewById<EditText>(R.id.et_add_custom_food).text.toString().trim())
                }
            } else {
                addFoodApi(
                    findViewById<EditText>(R.id.et_add_custom_food).text.toString().trim(),
                    findViewById<EditText>(R.id.et_add_custom_serving_size).text.toString()
                        .trim()
                )
            }
        }
        // The keyboard is hidden whatever branch was taken, even when validation failed.
        JCUtils.hideKeyboardFrom(this, findViewById<EditText>(R.id.et_add_custom_food))
    }

    /**
     * Food name and serving size come straight from the fields without trimming, while validation
     * and the custom-food path use trimmed text.
     */
    private fun createAddGroceryFoodRequest(obj: FoodDetailsDataNew): AddGroceryFoodRequest {
        return AddGroceryFoodRequest(
            foodName = findViewById<EditText>(R.id.et_add_custom_food).text.toString(),
            brandName = "",
            foodType = obj.foodType,
            groceryFoodId = obj.foodId.toInt(),
            quantity = "",
            serving = "",
            servingSize = findViewById<EditText>(R.id.et_add_custom_serving_size).text.toString(),
            menuId = obj.menuId,
            menuType = obj.menuType,
            calorieValue = obj.calorieValue,
            week = obj.week,
            day = obj.day,
            timeStamp = obj.timeStamp,
            currentTimeStamp = UserLoginDetails.timerTimeStamp,
            additionSubstitution = obj.addtionalSubstitute
        )
    }

    private fun showFastingCancelDialog(onOkClick: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.fasting_cancel_message)
        // The callback runs only after the dialog is dismissed, so the loading indicator it shows
        // is not covered by the dialog.
        builder.setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
            onOkClick.invoke()
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        val alert = builder.create()
        // Window features must be requested before show; setCanceledOnTouchOutside keeps stray
        // taps from closing the prompt.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    private fun showFoodDialog(foodName: String) {
        val builder = AlertDialog.Builder(this)
        var groceryFoodName = mFoodDataObj.groceryFoodName
        // Only the part after the first colon is shown: "A:B" becomes "B", and "A:B:C" also
        // becomes "B".
        if (mFoodDataObj.groceryFoodName.contains(":")) {
            groceryFoodName = mFoodDataObj.groceryFoodName.split(":")[1]
        }

        builder.setMessage("Are you sure you want to replace " + groceryFoodName + " with " + foodName + "?")
        builder.setPositiveButton("Ok") { dialog, _ ->
            dialog.dismiss()
            // Confirming sends the grocery request; the button stays disabled until the screen
            // finishes.
            addGroceryFoodApi()
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            findViewById<TextView>(R.id.tv_add_custom_food).isEnabled = true
            dialog.dismiss()

        }
        val alert = builder.create()
        // Outside taps are blocked below, but the back key can still cancel, so this listener also
        // enables the button again.
        alert.setOnCancelListener {
            findViewById<TextView>(R.id.tv_add_custom_food).isEnabled = true
        }
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    /**
     * Checks the name before the serving size, so at most one toast appears per attempt; the
     * caller passes both values trimmed.
     */
    private fun validateUserInput(food: String, serving_size: String): Boolean {
        if (food.isEmpty()) {
            JCUtils.showToast(
                resources.getString(R.string.please_add_food_name),
                this
            )
            findViewById<TextView>(R.id.tv_add_custom_food).isEnabled = true
            return false
        } else if (serving_size.isEmpty()) {
            JCUtils.showToast(resources.getString(R.string.err_add_serving_size), this)
            findViewById<TextView>(R.id.tv_add_custom_food).isEnabled = true
            return false
        }
        return true
    }

    private fun runTickAnimation() {
        // Shows the success overlay that holds the tick animation.
        findViewById<LinearLayout>(R.id.ll_custom_added_icon).visibility = View.VISIBLE
        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.iv_tick_custom_added)
        // The end listener is attached before playback starts, so result 333 is set and the screen
        // closes once the animation completes.
        lottieAnimationView.onAnimationEnd {
            setResult(333)
            finish()
        }
        lottieAnimationView.playAnimation()
    }

    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(this)
    }


}
