/*
 * Shows a screen for picking a food within the category passed in the intent. It offers three tabs
 * (recent, custom, search) that share one search box, plus an anchored bottom sheet that can show
 * a servings web page. onCreate injects dependencies, reads the FoodDetailsDataNew extra, and then
 * wires the sheet, header, pager, search box and view-model observer. Typed text is sent to the
 * fragment of the current tab. Fragments call loadServingByFoodName, and the view model's answer
 * is handed back to the selected tab's fragment. The custom-food and barcode screens are started
 * with request 333; when either returns result 333, this screen finishes with result 888.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hardsoftstudio.widget.AnchorSheetBehavior
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.databinding.ActivityOtherFoodBinding
import com.fenvinex.jennycraigandroid.model.api.response.FoodServingDataResponse
import com.fenvinex.jennycraigandroid.model.ui.FoodDetailsDataNew
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.CustomViewPager
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import com.fenvinex.jennycraigandroid.view.ui.BarCodeScanActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.TitleFragmentPagerAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel
import javax.inject.Inject
import kotlin.math.abs

class SelectOtherFoodOptionsActivity : BaseActivity() {

    /**
     * Resolved lazily from the application context, so the application object must be a
     * ComponentApp or the cast throws on first use in onCreate.
     */
    private val component by lazy { (applicationContext as ComponentApp).component }

    /**
     * Filled by component.inject(this); the injection must run before the factory is used to build
     * mViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: OtherFoodViewModel
    /**
     * Shared by every callback below. The header button overwrites its foodType in place, while
     * the barcode flow works on a copy.
     */
    lateinit var foodDetailsDataObj: FoodDetailsDataNew

    /**
     * Latest vertical scroll offset of the servings web view. It is written by that view's scroll
     * listener and read when the sheet reports state 1.
     */
    private var mWebScrollY = 0
    private lateinit var anchorBehavior: AnchorSheetBehavior<View>
    /**
     * Holds the raw search text; fragments receive the trimmed form instead.
     */
    var mSearchString: String = ""
    private lateinit var binding : ActivityOtherFoodBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        binding = DataBindingUtil.setContentView(this@SelectOtherFoodOptionsActivity,R.layout.activity_other_food)

        mViewModel = ViewModelProvider(this, viewModelFactory).get(OtherFoodViewModel::class.java)
        // The cast throws if the extra is missing or of another type, so callers must always
        // supply it under this key.
        foodDetailsDataObj = intent.getSerializableExtra("add_other_food_details_obj") as FoodDetailsDataNew
        // setUpBottomSheet must run before setupInitialViewPager, because a tab change calls
        // setSearchHintAsPerSelectedTab, which uses anchorBehavior.
        setUpBottomSheet()
        setHeader()
        setupInitialViewPager()
        setUpSearchTextListener()
        liveDataObserver()
    }

    private fun setUpBottomSheet() {
        // Captured by the touch listener so that an ACTION_UP can be measured against the
        // preceding ACTION_DOWN.
        var downY: Float? = null
        var upY: Float? = null
        anchorBehavior = AnchorSheetBehavior.from(findViewById<View>(R.id.bottom_sheet_grocery_foods))
        // The sheet cannot be hidden, so with peek height 0 the collapsed state is its lowest
        // position.
        anchorBehavior.setHideable(false)
        anchorBehavior.setAnchorSheetCallback(object : AnchorSheetBehavior.AnchorSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Each time the sheet reports state 1, a new touch listener replaces any
                    // previous one on the header, and the sheet state is then forced from the web
                    // scroll offset.
                    1 -> {
                        try {
                            findViewById<LinearLayout>(R.id.ll_bottom_sheet_header).setOnTouchListener(object : View.OnTouchListener {
                                override fun onTouch(
                                    v: View?,
                                    event: MotionEvent?
                                ): Boolean {
                                    when (event?.action) {
                                        MotionEvent.ACTION_DOWN -> {
                                            downY = event.getY()
                                            // Touching the header collapses the sheet if it is
                                            // settling or collapsed, otherwise anchors it.
                                            if (anchorBehavior.state == AnchorSheetBehavior.STATE_SETTLING || anchorBehavior.state == AnchorSheetBehavior.STATE_COLLAPSED) anchorBehavior.setState(
                                                AnchorSheetBehavior.STATE_COLLAPSED
                                            )
                                            else {
                                                anchorBehavior.setState(AnchorSheetBehavior.STATE_ANCHOR)
                                            }
                                            // Consuming ACTION_DOWN is required for Android to
                                            // keep delivering the rest of the gesture, including
                                            // ACTION_UP, to this listener.
                                            return true
                                        }
                                        MotionEvent.ACTION_UP -> {
                                            upY = event?.getY()
                                            // Screen Y grows downwards, so diff is negative when
                                            // the finger moved down. For example, down at 200 and
                                            // up at 350 gives diff -150 and swipeDistance 150, which passes
                                            // the check below.
                                            val diff: Float? = downY?.minus(upY!!)
                                            var swipeDistance: Float? = null
                                            if (diff != null) {
                                                swipeDistance = abs(diff)
                                            }
                                            // A swipe of more than 100px downwards toggles the sheet
                                            if (swipeDistance!! > 100 && diff!! < 0) {
                                                if (anchorBehavior.state == AnchorSheetBehavior.STATE_SETTLING || anchorBehavior.state == AnchorSheetBehavior.STATE_COLLAPSED)
                                                    anchorBehavior.setState(AnchorSheetBehavior.STATE_COLLAPSED) else {
                                                    anchorBehavior.setState(AnchorSheetBehavior.STATE_ANCHOR)
                                                }
                                                return true
                                            }
                                        }
                                    }
                                    // Upward moves, swipes of 100px or less and other actions fall
                                    // through here unconsumed.
                                    return false
                                }
                            })
                        } catch (e: Exception) {
                            // A failure while installing the listener is only printed, so the
                            // state change below still runs.
                            e.printStackTrace()
                        }
                        // A web page scrolled less than 70px keeps the sheet dragging, otherwise
                        // it expands. For example, an offset of 30 gives dragging and an offset of
                        // 120 gives expanded.
                        if (mWebScrollY < 70) anchorBehavior.setState(AnchorSheetBehavior.STATE_DRAGGING) else
                            anchorBehavior.setState(AnchorSheetBehavior.STATE_EXPANDED)
                    }
                    4 -> {
                        // Scrolling to the top also fires the scroll listener, which resets
                        // mWebScrollY to 0 for the next check at state 1.
                        findViewById<WebView>(R.id.webview_grocery_servings).scrollTo(0, 0)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // A peek height of 0 hides the sheet completely when collapsed, until the Search tab sets
        // a real peek height.
        anchorBehavior.setPeekHeight(0)
    }

    private fun setHeader() {

        // Option values other than these three leave the header unset and load no web page.
        // "OtherFoods" sets only the header, so its sheet has no page.
        when (foodDetailsDataObj.foodOptionSelected) {
            "Grocery" -> {
                // The first case-sensitive match wins in this order. For example, a foodType
                // containing both "Fruit" and "Milk" gets the healthy_carb header.
                val otherFoodHeader = when {
                    foodDetailsDataObj.foodType.contains("Protein") -> getString(R.string.protein)
                    foodDetailsDataObj.foodType.contains("Fruit") -> getString(R.string.healthy_carb)
                    foodDetailsDataObj.foodType.contains("Vegetable") -> getString(R.string.plant_power)
                    foodDetailsDataObj.foodType.contains("Fats") -> getString(R.string.fats)
                    foodDetailsDataObj.foodType.contains("Milk") -> getString(R.string.healthy_fuel)
                    foodDetailsDataObj.foodType.contains("Starch") -> getString(R.string.starch)
                    foodDetailsDataObj.foodType.contains("limited") -> getString(R.string.limited_foods_txt)
                    else -> getString(R.string.grocery)
                }

                // The same text titles both the screen and the bottom sheet.
                binding.headerText = otherFoodHeader
                findViewById<TextView>(R.id.tv_food_type_bottom_sheet).text = otherFoodHeader
                setUpWebView()
            }
            "OtherFoods" -> {
                binding.headerText =getString(R.string.other_food_txt)
            }
            "FreshAndFreeAdditions" -> {
                binding.headerText = getString(R.string.fresh_free_additions_txt)
                findViewById<TextView>(R.id.tv_food_type_bottom_sheet).text = getString(R.string.fresh_free_additions_txt)
                setUpWebView()
            }
        }
    }

    /**
     * Keeps the web view hidden until a page has finished loading. Both shouldOverrideUrlLoading
     * overloads return false, so links load inside this WebView whichever overload the platform
     * calls.
     */
    inner class TermsWebViewClient(private val webview_terms: WebView) : WebViewClient() {

        init {
            webview_terms.visibility = View.GONE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            webview_terms.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return false
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
    }

    /**
     * Runs only from setHeader for Grocery and FreshAndFreeAdditions. It loads groceryUrl with
     * JavaScript on and tracks the scroll offset that the sheet logic reads.
     */
    private fun setUpWebView() {
        val webview_grocery_servings = findViewById<WebView>(R.id.webview_grocery_servings)
        val webSettings = webview_grocery_servings.settings
        webSettings.javaScriptEnabled = true
        webview_grocery_servings.webViewClient = TermsWebViewClient(webview_grocery_servings)
        webview_grocery_servings.loadUrl(foodDetailsDataObj.groceryUrl)
        webview_grocery_servings.setOnScrollChangeListener { view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            mWebScrollY = scrollY
        }
    }

    /**
     * Receives untrimmed text, so a search box holding only spaces still shows the clear icon.
     */
    private fun handleClearSearchVisibility(enteredString: String) {
        if (enteredString.isEmpty()) {
            findViewById<ImageView>(R.id.ic_clear_search_text).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.ic_clear_search_text).visibility = View.VISIBLE
        }
    }

    /**
     * Tab indexes follow the addFragment order in setupInitialViewPager: 0 recent, 1 custom, 2
     * search. The as? casts turn a mismatched fragment into a no-op. The Recent tab reloads its
     * list before filtering it.
     */
    private fun callSelectedTabFragmentSearch(enteredSearchString : String) {
        val pager = findViewById<CustomViewPager>(R.id.viewpager)

        if (pager.currentItem == 2) {
            val adapter = pager.adapter as TitleFragmentPagerAdapter
            val otherFoodSearchFragment = adapter.getItem(2) as? OtherFoodSearchFragment
            otherFoodSearchFragment?.getData(enteredSearchString)
        }

        if (pager.currentItem == 0) {
            val adapter = pager.adapter as TitleFragmentPagerAdapter
            val otherFoodRecentFragment = adapter.getItem(0) as? OtherFoodRecentFragment
            otherFoodRecentFragment?.getFoodList()
            otherFoodRecentFragment?.searchFoodList(enteredSearchString)

        }

        if (pager.currentItem == 1) {
            val adapter = pager.adapter as TitleFragmentPagerAdapter
            val otherFoodCustomFragment = adapter.getItem(1) as? OtherFoodCustomFragment
            otherFoodCustomFragment?.filter(enteredSearchString)
        }
    }

    private fun setUpSearchTextListener() {
        findViewById<EditText>(R.id.other_food_search_view).addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged does work: it stores the raw text, updates the clear icon and
            // forwards the trimmed query.
            override fun afterTextChanged(s: Editable?) {
                mSearchString=s.toString()
                handleClearSearchVisibility(s.toString())
                callSelectedTabFragmentSearch(s.toString().trim())

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.header.ivHeaderArrow.setOnClickListener { onBackPressed() }

        // Writes the custom form of foodType into the shared object before sending it.
        // getOtherFoodType later maps a customUSR form back to foodDB.
        binding.header.ivHeaderButton.setOnClickListener{
            val addCustomFood = Intent(this@SelectOtherFoodOptionsActivity, AddOtherCustomFoodActivity::class.java)
            foodDetailsDataObj.foodType = getCustomFoodType()
            addCustomFood.putExtra("add_other_food_details_obj", foodDetailsDataObj)
            // Uses the same request code as the barcode flow, and both results are handled alike
            // in onActivityResult.
            startActivityForResult(addCustomFood, 333)
        }

        findViewById<ImageView>(R.id.ic_clear_search_text).setOnClickListener {
            // Setting empty text fires the watcher, which hides the icon and sends an empty query
            // to the current tab.
            findViewById<EditText>(R.id.other_food_search_view).setText("")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checks the result code rather than the request code, so a 333 result from either child
        // screen closes this one with 888 and an empty intent.
        if (resultCode == 333) {
            val intent = Intent()
            setResult(888, intent)
            finish()
        }
    }

    private fun navigateToScanActivity() {
        val scanBarCode = Intent(this, BarCodeScanActivity::class.java)
        // The copy gives the scanner the database form of foodType without changing
        // foodDetailsDataObj.
        val foodObj = foodDetailsDataObj.copy()
        foodObj.foodType = getOtherFoodType()
        scanBarCode.putExtra("add_other_food_details_obj", foodObj)
        startActivityForResult(scanBarCode, 333)
    }

    /**
     * For request 111, the scanner opens only when the first two results are both granted;
     * otherwise a toast is shown. Any other request code shows the same toast and opens the app
     * settings screen through JCUtils.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 111) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                navigateToScanActivity()
            else
                Toast.makeText(
                    this,
                    this.resources.getString(R.string.err_permission_not_granted),
                    Toast.LENGTH_SHORT
                ).show()
        } else {
            Toast.makeText(
                this,
                this.resources.getString(R.string.err_permission_not_granted),
                Toast.LENGTH_SHORT
            ).show()
            JCUtils.navigateToAppSettings(this)
        }
    }

    /**
     * Adds three fragments in a fixed order. Swiping is disabled, so pages change only through the
     * tabs. A limit of 3 keeps all three fragments alive, and only the current one is resumed.
     */
    private fun setupInitialViewPager() {
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        val childFragmentManager = supportFragmentManager
        val adapter = TitleFragmentPagerAdapter(
            childFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )
        adapter.addFragment(OtherFoodRecentFragment(), " Recent ", 0)
        adapter.addFragment(OtherFoodCustomFragment(), " Custom ", 1)
        adapter.addFragment(OtherFoodSearchFragment(), " Search ", 2)

        val pager = findViewById<CustomViewPager>(R.id.viewpager)
        pager.adapter = adapter
        pager.setPagingEnabled(false)
        pager.offscreenPageLimit = 3
        tabLayout.tabMode = TabLayout.MODE_FIXED
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)

        pager?.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    setSearchHintAsPerSelectedTab(position)
                }
            })
    }

    /**
     * Recent and Custom collapse the sheet to peek 0 and hide ll_search_cont. Search shows
     * ll_search_cont and, unless the option is OtherFoods, gives the sheet a peek height and
     * anchors it. Each switch reapplies the current trimmed query to the newly selected tab.
     */
    private fun setSearchHintAsPerSelectedTab(position: Int) {
        when (position) {
            0 -> { //Recent
                anchorBehavior.setPeekHeight(0)
                anchorBehavior.setState(AnchorSheetBehavior.STATE_COLLAPSED)

                val pager = findViewById<CustomViewPager>(R.id.viewpager)
                val adapter = pager.adapter as TitleFragmentPagerAdapter
                val otherFoodRecentFragment = adapter.getItem(0) as OtherFoodRecentFragment
                otherFoodRecentFragment.getFoodList()

                val otherFoodSearchView = findViewById<EditText>(R.id.other_food_search_view)
                otherFoodRecentFragment.searchFoodList(otherFoodSearchView.text.toString().trim())
                findViewById<LinearLayout>(R.id.ll_search_cont).visibility = View.GONE

                otherFoodSearchView.hint = resources.getString(R.string.hint_search_recent_food)

            }
            1 -> { //Custom

                anchorBehavior.setPeekHeight(0)
                anchorBehavior.setState(AnchorSheetBehavior.STATE_COLLAPSED)

                val pager = findViewById<CustomViewPager>(R.id.viewpager)
                val adapter = pager.adapter as TitleFragmentPagerAdapter
                val otherFoodCustomFragment = adapter.getItem(1) as OtherFoodCustomFragment
                val otherFoodSearchView = findViewById<EditText>(R.id.other_food_search_view)
                otherFoodCustomFragment.filter(otherFoodSearchView.text.toString().trim())
                findViewById<LinearLayout>(R.id.ll_search_cont).visibility = View.GONE

                otherFoodSearchView.hint = resources.getString(R.string.hint_search_custom)
            }
            2 -> { //Search
                // OtherFoods loads no servings page in setHeader, so the sheet stays down for it.
                if (foodDetailsDataObj.foodOptionSelected != "OtherFoods") {
                    anchorBehavior.setPeekHeight(resources.getDimensionPixelSize(R.dimen.bottom_sheet_peek_height))
                    anchorBehavior.setState(AnchorSheetBehavior.STATE_ANCHOR)
                }
                val pager = findViewById<CustomViewPager>(R.id.viewpager)
                val adapter = pager.adapter as TitleFragmentPagerAdapter
                val otherFoodSearchFragment = adapter.getItem(2) as OtherFoodSearchFragment

                val otherFoodSearchView = findViewById<EditText>(R.id.other_food_search_view)

                otherFoodSearchFragment.getData(otherFoodSearchView.text.toString().trim())
                findViewById<LinearLayout>(R.id.ll_search_cont).visibility = View.VISIBLE
                otherFoodSearchView.hint = resources.getString(R.string.search_food)
            }
            else -> {
            }
        }
    }

    /**
     * Builds the database form of the food type. For Grocery with addtionalSubstitute 1,
     * "foodDB_add" becomes "foodDB_grocery"; independently, every "customUSR" becomes "foodDB", so
     * "customUSR_x" becomes "foodDB_x". Unrecognised options fall through to the final return.
     */
    fun getOtherFoodType(): String {
        when (foodDetailsDataObj.foodOptionSelected) {
            "Grocery" -> {
                val foodDBType = foodDetailsDataObj.foodType
                var tempType = if (foodDetailsDataObj.addtionalSubstitute == 1) {
                    foodDBType.replace("foodDB_add", "foodDB_grocery")
                } else {
                    foodDBType
                }
                tempType = if (tempType.contains("customUSR")) {
                    tempType.replace("customUSR", "foodDB")
                } else {
                    tempType
                }
                return tempType
            }
            "OtherFoods" -> {
                return "foodDB_other"
            }
            "FreshAndFreeAdditions" -> {
                return "foodDB_fresh"
            }
        }
        return ""
    }

    /**
     * Mirror of getOtherFoodType that builds the custom form. For Grocery with addtionalSubstitute
     * 1, "foodDB_add" becomes "customUSR_grocery"; then every remaining "foodDB" becomes
     * "customUSR", so "foodDB_x" becomes "customUSR_x".
     */
    fun getCustomFoodType(): String {
        when (foodDetailsDataObj.foodOptionSelected) {
            "Grocery" -> {
                val foodDBType = foodDetailsDataObj.foodType
                var tempType = if (foodDetailsDataObj.addtionalSubstitute == 1) {
                    foodDBType.replace("foodDB_add", "customUSR_grocery")
                } else {
                    foodDBType
                }
                tempType = if (tempType.contains("foodDB")) {
                    tempType.replace("foodDB", "customUSR")
                } else {
                    tempType
                }
                return tempType
            }
            "OtherFoods" -> {
                return "customUSR_other"
            }
            "FreshAndFreeAdditions" -> {
                return "customUSR_fresh"
            }
        }
        return ""
    }


    fun noInternetAvailable() {
        JCUtils.showNetworkAlert(this@SelectOtherFoodOptionsActivity)
    }

    /**
     * Shows the progress dialog only when a request is actually sent; the observer in
     * liveDataObserver dismisses it when the response arrives.
     */
    fun loadServingByFoodName(updatedFoodDataObj: FoodDetailsDataNew, nixId: String) {
        if (JCUtils.isNetworkConnected(this@SelectOtherFoodOptionsActivity)) {
            ProgressDialogUtils.showDialog(this)
            mViewModel.loadServingByFoodName(
                updatedFoodDataObj,
                nixId
            )
        } else {
            noInternetAvailable()
        }
    }

    /**
     * The response goes to the fragment of the tab selected when it arrives, not when it was
     * requested. Only the Recent and Search fragments handle it, so on the Custom tab it just
     * dismisses the dialog.
     */
    private fun liveDataObserver() {
        mViewModel.foodServingDataResponse.observe(this,
            Observer<FoodServingDataResponse> { t ->
                val pager = findViewById<CustomViewPager>(R.id.viewpager)
                val adapter = pager.adapter as TitleFragmentPagerAdapter
                val tabLayout = findViewById<TabLayout>(R.id.tabs)
                val foodServingDataResponse = adapter.getItem(tabLayout.selectedTabPosition)
                ProgressDialogUtils.dismiss()
                (foodServingDataResponse as? OtherFoodRecentFragment)?.foodServingResponse(t)
                (foodServingDataResponse as? OtherFoodSearchFragment)?.foodServingResponse(t)
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the slide-out animation to the finish that the super call started.
        overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_up)

    }
}
