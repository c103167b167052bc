/*
 * Shows the food tracking checklist through four linked pickers: menu, calorie, week and day.
 * Their results arrive either as SelfMonitorViewModel LiveData in setUpViewModelListeners or as a
 * picked item in setSelectedMenu. Each choice resets the levels below it, both in the button
 * labels and in the view model's selected fields, and the day level loads the food menu. The first
 * food menu builds SelfMonitorActivitiesAdapter over viewModel.foodMenuArray, with this activity
 * as its item callback for saving checkbox changes and opening swap, water and other-food screens.
 * clearFoodMenuAdapter drops the adapter on a flagged reset, so the next load rebuilds it.
 */
package com.fenvinex.jennycraigandroid.menu

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl
import com.fenvinex.jennycraigandroid.databinding.ActivityMenuChecklistBinding
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.SwappedFoodItem
import com.fenvinex.jennycraigandroid.model.api.response.DaysItem
import com.fenvinex.jennycraigandroid.model.api.response.MenuItemItem
import com.fenvinex.jennycraigandroid.model.api.response.MenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorMenuDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorUsedMenuResponse
import com.fenvinex.jennycraigandroid.model.api.response.SubMenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.WeekDayItem
import com.fenvinex.jennycraigandroid.model.ui.FoodDetailsDataNew
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.adapter.home.SelfMonitorActivitiesAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.AddWaterActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.ChooseMenuDialogFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.MenuPdfActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.SubstituteFoodListActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.UpdateMotivationActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.SelectOtherFoodOptionsActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule.UpdateWeightActivity
import com.fenvinex.jennycraigandroid.widgets.getColorCompat
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named

/**
 * Intent extra key for opening straight at the water section; start() and onCreate write and read
 * the same key as a literal.
 */
private const val SCROLL_TO_WATER = "scroll_to_water"

/**
 * Besides being the screen, it is the adapter's four-argument item callback through invoke and its
 * ItemViewClickListeners, and it is passed as both of the adapter's this arguments.
 */
class MenuActivity :
    AppCompatActivity(),
    JCUtils.Callbacks,
    (MenuItemItem, String, Int, String) -> Unit,
    SelfMonitorActivitiesAdapter.ItemViewClickListeners {


    lateinit var binding: ActivityMenuChecklistBinding
    lateinit var viewModel: SelfMonitorViewModel
    /**
     * Null until the first food menu arrives, and null again after a flagged reset in
     * clearFoodMenuAdapter. Callers test it before use, and the foodMenuData observer builds a new
     * adapter whenever it finds it null.
     */
    var foodAdapter: SelfMonitorActivitiesAdapter? = null

    @Inject
    @Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi

    @Inject
    lateinit var timeApi: TimeApi

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var fastingService: FastingServiceImpl

    /**
     * Menu list from the latest menu-list response, cleared and refilled on each one; it is handed
     * to the menu picker after the loss warning.
     */
    var menuArray = ArrayList<MenuListItem?>()
    /**
     * Calorie entries from the latest used-menu response, each holding its weeks and their days.
     * The swap launch, the week and day pickers and setDaysAsPerWeekSelected all look up the
     * current choice in it.
     */
    var subMenuList = ArrayList<SubMenuListItem?>()
    /**
     * Calorie note text chosen by showCalorieMessage for 2300 or 2000; it is left as it was when
     * another value hides the note.
     */
    var calorieInfoStringText: String = ""

    /**
     * Set from the launch intent and cleared after the first food menu's water scroll, so the jump
     * happens once per launch.
     */
    private var scrollToWater: Boolean = false

    /**
     * The application object must be a ComponentApp; otherwise the cast throws on first use in
     * onCreate.
     */
    private val component by lazy { (applicationContext as ComponentApp).component }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = component
        // Injection must run before the factory and the other injected fields below are read, or
        // their lateinit access throws.
        appComponent.inject(this)
        binding = ActivityMenuChecklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        // The view model is scoped to this activity through the injected factory. Every
        // maintenanceError emission shows the maintenance alert, whatever value it carries.
        binding.viewModel = ViewModelProvider(this, viewModelFactory)[SelfMonitorViewModel::class.java].apply {
            maintenanceError.observe(this@MenuActivity) {
                JCUtils.showAlertMessageDialog(this@MenuActivity, getString(R.string.maintenance_error))
            }
        }
        viewModel = binding.viewModel!!
        // Read before the view model listeners are set, since the first foodMenuData emission
        // checks it through waterTabClicked.
        scrollToWater = intent?.getBooleanExtra("scroll_to_water", false) ?: false
        setHeaderDate(viewModel.currentDate)
        setUpViewModelListeners()
        setupClickListeners()
    }


    companion object {
        /**
         * Entry point for other screens; scrollToWater asks the first loaded food menu to open and
         * scroll to the water section.
         */
        fun start(context: Context, scrollToWater: Boolean = false) {
            context.startActivity(
                    Intent(context, MenuActivity::class.java).apply {
                        putExtra("scroll_to_water", scrollToWater)
                    }
            )
        }
    }


    /**
     * Branches on the result code the returning screen sets, not on the request code. A screen
     * started with 777 or 888 only triggers work here if it finishes with one of those codes; any
     * other code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            777 -> {
                if (foodAdapter != null) {
                    // The returning screen must put a SwappedFoodItem under SubstituteFoodObj: the
                    // cast is to a non-null type and throws when the extra is missing.
                    val substituteFoodObj = data?.extras?.get("SubstituteFoodObj") as SwappedFoodItem

                    // The list is redrawn before the save is sent; the saveFoodMenuResponse
                    // observer copies a returned substitute's fields into the list.
                    foodAdapter!!.notifyItem(animate = false)
                    // A swap saves with selfStart 0 and isFlurryEvent false. The
                    // checkbox path below uses 1 and true.
                    viewModel.callSaveFoodMenu(
                            UserLoginDetails.timerTimeStamp,
                            selfStart = 0,
                            isNourishmentEdit = 0,
                            swappedFoodObj = substituteFoodObj,
                            isFlurryEvent = false,
                            type = 0
                    )
                    // The progress dial is refreshed for the swapped item's own menu type.
                    viewModel.refreshProgressDialData(category = substituteFoodObj.menuType, swappedFoodObj = substituteFoodObj)
                }
            }
            // Reloads the whole menu when a water, motivation or other-food screen returns 888.
            // mIsFoodMenuReset is cleared here, and while it is false clearFoodMenuAdapter keeps
            // the current adapter instead of dropping it.
            888 -> {
                viewModel.chooseMenuMessageVisibility.postValue(View.GONE)
                viewModel.loadMenuData()
                viewModel.mIsFoodMenuReset = false
            }
        }
    }

    /**
     * Date picker callback: without a network it only alerts. Otherwise the chosen date is stored
     * in timeApi before the header is redrawn and the menu reloaded.
     */
    override fun onDateSelected(calendar: Calendar) {
        if (!JCUtils.isNetworkConnected(this)) {
            JCUtils.showNetworkAlert(this)
        } else {
            timeApi.setSelectedDate(calendar.time)
            setHeaderDate(viewModel.currentDate)
            viewModel.loadMenuData()
        }
    }

    /**
     * Item callback from the adapter. Action "Swap" opens the substitute screen for the chosen
     * day. Any other action is treated as a checkbox change on menuItemItem, which is then saved
     * or reset through changeIsSelected.
     */
    override fun invoke(menuItemItem: MenuItemItem, action: String, position: Int, category: String) {
        when {
            action == "Swap" -> {

                // The swap screen gets the same food details the other-food screens get, plus the
                // original food name.
                val addOtherFoodDetailData = prepareFoodDetailsData(category, menuItemItem.foodId.toInt(), "")
                addOtherFoodDetailData.foodName_org = menuItemItem.foodName

                val i = Intent(this, SubstituteFoodListActivity::class.java)
                i.putExtra("FoodItem", menuItemItem)
                i.putExtra("FoodCategory", category)
                i.putExtra("add_other_food_details_obj", addOtherFoodDetailData)
                i.putExtra("MenuName", binding.btnChooseMenu.text.toString())
                i.putExtra("pos", position)

                // Nothing is launched unless a calorie entry matches the calorie button text, a
                // week matches, and a day matches the day button text.
                if ((subMenuList?.size ?: 0) > 0) {
                    val calorieWiseSelectedObj = subMenuList?.firstOrNull { it?.calorieValue == binding.btnChooseCallorie.text.toString() }

                    // Takes the first week in list order whose name contains "5" or equals the
                    // week button text. The "5" test is needed because such a week is labelled
                    // "Week" on the button, so its text never matches.
                    val weekSelectedObj = calorieWiseSelectedObj?.weekDay?.firstOrNull {
                        (it?.weekName ?: "").contains("5") || it?.weekName == binding.btnChooseWeek.text.toString()
                    }

                    // Week offsets for the day sent to the substitute screen: week 1 adds 0, week
                    // 2 adds 7, week 3 adds 14, week 4 adds 21 and week 5 adds 28. The digits are
                    // tested in this order, so the first digit found in the week name decides.
                    val mstartRange = with(weekSelectedObj?.weekName ?: "") {
                        when {
                            contains("1") -> 0
                            contains("2") -> 7
                            contains("3") -> 14
                            contains("4") -> 21
                            contains("5") -> 28
                            else -> 0
                        }
                    }

                    // Matches on displayDayName, the value the day button shows, then uses dayName
                    // for the number.
                    val dayWiseSelectedObj = weekSelectedObj?.Days?.firstOrNull { it?.displayDayName == binding.btnChooseDay.text.toString() }

                    if (dayWiseSelectedObj != null) {

                        // day names look like "Day 3"; the number is offset by the week's start
                        val start = dayWiseSelectedObj.dayName.split(" ")[1].toInt()

                        // Example: a week name containing "2" and dayName "Day 3" send "Day 10".
                        // dayName must have a number after its first space, or the split or toInt
                        // throws.
                        i.putExtra("Day", "Day ${start + mstartRange}")
                        // Request code 777 is also the result code onActivityResult expects back
                        // for a swap.
                        startActivityForResult(i, 777)
                    }

                }


            }
            else -> {
                // Selecting/deselecting a menu item checkbox
                val timeStampForAPI = viewModel.timeStampForAPI()
                // When isFutureDate reports the date as future, the item is forced to unselected
                // and redrawn, and nothing is saved.
                if (JCUtils.isFutureDate(timeStampForAPI, this, true)) {
                    menuItemItem.changeIsSelected = "0"
                    foodAdapter?.notifyItem(animate = false)
                } else if (!JCUtils.isNetworkConnected(this)) {
                    JCUtils.showNetworkAlert(this)
                    if (menuItemItem.isSelected == "1") menuItemItem.changeIsSelected = "0"
                    else menuItemItem.changeIsSelected = "1"
                    foodAdapter?.notifyItem(animate = false)
                } else {
                    // While fasting, a selected non-recharge item asks first: OK runs
                    // MenuItemSelectedAction for this item, and Cancel unchecks it. The category
                    // test ignores case.
                    if (fastingService.isFasting() &&
                            menuItemItem.isSelected == "1" &&
                            !category.equals("recharge", true)
                    ) {
                        showFastingCancelDialog(
                                MenuItemSelectedAction(this, menuItemItem, category)
                        ) {
                            menuItemItem.changeIsSelected = "0"
                            foodAdapter?.notifyItem(animate = false)
                        }
                    } else {
                        // The dial refresh runs before the save request is sent; the save carries
                        // the current time from UserLoginDetails.timerTimeStamp.
                        viewModel.refreshProgressDialData(category = category, swappedFoodObj = null)
                        viewModel.callSaveFoodMenu(
                                UserLoginDetails.timerTimeStamp,
                                selfStart = 1,
                                isNourishmentEdit = 0,
                                swappedFoodObj = null,
                                isFlurryEvent = true,
                                type = 0
                        )
                        foodAdapter?.notifyItem(animate = false)
                    }
                }
            }
        }
    }

    /**
     * Both water variants send the API timestamp, and any other menuType still opens
     * AddWaterActivity with no extras. A value like "EditWater:x" passes "x" as editwater, and one
     * without a colon throws at split(":")[1].
     */
    override fun onTrackOtherCaloriesClicked(menuType: String) {
        val addWaterActivityIntent = Intent(this, AddWaterActivity::class.java)
        when {
            menuType == "Water" -> {
                addWaterActivityIntent.putExtra("timeStamp", viewModel.timeStampForAPI())
            }
            menuType.contains("EditWater") -> {
                addWaterActivityIntent.putExtra("timeStamp", viewModel.timeStampForAPI())
                addWaterActivityIntent.putExtra("editwater", menuType.split(":")[1])
            }
        }
        // Request code 888 matches the reload branch in onActivityResult when the screen returns
        // that code.
        startActivityForResult(addWaterActivityIntent, 888)
    }

    override fun selectGroceryFoodItems(
            menuType: String,
            foodType: String,
            foodId: Int,
            foodName: String,
            groceryUrl: String,
            isGrocery: Boolean,
            addSubstitution: Int
    ) {
        // Grocery taps fix foodOptionSelected to "Grocery" and carry the food's type, id, name,
        // link and substitution flag.
        navigateToAddOtherFoodActivity(menuType, "Grocery", foodType, foodId, foodName, groceryUrl, isGrocery, addSubstitution)

    }

    override fun addFoodMenuOptionClicked(menuType: String, foodOptionSelected: String, groceryUrl: String) {
        // Menu option taps carry no specific food: id 0, empty type and name, and isGrocery false.
        navigateToAddOtherFoodActivity(menuType, foodOptionSelected, "", 0, "", groceryUrl, false, 0)
    }

    /**
     * The expand-all label is synced first. Until the tutorial flag is stored, opening an item
     * shows the tutorial instead of scrolling.
     */
    override fun expandCollapseListener(position: Int, view: View, isExpanded: Boolean, foodName: String) {
        checkAllFoodItemsExpanded()
        if (isExpanded && foodAdapter != null) {
            if (!keyValueStorageApi.get("tutorialShown", false)) showTutorialScreen(
                view,
                false,
                foodName
            )
            else {
                val scrollNestedHeaderHeight = binding.rvFoodmenu.y
                // Scroll target is the list's y in the scroll content plus the row's y in the
                // list: for example, 300 + 450 scrolls to 750. If no row view exists at that
                // position, getChildAt returns null and reading y throws.
                val currentHeight: Float = scrollNestedHeaderHeight + binding.rvFoodmenu.getChildAt(position).y
                binding.scrollMessageMenuSelection.smoothScrollTo(0, currentHeight.toInt())
            }
        }
    }

    /**
     * The motivation text and its type go to the editor; a return with 888 reloads the menu.
     */
    override fun onEditMotivation(motivationText: String, type: String) {
        val intent = Intent(this, UpdateMotivationActivity::class.java)
        intent.putExtra("Motivationtext", motivationText)
        intent.putExtra("Type", type)
        startActivityForResult(intent, 888)
    }

    //region Private Methods

    private fun navigateToAddOtherFoodActivity(
            menuType: String, foodOptionSelected:
            String, foodType: String,
            foodId: Int,
            groceryFoodName: String,
            groceryUrl: String,
            grocery: Boolean,
            isAdditionalSubstitute: Int
    ) {

        // Builds the shared food details, then adds the option and grocery fields before launching
        // the picker with request 888.
        val addOtherFoodDetailData = prepareFoodDetailsData(menuType, foodId, groceryFoodName)
        addOtherFoodDetailData.foodOptionSelected = foodOptionSelected
        addOtherFoodDetailData.foodType = foodType
        addOtherFoodDetailData.groceryUrl = groceryUrl
        addOtherFoodDetailData.isGrocery = grocery
        addOtherFoodDetailData.addtionalSubstitute = isAdditionalSubstitute
        val i = Intent(this, SelectOtherFoodOptionsActivity::class.java)
        i.putExtra("add_other_food_details_obj", addOtherFoodDetailData)
        startActivityForResult(i, 888)
        // Applied right after the launch, so the new screen slides up while this one stays put.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_nothing)
    }

    /**
     * An empty food list counts as all expanded, because any finds no collapsed item, and shows
     * the collapse label.
     */
    private fun checkAllFoodItemsExpanded() {
        // If at least one food item is collapsed, show the "expand all" state
        if (viewModel.foodMenuArray.any { !it.isExpanded }) {
            // The icon is reset to 360 degrees only when the label switches back to expand; 180
            // marks all expanded.
            if (binding.txtExpandAll.text != getString(R.string.expand_all))
                binding.ivExpandCollapseIcon.rotation = 360f

            binding.txtExpandAll.setText(R.string.expand_all)
        } else {
            binding.txtExpandAll.setText(R.string.collapse_all)
            binding.ivExpandCollapseIcon.rotation = 180f
        }
    }

    /**
     * split current date into day and month and set to header
     */
    private fun setHeaderDate(currentDate: String) {
        var dayNumberValue: String = ""
        // Only the first whitespace character is removed, then the text is split at commas: "A, B"
        // gives day "A" and month "B". Without a comma the day stays empty and the whole text goes
        // to the month field; pieces after a second comma are dropped.
        var monthValue: String = currentDate.replaceFirst("\\s".toRegex(), "")

        if (monthValue.contains(",")) {
            val separated: List<String> = monthValue.split(",")
            dayNumberValue = separated[0]
            monthValue = separated[1]
        }
        binding.txtSelectedDateDay.text = dayNumberValue
        binding.txtSelectedDate.text = monthValue
    }

    /**
     * viewModel's listeners
     */
    private fun setUpViewModelListeners() {
        viewModel.showConsultantMessage.observe(this) { isShowMessage ->
            if (isShowMessage) {
                sonicDataUpdatedByConsultant()
                // Posting false keeps the alert from reappearing when an observer is handed the
                // stored true again, for example after a configuration change.
                viewModel.showConsultantMessage.postValue(false)
            }
        }

        viewModel.mileStoneAchieved.observe(this) { milestone ->
            if (milestone != null) {
                val milestoneIntent = Intent(this, UpdateWeightActivity::class.java)
                milestoneIntent.putExtra("ConsultantMileStoneWeightObj", milestone)
                startActivity(milestoneIntent)
                // Clearing the milestone stops a second launch of the weight screen when the value
                // is delivered again.
                viewModel.mileStoneAchieved.postValue(null)
            }
        }


        // One observer drives the picker chain. The runtime type of menuData says which level
        // arrived: menu list, calorie list, a calorie entry's weeks, or a week's days. Each branch
        // picks the entry at selectedPosition and hands it on to the view model's next step.
        viewModel.userMenuResponse.observe(this) { menuModel ->
            var selectedMenuObj: MenuListItem? = null
            var selectedSubMenuObj: SubMenuListItem? = null
            var selectedWeekObj: WeekDayItem? = null
            var selectedDayObj: DaysItem? = null
            when (menuModel.menuData) {
                is SelfMonitorMenuDataResponse -> {
                    binding.txtChooseMenuMessage.setText(R.string.menu_track_food)
                    menuArray.clear()
                    menuArray.addAll(menuModel.menuData.menuList ?: emptyList())

                    // -1 means no menu is chosen yet; a null menu list also ends in the reset
                    // branch below.
                    if (menuModel.selectedPosition != -1)
                        selectedMenuObj = menuModel.menuData.menuList?.get(menuModel.selectedPosition)

                    if (selectedMenuObj != null) {
                        // a menu is selected by manual/ auto selection
                        clearFoodMenuAdapter()
                        // Menu id 5 takes a single-step path with no calorie, week or day; other
                        // menus continue to the calorie list.
                        when (selectedMenuObj.menuId) {
                            5 -> {
                                maintenanceMenuSelected(selectedMenuObj)
                            }
                            else -> {
                                viewModel.selectedMenu = selectedMenuObj.menuId.toString()
                                binding.btnChooseMenu.text = selectedMenuObj.menuName
                                setSelectedMenuColor(binding.btnChooseMenu)
                                viewModel.loadSubMenuData(selectedMenuObj.menuId.toString())
                            }
                        }

                    } else {
                        // no menu selected: reset every selection back to its default

                        setUnselectedMenuColor(binding.btnChooseMenu)
                        setUnselectedMenuColor(binding.btnChooseCallorie)
                        setUnselectedMenuColor(binding.btnChooseWeek)
                        setUnselectedMenuColor(binding.btnChooseDay)

                        // All three lower button labels go back to their defaults, and the view
                        // model's lower selections are emptied below.
                        setMenuAfterTrackingCleared(R.id.btn_choose_menu)
                        binding.btnChooseMenu.setText(R.string.choose_menu)
                        clearFoodMenuAdapter()
                        viewModel.selectedCalorie = ""
                        viewModel.selectedWeek = ""
                        viewModel.selectedDay = ""
                    }
                }

                is SelfMonitorUsedMenuResponse -> {
                    subMenuList.clear()
                    subMenuList.addAll(menuModel.menuData.subMenuList ?: emptyList())

                    viewModel.mLastCalorieTime = menuModel.menuData.rapidresult?.lastCalorieTime ?: ""
                    // A rapid result counts only when its rapidType is non-empty; otherwise
                    // mRapidResult is null.
                    viewModel.mRapidResult = if (menuModel.menuData.rapidresult?.rapidType.isNullOrEmpty()) {
                        null
                    } else {
                        menuModel.menuData.rapidresult
                    }

                    // The calorie entry at selectedPosition is shown and stored before
                    // checkWeekSelected runs with it; with -1 only the loading spinner is hidden.
                    if (menuModel.selectedPosition != -1) {
                        selectedSubMenuObj = menuModel.menuData.subMenuList?.get(menuModel.selectedPosition)
                        showCalorieMessage(selectedSubMenuObj?.calorieValue ?: "")

                        //Auto-Select based on Api Response
                        binding.btnChooseCallorie.text = selectedSubMenuObj?.calorieValue
                        setSelectedMenuColor(binding.btnChooseCallorie)
                        viewModel.selectedCalorie = selectedSubMenuObj?.calorieValue ?: ""
                        selectedSubMenuObj?.let { viewModel.checkWeekSelected(it) }
                    } else {
                        viewModel.loadingVisibility.postValue(View.GONE)
                    }
                }
                is SubMenuListItem -> {
                    // Unlike the other branches there is no -1 test here, so selectedPosition must
                    // index weekDay or the lookup throws.
                    selectedWeekObj = menuModel.menuData.weekDay[menuModel.selectedPosition]

                    // Week names containing "5" show as plain "Week", while selectedWeek keeps the
                    // full name.
                    binding.btnChooseWeek.text = selectedWeekObj.let {
                        if (it.weekName.contains("5")) "Week" else it.weekName
                    }

                    viewModel.selectedWeek = selectedWeekObj.weekName
                    setSelectedMenuColor(binding.btnChooseWeek)

                    selectedWeekObj.let {
                        viewModel.setDaysAsPerWeekSelection(it)
                    }

                }
                is WeekDayItem -> {
                    // The !! reads below need selectedWeek, selectedMenu and selectedCalorie set
                    // by the earlier levels; a null one throws.
                    if (menuModel.selectedPosition != -1) {
                        selectedDayObj = menuModel.menuData.Days[menuModel.selectedPosition]
                        binding.btnChooseDay.text = selectedDayObj.let {
                            it.displayDayName
                        }
                        setSelectedMenuColor(binding.btnChooseDay)
                        viewModel.showProgressBar()

                        viewModel.selectedDay = selectedDayObj.dayName
                        viewModel.loadFoodMenuData(
                                viewModel.selectedWeek!!,
                                selectedDayObj.dayName,
                                viewModel.selectedMenu!!,
                                viewModel.selectedCalorie!!
                        )
                    } else {
                        viewModel.loadingVisibility.postValue(View.GONE)
                    }


                }
            }
        }


        // The first emission after a null adapter builds one, expands the last section and may
        // jump to water; later emissions redraw the existing adapter. foodMenuArray must not be
        // empty on a build, since index size - 1 is then -1.
        viewModel.foodMenuData.observe(this) { menuModel ->

            binding.groupExpandAll.visibility = View.VISIBLE

            if (foodAdapter == null) {
                viewModel.foodMenuArray[viewModel.foodMenuArray.size - 1].changeIsExpanded = true
                foodAdapter = SelfMonitorActivitiesAdapter(
                        viewModel.foodMenuArray,
                        this,
                        this,
                        menuModel.limitedFoodUrl
                )

                // Nested scrolling is off, so the outer scroll view handles scrolling; the expand
                // handlers scroll that outer view.
                binding.rvFoodmenu.layoutManager = LinearLayoutManager(this@MenuActivity)
                binding.rvFoodmenu.adapter = foodAdapter
                binding.rvFoodmenu.isNestedScrollingEnabled = false

                waterTabClicked()
            } else {
                foodAdapter!!.notifyItem(animate = false)
            }
            viewModel.loadingVisibility.postValue(View.GONE)
        }

        // Copies a substituted food's fields into the matching item: every section whose menu
        // equals substituteFood.menu has its item at foodIndex updated, and the list is redrawn.
        // foodIndex must be a valid index in each such section.
        viewModel.saveFoodMenuResponse.observe(this) { menuModel ->
            if (menuModel.substituteFood != null && viewModel.foodMenuArray.isNotEmpty()) {
                viewModel.foodMenuArray.forEach { menuType ->
                    if (menuType.menu == menuModel.substituteFood!!.menu) {
                        menuType.menuItem[menuModel.substituteFood!!.foodIndex].changeFoodName = menuModel.substituteFood!!.foodName
                        menuType.menuItem[menuModel.substituteFood!!.foodIndex].changeFoodId = menuModel.substituteFood!!.foodId
                        menuType.menuItem[menuModel.substituteFood!!.foodIndex].changeIsSelected = menuModel.substituteFood!!.isSelected

                        menuType.menuItem[menuModel.substituteFood!!.foodIndex].changeGroceryListPresent = menuModel.substituteFood!!.groceryListPresent
                        menuType.menuItem[menuModel.substituteFood!!.foodIndex].changeGroceryUrl = menuModel.substituteFood!!.groceryUrl
                        menuType.menuItem[menuModel.substituteFood!!.foodIndex].changeGroceryList = menuModel.substituteFood!!.groceryList

                        menuType.menuItem[menuModel.substituteFood!!.foodIndex].changeSubstituteFoodListPresent = menuModel.substituteFood!!.substituteFoodListPresent
                        menuType.menuItem[menuModel.substituteFood!!.foodIndex].changeSubstituteFoodList = menuModel.substituteFood!!.substituteFoodList

                        menuType.menuItem[menuModel.substituteFood!!.foodIndex].changeFenviNexFoodList = menuModel.substituteFood!!.fenviNexFoodList

                        foodAdapter?.notifyItem(animate = false)
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        with(this) {
            val conteXt = this
            val monitorVM = viewModel
            binding.imageViewMenuBack.setOnClickListener { finish() }
            binding.ivPreviousDate.setOnClickListener {
                if (!JCUtils.isNetworkConnected(conteXt)) {
                    JCUtils.showNetworkAlert(conteXt)
                } else {
                    binding.txtExpandAll.text = getString(R.string.expand_all)
                    // The expand label is reset. JCUtils.incrementDecrementDate receives the view
                    // model's calendar and -1 or 1, and its result becomes the header text.
                    setHeaderDate(JCUtils.incrementDecrementDate(monitorVM.calender, -1))
                    monitorVM.loadMenuData()
                }
            }

            binding.ivNextDate.setOnClickListener {
                if (!JCUtils.isNetworkConnected(conteXt)) {
                    JCUtils.showNetworkAlert(conteXt)
                } else {
                    binding.txtExpandAll.text = getString(R.string.expand_all)
                    setHeaderDate(JCUtils.incrementDecrementDate(monitorVM.calender, 1))
                    monitorVM.loadMenuData()
                }
            }
            binding.tvEmailPdf.setOnClickListener {
                val intent = Intent(conteXt, MenuPdfActivity::class.java)
                startActivity(intent)
            }
            binding.txtSelectedDate.setOnClickListener(
                    DatePickerClickListener(
                            monitorVM,
                            conteXt,
                            this@MenuActivity
                    )
            )
            binding.txtSelectedDateDay.setOnClickListener(SelectedDateClickListener(binding))
            binding.ivHeaderArrow.setOnClickListener(SelectedDateRelayClickListener(binding))
            binding.btnChooseMenu.setOnClickListener(MenuSelectClickListener(monitorVM, this@MenuActivity))
            binding.btnChooseCallorie.setOnClickListener(
                    SubMenuClickListener(

                            binding,
                            monitorVM,
                            this@MenuActivity
                    )
            )
            binding.btnChooseWeek.setOnClickListener(
                    CalorieSelectClickListener(
                            binding,
                            monitorVM, this@MenuActivity
                    )
            )
            binding.btnChooseDay.setOnClickListener(
                    WeekSelectClickListener(
                            monitorVM, this@MenuActivity
                    )
            )
            binding.txtExpandAll.setOnClickListener(
                    ExpandCollapseClickListener(binding, monitorVM, this@MenuActivity)
            )
            binding.ivInfo.setOnClickListener(CalorieInfoClickListener(binding, this@MenuActivity))
        }
    }

    /**
     * when user is going to manual tracking for fasting service before time close, we will give warning and unselect current menu item
     */
    private fun showFastingCancelDialog(onOKClick: () -> Unit, onCancelClick: () -> Unit) {
        // Positive runs onOKClick and negative runs onCancelClick, each after dismissing. The
        // dismiss listener redraws the list after any close, including a back-key cancel that runs
        // neither callback.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.fasting_cancel_message)
        builder.setPositiveButton(R.string.ok, FastingCancelOkClickListener(onOKClick, onCancelClick))
        builder.setNegativeButton(R.string.cancel, FastingCancelCancelClickListener(onOKClick, onCancelClick))

        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { foodAdapter?.notifyItem(animate = false) }
        dialog.show()
    }

    /**
     * when consultant sync user tracking data ,show alert to user. once user accept it then inform service about flow.
     */
    private fun sonicDataUpdatedByConsultant() {
        // Has only an Ok button. The sonic flag is sent only with a network; otherwise the user
        // sees the network alert and the flag stays unsent.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.sonic_update_data_by_consultant))
        builder.setPositiveButton("Ok") { dialog, _ ->
            run {
                dialog.dismiss()
                if (JCUtils.isNetworkConnected(this)) viewModel.updateSonicFlag()
                else JCUtils.showNetworkAlert(this)
            }
        }

        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()
    }

    /**
     * Warns before a picker change. CONTINUE opens the picker for the tapped button's id: menus,
     * calorie entries, the weeks of the shown calorie for the week button, or the days of the
     * shown week for the day button. An unknown id only dismisses, and CANCEL just dismisses.
     */
    fun showFoodMenuLossDialog(id: Int) {
        //alert dialog initialising
        val builder = AlertDialog.Builder(this)
        builder.setMessage("If you change your menu today, your tracking will be removed. Are you sure you want to continue?")

        //Yes button of alert dialog
        builder.setPositiveButton("CONTINUE") { dialog, _ ->
            run {
                dialog.dismiss()
                when (id) {
                    R.id.btn_choose_menu -> showSelectMenuDialog(menuArray, "menu")
                    R.id.btn_choose_callorie -> showSelectMenuDialog(subMenuList, "callorie")
                    R.id.btn_choose_day -> showDaysSelectedMenuOptions()
                    R.id.btn_choose_week -> showCalorieSelectedMenuOptions()
                }
            }
        }

        //No button of alert dialog
        builder.setNegativeButton("CANCEL", FoodMenuLossDialogListener)

        // Create and Show the Dialog Box
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Shows the chooser with the given list and a level tag ("menu", "callorie", "week" or "day"
     * as used here), under fragment tag ChooseMenuDialog.
     */
    fun showSelectMenuDialog(menuDataObj: ArrayList<*>, menuSelected: String) {
        ChooseMenuDialogFragment.newInstance(menuDataObj, menuSelected).show(supportFragmentManager, "ChooseMenuDialog")
    }

    /**
     * Shows the weeks of the calorie entry whose calorieValue equals the calorie button text;
     * nothing opens when none matches.
     */
    fun showCalorieSelectedMenuOptions() {
        if ((subMenuList?.size ?: 0) > 0) {
            subMenuList?.firstOrNull { it?.calorieValue == binding.btnChooseCallorie.text.toString() }
                    ?.let { calorieSelectedObj ->
                        showSelectMenuDialog(calorieSelectedObj.weekDay, "week")
                    }
        }
    }

    /**
     * Finds the calorie entry by button text, then the first week whose name contains "5" or
     * equals the week button text, and shows that week's days. Any failed lookup opens nothing.
     */
    fun showDaysSelectedMenuOptions() {
        if ((subMenuList?.size ?: 0) > 0) {
            val calorieWiseSelectedObj = subMenuList?.firstOrNull { it?.calorieValue == binding.btnChooseCallorie.text.toString() }
            calorieWiseSelectedObj?.weekDay?.let { weekList ->
                weekList.firstOrNull { (it?.weekName ?: "").contains("5") || it?.weekName == binding.btnChooseWeek.text.toString() }
                        ?.let { weekSelectedObj ->

                            showSelectMenuDialog(weekSelectedObj.Days, "day")
                        }
            }
        }
    }

    /**
     * if Others menu is selected
     */
    private fun maintenanceMenuSelected(dataObj: MenuListItem) {
        // a menu is selected manually
        clearFoodMenuAdapter()

        // Menu id 5 marks every selector as chosen, shows "----" for calorie, week and day, and
        // loads the food menu with empty week, day and calorie.
        setSelectedMenuColor(binding.btnChooseMenu)
        setSelectedMenuColor(binding.btnChooseCallorie)
        setSelectedMenuColor(binding.btnChooseWeek)
        setSelectedMenuColor(binding.btnChooseDay)

        binding.btnChooseMenu.text = dataObj.menuName
        binding.btnChooseCallorie.text = "----"
        binding.btnChooseWeek.text = "----"
        binding.btnChooseDay.text = "----"

        viewModel.selectedMenu = dataObj.menuId.toString()
        viewModel.loadFoodMenuData("", "", viewModel.selectedMenu!!, "")
    }

    /**
     * expand and scroll to the water section when the screen was opened with scroll_to_water
     * */
    private fun waterTabClicked() {
        // Runs only when an adapter is built. The water section is taken to be third from the end:
        // with 6 sections that is index 3, and fewer than 3 sections make the index negative and
        // throw.
        if (scrollToWater) {
            // expand the water section
            viewModel.foodMenuArray[viewModel.foodMenuArray.size - 3].changeIsExpanded = true
            foodAdapter?.notifyItem(animate = false)
            // The scroll is posted so it runs after the rows are laid out; the target is the
            // list's y plus that row's y.
            binding.scrollMessageMenuSelection.post {
                val scrollNestedHeaderHeight = binding.rvFoodmenu.y
                val currentHeight: Float = scrollNestedHeaderHeight + binding.rvFoodmenu.getChildAt(viewModel.foodMenuArray.size - 3).y
                binding.scrollMessageMenuSelection.smoothScrollTo(0, currentHeight.toInt())
            }
            // Cleared so later adapter builds in this launch don't scroll again.
            scrollToWater = false
        }

    }

    /**
     * week, day, callorie, menu selection should be clear and reset if any change occur
     */
    private fun clearFoodMenuAdapter() {
        // Does nothing before the first adapter exists. When the view model flags a reset, the
        // adapter is dropped so the next foodMenuData emission rebuilds it, and the expand
        // controls and choose prompt are reset. Otherwise the adapter stays and the expand
        // controls remain visible.
        if (foodAdapter != null) {
            if (viewModel.mIsFoodMenuReset) {
                foodAdapter = null

                binding.ivExpandCollapseIcon.rotation = 360f
                binding.txtExpandAll.setText(R.string.expand_all)
                binding.groupExpandAll.visibility = View.GONE
                viewModel.chooseMenuMessageVisibility.postValue(View.VISIBLE)
            } else {
                binding.groupExpandAll.visibility = View.VISIBLE
            }

        }
    }

    private fun setSelectedMenuColor(view: TextView) {
        // The view's background must be a GradientDrawable, or the cast throws. The fill turns
        // brand blue and the text white; the stroke is untouched, so a stroke set while unselected
        // stays.
        val shape = view.background as GradientDrawable
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_white, 0)
        view.setTextColor(getColorCompat(R.color.white))
        shape.setColor(getColorCompat(R.color.jc_color_brand_blue))
    }

    /**
     * Sets a white fill, grey text, a 1-pixel light grey stroke and the grey arrow.
     */
    private fun setUnselectedMenuColor(view: TextView) {
        view.setTextColor(getColorCompat(R.color.medium_grey))
        val shape = view.background as GradientDrawable
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.menu_down_arrow, 0)
        shape.setColor(getColorCompat(R.color.white))
        shape.setStroke(1, getColorCompat(R.color.medium_light_grey))
    }

    /**
     * show calorie message details once its changed by user.
     */
    private fun showCalorieMessage(calorie: String) {
        // Only "2300" and "2000" show the note, with the type2 wording when selectedMenu is "11"
        // or "6"; any other value hides it. selectedMenu should already hold the current menu when
        // this runs.
        when (calorie) {
            "2300" -> {
                viewModel.calorieMessageVisibility.postValue(View.VISIBLE)
                calorieInfoStringText = if (viewModel.selectedMenu == "11" || viewModel.selectedMenu == "6") {
                    getString(R.string.type2_menu_calorie_2300)
                } else {
                    getString(R.string.menu_calorie_2300)
                }
            }
            "2000" -> {
                viewModel.calorieMessageVisibility.postValue(View.VISIBLE)
                calorieInfoStringText = if (viewModel.selectedMenu == "11" || viewModel.selectedMenu == "6") {
                    getString(R.string.type2_menu_calorie_2000)
                } else {
                    getString(R.string.menu_calorie_2000)
                }
            }
            else -> viewModel.calorieMessageVisibility.postValue(View.GONE)
        }
    }

    /**
     * menu selection cleared details will be set for auto selection.
     * @param viewId resource id for selected view
     */
    private fun setMenuAfterTrackingCleared(viewId: Int) {
        // Resets labels below the given level only. Menu clears day, calorie and week; calorie
        // clears day and week; week clears day; any other id changes nothing.
        when (viewId) {
            R.id.btn_choose_menu -> {
                binding.btnChooseDay.setText(R.string.day)
                binding.btnChooseCallorie.setText(R.string.callorie)
                binding.btnChooseWeek.setText(R.string.week)
            }
            R.id.btn_choose_callorie -> {
                binding.btnChooseDay.setText(R.string.day)
                binding.btnChooseWeek.setText(R.string.week)
            }
            R.id.btn_choose_week -> {
                binding.btnChooseDay.setText(R.string.day)
            }
        }
    }

    /**
     * Rewrites the chosen week's days in place, so their third DaysItem argument counts on from
     * the week's start: a name containing "2" gives "Day 8" to "Day 14", and dayName and
     * isSelected are kept. The week must have at least 7 days or the index throws, and days past
     * the seventh are dropped.
     */
    private fun setDaysAsPerWeekSelected() {
        if ((subMenuList?.size ?: 0) > 0) {
            // Entries are looked up by the view model's selectedCalorie and selectedWeek, not by
            // the button texts, so both must be set first.
            val calorieWiseSelectedObj = subMenuList?.firstOrNull { it?.calorieValue == viewModel.selectedCalorie }
            calorieWiseSelectedObj?.weekDay?.let { weekList ->
                val weekSelectedObj = weekList.firstOrNull { it?.weekName == viewModel.selectedWeek }

                // Starts here are 1-based (1, 8, 15, 22, 29), unlike the 0-based offsets the swap
                // launch adds to a parsed day number. The first digit in this test order wins, so
                // a name containing both "1" and "2" starts at 1.
                val startRange = with(weekSelectedObj?.weekName ?: "") {
                    when {
                        contains("1") -> 1
                        contains("2") -> 8
                        contains("3") -> 15
                        contains("4") -> 22
                        contains("5") -> 29
                        else -> 0
                    }
                }

                weekSelectedObj?.Days?.let { daysList ->
                    val filterList = ArrayList<DaysItem>()
                    for (i in 0 until 7) {
                        filterList.add(DaysItem(daysList[i].dayName, daysList[i].isSelected, "Day ${startRange + i}"))
                    }
                    weekSelectedObj.Days.clear()
                    weekSelectedObj.Days.addAll(filterList)
                }

            }
        }
    }

    /**
     * Menu "5" sends no week, day or calorie. Any other menu passes the view model's week, day and
     * calorie with !!, so each must be non-null, though empty strings pass.
     */
    private fun prepareFoodDetailsData(menuType: String, foodId: Int, groceryFoodName: String): FoodDetailsDataNew {
        val addtionalFoodDetailsData: FoodDetailsDataNew
        if (viewModel.selectedMenu == "5"/*Maintenance Menu*/) {
            addtionalFoodDetailsData = FoodDetailsDataNew(
                        foodId.toString(),
                        menuType,
                        viewModel.selectedMenu.toString(),
                        timeStamp = viewModel.timeStampForAPI(),
                        groceryFoodName = groceryFoodName
                )
        } else {
            addtionalFoodDetailsData = FoodDetailsDataNew(
                        foodId.toString(),
                        menuType,
                        viewModel.selectedMenu.toString(),
                        viewModel.selectedWeek!!,
                        viewModel.selectedDay!!,
                        viewModel.selectedCalorie!!,
                        viewModel.timeStampForAPI(),
                        groceryFoodName = groceryFoodName
                )
        }
        return addtionalFoodDetailsData
    }

    /**
     * Expand/Collapse all option on the Self Monitor Screen.
     */
    fun expandCollapseAllFoodItems(expand: Boolean) {
        // Sets every section's flag, redraws the whole list and scrolls to the top; with no
        // adapter yet, only the flags change.
        if (viewModel.foodMenuArray.size > 0) {
            for (items in 0 until viewModel.foodMenuArray.size) {
                viewModel.foodMenuArray[items].changeIsExpanded = expand
            }
        }

        foodAdapter?.let {
            it.notifyDataSetChanged()
            binding.scrollMessageMenuSelection.smoothScrollTo(0, 0)
        }
    }

    fun showTutorialScreen(view: View, isExpandAll: Boolean, foodName: String) {
        // Shown at most once: the flag is stored before the overlay appears, and an empty foodName
        // or menu id 5 skips it. selectedMenu must be numeric here, since toInt throws otherwise.
        if (!keyValueStorageApi.get("tutorialShown", false) && foodName.isNotEmpty()) {
            if ((viewModel.selectedMenu == null || viewModel.selectedMenu!!.toInt() != 5)) {
                var location = IntArray(2)
                view.getLocationOnScreen(location)
                var y = location[1]
                keyValueStorageApi.set("tutorialShown", true)
                // The overlay sits below the row's on-screen top: 110 pixels lower from expand-all
                // and 20 from a single row, so a row at 400 places it at 420.
                if (isExpandAll) {
                    y += 110
                    scrollTutorialToPosition(y, foodName)
                } else {
                    y += 20
                    scrollTutorialToPosition(y, foodName)
                }
            }
        }
    }

    /**
     * Showing tutorial screen on first time after positioning to selected food.
     */
    private fun scrollTutorialToPosition(y: Int, foodName: String) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.scale_tutorial_btn)
        binding.ivEdit.startAnimation(animation)
        // The pulse animation runs on the edit icon. Tapping the backdrop or Got it hides the
        // overlay, and the card gets its own shared listener.
        binding.rlTutorial.translationY = y.toFloat()
        binding.txtTutorialName.text = foodName

        binding.flMenuActivity.setOnClickListener { binding.flMenuActivity.visibility = View.GONE }
        binding.tvGotIt.setOnClickListener { binding.flMenuActivity.visibility = View.GONE }
        binding.rlTutorial.setOnClickListener(TutorialScrollClickListener)
        binding.flMenuActivity.visibility = View.VISIBLE
        binding.flMenuActivity.setBackgroundColor(ContextCompat.getColor(this, R.color.translucent))
    }

    /**
     * Applies a chosen menu, calorie, week or day and resets the selections below it.
     */
    fun setSelectedMenu(dataObj: Any) {
        // Each level acts only when the pick differs from the stored one. It marks itself and the
        // levels above as chosen, resets those below, and moves the prompt word from "menu" to
        // "calories" to "week" to "day" and back to "menu". String.replace changes every
        // occurrence of the word.
        when (dataObj) {
            is MenuListItem -> {
                // selectedPlanItem is stored even when the same menu is picked again.
                viewModel.selectedPlanItem = dataObj
                if (viewModel.selectedMenu != dataObj.menuId.toString()) {
                    when (dataObj.menuId) {
                        5 -> {
                            // a menu is selected manually
                            viewModel.calorieMessageVisibility.postValue(View.GONE)
                            viewModel.showProgressBar()
                            maintenanceMenuSelected(dataObj)
                        }
                        else -> {
                            viewModel.calorieMessageVisibility.postValue(View.GONE)

                            setSelectedMenuColor(binding.btnChooseMenu)
                            setUnselectedMenuColor(binding.btnChooseCallorie)
                            setUnselectedMenuColor(binding.btnChooseWeek)
                            setUnselectedMenuColor(binding.btnChooseDay)
                            setMenuAfterTrackingCleared(R.id.btn_choose_menu)
                            clearFoodMenuAdapter()

                            binding.txtChooseMenuMessage.text = binding.txtChooseMenuMessage.text.toString().replace("menu", "calories")
                            binding.btnChooseMenu.text = dataObj.menuName

                            viewModel.selectedCalorie = ""
                            viewModel.selectedWeek = ""
                            viewModel.selectedDay = ""

                            viewModel.selectedMenu = dataObj.menuId.toString()
                            viewModel.loadSubMenuData(dataObj.menuId.toString())
                        }
                    }
                }
            }
            is SubMenuListItem -> {
                if (viewModel.selectedCalorie != dataObj.calorieValue) {
                    showCalorieMessage(dataObj.calorieValue)

                    setSelectedMenuColor(binding.btnChooseCallorie)
                    setSelectedMenuColor(binding.btnChooseMenu)

                    setUnselectedMenuColor(binding.btnChooseWeek)
                    setMenuAfterTrackingCleared(R.id.btn_choose_callorie)
                    setUnselectedMenuColor(binding.btnChooseDay)
                    clearFoodMenuAdapter()

                    viewModel.selectedWeek = ""
                    viewModel.selectedDay = ""

                    binding.txtChooseMenuMessage.text = binding.txtChooseMenuMessage.text.toString().replace("calories", "week")
                    binding.btnChooseCallorie.text = dataObj.calorieValue

                    // selectedCalorie is stored before checkWeekSelected runs, and later lookups
                    // by it in setDaysAsPerWeekSelected depend on it.
                    viewModel.selectedCalorie = dataObj.calorieValue

                    viewModel.checkWeekSelected(dataObj)
                }
            }
            is WeekDayItem -> {
                if (viewModel.selectedWeek != dataObj.weekName) {
                    setSelectedMenuColor(binding.btnChooseWeek)
                    setSelectedMenuColor(binding.btnChooseMenu)

                    setUnselectedMenuColor(binding.btnChooseDay)
                    setMenuAfterTrackingCleared(R.id.btn_choose_week)
                    setSelectedMenuColor(binding.btnChooseCallorie)
                    clearFoodMenuAdapter()
                    viewModel.selectedDay = ""

                    binding.txtChooseMenuMessage.text = binding.txtChooseMenuMessage.text.toString().replace("week", "day")

                    if (dataObj.weekName.contains("5")) {//Maintenance week is shown as "Week" instead of its number
                        binding.btnChooseWeek.text = "Week"
                    } else {
                        binding.btnChooseWeek.text = dataObj.weekName
                    }

                    // selectedWeek must be stored before setDaysAsPerWeekSelected, which finds the
                    // week by it.
                    viewModel.selectedWeek = dataObj.weekName

                    setDaysAsPerWeekSelected()

                } else {
                    // Picking the same week again still restores the "Week" label for a name
                    // containing "5".
                    if (dataObj.weekName.contains("5")) binding.btnChooseWeek.text = "Week"
                }
            }
            is DaysItem -> {
                // Day picks hide the choose prompt and load the food menu; the !! reads need week,
                // menu and calorie already stored.
                if (viewModel.selectedDay != dataObj.dayName) {
                    setSelectedMenuColor(binding.btnChooseDay)
                    setSelectedMenuColor(binding.btnChooseMenu)
                    setSelectedMenuColor(binding.btnChooseWeek)
                    setSelectedMenuColor(binding.btnChooseCallorie)
                    clearFoodMenuAdapter()
                    viewModel.chooseMenuMessageVisibility.postValue(View.GONE)

                    binding.txtChooseMenuMessage.text = binding.txtChooseMenuMessage.text.toString().replace("day", "menu")
                    binding.btnChooseDay.text = dataObj.displayDayName

                    viewModel.showProgressBar()

                    viewModel.selectedDay = dataObj.dayName
                    viewModel.loadFoodMenuData(
                            viewModel.selectedWeek!!,
                            dataObj.dayName,
                            viewModel.selectedMenu!!,
                            viewModel.selectedCalorie!!
                    )
                }
            }
        }
    }
    //endregion
}
