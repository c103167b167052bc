/*
 * Shows the substitutes for one menu item in a list with sticky section headers, and reports the
 * chosen swap back to the calling screen. onCreate reads the item, category, menu name, position
 * and day from the launching intent, then builds adapter rows: the sorted recommended substitutes
 * first, then the fenviNexFoodList entries. The adapter calls back into invoke with a tapped row,
 * which asks for confirmation, plays a tick animation and returns result 777 with a
 * SwappedFoodItem. The header button instead requests permissions with code 111 and, once they are
 * granted, opens the barcode scanner with code 333, whose 333 result is passed on to the caller as
 * 888.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.databinding.DialogSubstituteFoodListBinding
import com.fenvinex.jennycraigandroid.model.api.request.SwappedFoodItem
import com.fenvinex.jennycraigandroid.model.api.response.MenuItemItem
import com.fenvinex.jennycraigandroid.model.api.response.SubstituteFoodItem
import com.fenvinex.jennycraigandroid.model.ui.FoodDetailsDataNew
import com.fenvinex.jennycraigandroid.model.ui.SubstituteFoodAdapterItem
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.RecyclerSectionItemDecoration
import com.fenvinex.jennycraigandroid.view.adapter.home.SubstituteFoodListAdapter
import com.fenvinex.jennycraigandroid.view.onAnimationEnd
import com.fenvinex.jennycraigandroid.view.ui.BarCodeScanActivity
import java.util.Locale

/**
 * Implements Function2 so the activity itself can be handed to SubstituteFoodListAdapter as the
 * row-click handler; invoke receives the tapped row and a Boolean flag.
 */
class SubstituteFoodListActivity : BaseActivity(), Function2<SubstituteFoodAdapterItem, Boolean, Unit> {

    private lateinit var binding: DialogSubstituteFoodListBinding
    private lateinit var mFoodItem: MenuItemItem
    private lateinit var mDay: String
    private lateinit var mMenuName: String
    private var mFoodIndex: Int = 0
    private lateinit var foodCategory: String
    private lateinit var foodDetailsDataObj: FoodDetailsDataNew
    /**
     * Holds the sorted recommended substitutes; afterwards only its size is read, as the row index
     * where the second section starts.
     */
    private var mJCfoodList: ArrayList<SubstituteFoodItem> = ArrayList()
    /**
     * Kept so onDestroy can dismiss a confirmation dialog that is still showing.
     */
    private var foodAddedAlert: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_substitute_food_list)

        // The FoodItem, details object and string extras must all be in the launching intent,
        // since each is cast with as to a non-null type and a null would throw here.
        mFoodItem = intent?.extras?.getSerializable("FoodItem") as MenuItemItem
        foodDetailsDataObj = intent.getSerializableExtra("add_other_food_details_obj") as FoodDetailsDataNew
        foodCategory = intent?.extras?.getString("FoodCategory") as String
        mMenuName = intent?.extras?.getString("MenuName") as String
        mFoodIndex = intent?.extras?.getInt("pos") as Int
        mDay = intent?.extras?.getString("Day") as String
        // The list needs mFoodItem already assigned; foodCategory is read later, when the section
        // callback asks for header titles.
        setSubstituteFoodListAdapter()
        // Swallow clicks on the container
        findViewById<LinearLayout>(R.id.ll_substituions).setOnClickListener {  }
        binding.header.ivHeaderArrow.setOnClickListener { onBackPressed() }
        binding.header.btnDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_scan_barcode)
        // Request code 111 is matched in onRequestPermissionsResult, which opens the scanner only
        // when both permissions are granted.
        binding.header.ivHeaderButton.setOnClickListener { androidx.core.app.ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 111) }

    }

    private fun setSubstituteFoodListAdapter() {
        // With no substitutes and no fenviNexFoodList entries, no adapter or decoration is
        // set.
        if (mFoodItem.substituteFoodList.isNotEmpty() || mFoodItem.fenviNexFoodList.isNotEmpty()) {
            // Sorting by foodName before copying into mJCfoodList keeps the recommended rows
            // alphabetical and makes mJCfoodList hold exactly the rows of the first section.
            mFoodItem.substituteFoodList =
                mFoodItem.substituteFoodList.sortedWith(compareBy { it.foodName })
            mJCfoodList.addAll(mFoodItem.substituteFoodList)
            var mfoodList: ArrayList<SubstituteFoodAdapterItem> = arrayListOf()

            // Recommended rows get true as their last constructor argument and fenviNexFoodList
            // rows get false; the order of the two loops puts every true row before any false row.
            for (i in 0 until mFoodItem.substituteFoodList.size) {
                mfoodList.add(
                    SubstituteFoodAdapterItem(
                        mFoodItem.substituteFoodList.get(i).foodId,
                        mFoodItem.substituteFoodList.get(i).substituteFoodId,
                        mFoodItem.substituteFoodList.get(i).foodName,
                        true
                    )
                )
            }
            for (i in 0 until mFoodItem.fenviNexFoodList.size)

            {
                mfoodList.add(
                    SubstituteFoodAdapterItem(

                        mFoodItem.fenviNexFoodList.get(i).foodId,
                        mFoodItem.fenviNexFoodList.get(i).substituteFoodId,
                        mFoodItem.fenviNexFoodList.get(i).foodName, false
                    )
                )
            }
            findViewById<RecyclerView>(R.id.rv_substiute_list).layoutManager =
                LinearLayoutManager(this)
            // The adapter receives this activity as its callback, so a tap on a row ends up in
            // invoke.
            findViewById<RecyclerView>(R.id.rv_substiute_list).adapter =
                SubstituteFoodListAdapter(
                    mfoodList,
                    this
                )
            // Add the sticky headers decoration
            val headerHeight = resources.getDimensionPixelSize(R.dimen.header)
            // Built with the header height and getSectionCallback, which decides where the headers
            // go and what they read.
            val sectionItemDecoration = RecyclerSectionItemDecoration(
                headerHeight,
                true,
                getSectionCallback()
            )
            findViewById<RecyclerView>(R.id.rv_substiute_list).addItemDecoration(
                sectionItemDecoration
            )

        }
    }

    private fun getSectionCallback(): RecyclerSectionItemDecoration.SectionCallback {
        return object : RecyclerSectionItemDecoration.SectionCallback {
            /**
             * Headers start at row 0 and at the first fenviNexFoodList row; with 3 substitutes and
             * 5 other foods they fall at rows 0 and 3. With no substitutes, mJCfoodList.size is 0,
             * so only row 0 starts a section.
             */
            override fun isSection(position: Int): Boolean {
                return position == 0 || position == mJCfoodList.size
            }

            /**
             * Rows below mJCfoodList.size are the recommended ones; later rows get a title chosen
             * from foodCategory, compared in lower case so "Dinner" and "DINNER" both match. Snack
             * categories match by substring, so "Afternoon Snack" also gets the snacks title, and
             * any other category yields an empty header.
             */
            override fun getSectionHeader(position: Int): CharSequence? {
                return when {
                    position < mJCfoodList.size -> {
                        "Recommended Substitutions"
                    }
                    foodCategory.lowercase(Locale.getDefault()) == "dinner" -> {
                        "ALL JENNY CRAIG DINNERS"
                    }
                    foodCategory.lowercase(Locale.getDefault()) == "breakfast" -> {
                        "ALL JENNY CRAIG BREAKFASTS"
                    }
                    foodCategory.lowercase(Locale.getDefault()) == "lunch" -> {
                        "ALL JENNY CRAIG LUNCHES"
                    }
                    foodCategory.lowercase(Locale.getDefault())
                        .contains("snack") -> {
                        "ALL JENNY CRAIG SNACKS"
                    }
                    else -> ""
                }
            }
        }
    }

    /**
     * Called by the adapter for a tapped row; it builds a confirmation dialog whose title is a
     * plain TextView so it can be centred and coloured. isJCRecommendedFood is not read here.
     */
    override fun invoke(subItem: SubstituteFoodAdapterItem, isJCRecommendedFood: Boolean) {
        val builder = AlertDialog.Builder(this@SubstituteFoodListActivity)
        val titleTextView = TextView(this@SubstituteFoodListActivity)
        val customTitle =
            "Are you sure you want to substitute ${mFoodItem.foodName} for ${subItem.foodName}?"
        val spannableTitle = SpannableString(customTitle)
        // A RelativeSizeSpan of 1f leaves the text at the TextView's own size.
        spannableTitle.setSpan(RelativeSizeSpan(1f), 0, customTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        titleTextView.text = spannableTitle
        titleTextView.setTextColor(
            ContextCompat.getColor(
                this@SubstituteFoodListActivity,
                R.color.colorBlack
            )
        )
        titleTextView.gravity = Gravity.CENTER_HORIZONTAL
        // The padding of 25, 50, 25, 0 sets the left, top, right and bottom insets around the
        // title view, which serves as the dialog body.
        builder.setView(titleTextView, 25, 50, 25, 0)
        builder.setPositiveButton("Proceed") { dialog, which ->
            dialog.dismiss()
            // When offline, the dialog is already closed and only the network alert shows; nothing
            // is recorded on mFoodItem and no result is set.
            if (!JCUtils.isNetworkConnected(this@SubstituteFoodListActivity)) {
                JCUtils.showNetworkAlert(this@SubstituteFoodListActivity)
                return@setPositiveButton
            }
            var llAddedIcon = findViewById<LinearLayout>(R.id.ll_added_icon)
            llAddedIcon.visibility = View.VISIBLE
            val ltv_tick_added = findViewById<LottieAnimationView>(R.id.iv_tick_added)
            // The result is sent only after the tick animation ends, so the user sees the
            // confirmation before the screen closes.
            ltv_tick_added.onAnimationEnd {
                navigateToSelfMonitorScreen(subItem)
            }
            ltv_tick_added.playAnimation()
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }
        foodAddedAlert = builder.create()
        // Touches outside the dialog do not close it, so the user has to answer with Proceed or
        // Cancel.
        foodAddedAlert?.setCanceledOnTouchOutside(false)
        foodAddedAlert?.show()
    }

    /**
     * Writes the chosen id and name onto mFoodItem, then returns result 777, whose
     * SubstituteFoodObj extra carries the old and new food ids, the category and the menu position
     * read from pos.
     */
    fun navigateToSelfMonitorScreen(subItem: SubstituteFoodAdapterItem) {
        val oldFoodId = subItem.foodId.toString()
        val newFoodId = subItem.substituteFoodId.toString()
        // Record the substitution on the menu item
        mFoodItem.changeFoodId = newFoodId
        mFoodItem.changeFoodName = subItem.foodName ?: ""
        mFoodItem.changeIsSelected = "0"
        val intent = Intent()
        intent.putExtra(
            "SubstituteFoodObj", SwappedFoodItem(
                oldFoodId,
                newFoodId,
                foodCategory,
                mFoodIndex
            )
        )
        setResult(777, intent)
        finish()
    }

    /**
     * Dismissing the dialog here keeps it from staying attached to a window that is being
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        foodAddedAlert?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun navigateToScanActivity() {
        val intent = Intent(this@SubstituteFoodListActivity, BarCodeScanActivity::class.java)
        val mfoodDetailsDataObj = foodDetailsDataObj.copy()
        // The foodType tag is set on the copy() result, which is the object passed to the scanner;
        // 333 is the request code for that launch.
        mfoodDetailsDataObj.foodType = "foodDB_sub"
        intent.putExtra("add_other_food_details_obj", mfoodDetailsDataObj)
        startActivityForResult(intent, 333)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111) {
            // Both entries must be granted, in the order they were requested: camera first, then
            // storage. Any denial shows a toast and sends the user to the app's settings screen.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                navigateToScanActivity()
            } else {
                Toast.makeText(
                    this@SubstituteFoodListActivity,
                    resources.getString(R.string.err_permission_not_granted),
                    Toast.LENGTH_SHORT
                )
                    .show()
                JCUtils.navigateToAppSettings(this@SubstituteFoodListActivity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The check is on resultCode: whenever a launched screen finishes with 333, this screen
        // finishes too, reporting 888 with an empty intent to its own caller.
        if (resultCode == 333) {
            setResult(888, Intent())
            finish()
        }
    }
}
