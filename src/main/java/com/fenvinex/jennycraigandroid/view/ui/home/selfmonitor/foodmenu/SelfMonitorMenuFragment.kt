/*
 * Drives a four-step food-menu picker (menu, calorie level, week, day) inside a parent
 * SelfMonitorFragment and shows the chosen day's food groups in the rv_foodmenu list. A button tap
 * in onClick opens ChooseMenuDialogFragment. The chosen entry comes back through setSelectedMenu,
 * which resets the lower steps and asks the shared SelfMonitorViewModel for the next level, and
 * the results arrive through the LiveData observers registered in viewModelEventListeners. The
 * view model is taken from the parent fragment, so the selection state (selectedMenu,
 * selectedCalorie, selectedWeek, selectedDay, foodMenuArray) is shared with sibling fragments.
 * Taps inside the list reach this fragment both as a function-typed callback (invoke) and through
 * SelfMonitorActivitiesAdapter.ItemViewClickListeners, and lead either to other activities or to
 * the fragment the parent holds at index 3.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import java.text.ParseException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.MenuFragmentBinding
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.response.DaysItem
import com.fenvinex.jennycraigandroid.model.api.response.MenuItemItem
import com.fenvinex.jennycraigandroid.model.api.response.MenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorMenuDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorUsedMenuResponse
import com.fenvinex.jennycraigandroid.model.api.response.SubMenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.WeekDayItem
import com.fenvinex.jennycraigandroid.model.ui.FoodDetailsDataNew
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.adapter.home.SelfMonitorActivitiesAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorRapidResultsFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.SelectOtherFoodOptionsActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule.UpdateWeightActivity

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.menu_fragment.view.*

class SelfMonitorMenuFragment : Fragment(),
    (MenuItemItem, String, Int, String) -> Unit,
    SelfMonitorActivitiesAdapter.ItemViewClickListeners, View.OnClickListener {
    // Scoped to the parent fragment in onViewCreated. Every method that touches it must run after
    // that point, because reading a lateinit property before assignment throws.
    private lateinit var viewModel: SelfMonitorViewModel
    // Set in onCreateView from menu_fragment, and onViewCreated hands it the view model for
    // data-bound fields. Most other code reaches views through synthetic requireView() lookups
    // instead of this binding.
    private lateinit var binding: MenuFragmentBinding

    // Holds the "tutorialShown" flag; once it is true, the tutorial is never requested again for
    // this storage. It must be injected before any expand action reads it.
    @Inject
    @Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi

    // Only read in onDestroyView, where an animation that is still running gets stopped.
    private var mResource: GifDrawable? = null
    // Menu list cached from the latest SelfMonitorMenuDataResponse. Its size decides whether the
    // menu chooser may open while offline.
    private var menuArray = ArrayList<MenuListItem>()
    // Calorie entries from the latest SelfMonitorUsedMenuResponse. Each entry holds its weeks and
    // each week holds its days; the week, day and Swap lookups walk this tree by matching the
    // button texts.
    private var subMenuList = ArrayList<SubMenuListItem>()
    // Info text for the iv_info popup, set by showCalorieMessage. It stays empty until a 2000 or
    // 2300 calorie level has been chosen.
    private var calorieInfoStringText = ""

    // Called when a food row's option is tapped, through the function type this class implements.
    // "Swap" opens the substitute list. Any other option toggles tracking for the item, which goes
    // ahead only for a date JCUtils does not treat as future and only while online.
    override fun invoke(foodItem: MenuItemItem, foodOptionSelected: String, pos: Int, menuType: String) {
        when {
            foodOptionSelected != "Swap" -> {
                // For a future date the toggle is undone by writing "0" through changeIsSelected
                // and redrawing the list without animation, so nothing is tracked ahead of time.
                if (!JCUtils.isFutureDate(
                        viewModel.timeStampForAPI(),
                        requireView().context, true
                    )
                ) {

                } else {
                    foodItem.changeIsSelected = "0"
                    if (requireView().rv_foodmenu.adapter != null) {
                        (requireView().rv_foodmenu.adapter as SelfMonitorActivitiesAdapter).notifyItem(false)
                    }
                    return
                }
                // Offline, the visible toggle is undone by writing the opposite of isSelected
                // through changeIsSelected ("1" gives "0", anything else gives "1"), then the list
                // is redrawn and nothing is sent.
                if (!JCUtils.isNetworkConnected(requireView().context)) {
                    JCUtils.showNetworkAlert(requireView().context)
                    if (foodItem.isSelected == "1") {
                        foodItem.changeIsSelected = "0"
                    } else {
                        foodItem.changeIsSelected = "1"
                    }
                    if (requireView().rv_foodmenu.adapter != null) (requireView().rv_foodmenu.adapter as SelfMonitorActivitiesAdapter).notifyItem(
                        false
                    )
                    return
                }

                // The tap is handed to the fragment the parent holds at index 3, which carries out
                // the tracking. The cast throws if that slot holds another fragment type.
                if (checkRapidResultSelected()) {
                    //show food option screen
                    (parentFragment as SelfMonitorFragment).getFragmentAtIndex(3).apply {
                        (this as SelfMonitorRapidResultsFragment).onFoodItemSelected(
                            foodItem,
                            foodOptionSelected,
                            menuType
                        )
                    }
                } else {
                    (parentFragment as SelfMonitorFragment).getFragmentAtIndex(3).apply {
                        (this as SelfMonitorRapidResultsFragment).onFoodItemSelected(
                            foodItem,
                            foodOptionSelected,
                            menuType
                        )
                    }
                }
            }
            else -> { // start new Swap screen
                // Request code 777 marks results coming back from the substitute list. The extras
                // carry the item, its category, a FoodDetailsDataNew built from the current
                // selections with the original food name, the menu button text and the row
                // position.
                val intent =
                    Intent(requireView().context, SubstituteFoodListActivity::class.java)
                intent.putExtra("FoodItem", foodItem)
                intent.putExtra("FoodCategory", menuType)
                val foodDetails =
                    prepareFoodDetailsData(menuType, foodItem.foodId.toInt(), "")
                foodDetails.foodName_org = foodItem.foodName
                intent.putExtra("add_other_food_details_obj", foodDetails)
                intent.putExtra("MenuName", requireView().btn_choose_menu.text.toString())
                //pass the actual food item position from recyclerview
                intent.putExtra("pos", pos)
                // Finds the chosen day in order to pass a running day number. The calorie entry
                // must match the calorie button, the week must match the week button or contain
                // "5", and the day's displayDayName must match the day button. If nothing matches,
                // no activity starts.
                if (subMenuList.size > 0) {
                    for ((i, subMenuListItem) in subMenuList.withIndex()) {
                        if (subMenuListItem.calorieValue == requireView().btn_choose_callorie.text.toString()) {
                            for (weekDayItem in subMenuListItem.weekDay) {
                                if (weekDayItem.weekName.contains("5") || weekDayItem.weekName == requireView().btn_choose_week.text.toString()
                                ) {
                                    // Week offset in days, checked in the order 1 to 5. A week
                                    // name containing "2" gives 7, so with dayName "Day 3" the
                                    // extra becomes "Day 10". A name containing both "1" and "5"
                                    // counts as week 1.
                                    var daysNumberToBeAdded = 0
                                    if (weekDayItem.weekName.contains("1")) {
                                        daysNumberToBeAdded = 0
                                    } else if (weekDayItem.weekName.contains("2")) {
                                        daysNumberToBeAdded = 7
                                    } else if (weekDayItem.weekName.contains("3")) {
                                        daysNumberToBeAdded = 14
                                    } else if (weekDayItem.weekName.contains("4")) {
                                        daysNumberToBeAdded = 21
                                    } else if (weekDayItem.weekName.contains("5")) {
                                        daysNumberToBeAdded = 28
                                    }

                                    for (daysItem in weekDayItem.Days) {
                                        if (daysItem.displayDayName == requireView().btn_choose_day.text.toString()) {
                                            // dayName must have the form "word number": split("
                                            // ")[1] takes the number. A name without a space, or
                                            // with a non-numeric second part, throws.
                                            intent.putExtra(
                                                "Day", "Day " + (daysNumberToBeAdded + daysItem.dayName.split(" ")[1].toInt())
                                            )

                                            // Returns after the first match, so only one activity
                                            // starts even if later entries would also match.
                                            startActivityForResult(intent, 777)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated through DataBindingUtil so the binding can receive the view model. The root
        // view is returned here and found again later through requireView().
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.menu_fragment, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the parent fragment as ViewModelStoreOwner, so this fragment and its siblings read
        // the same selections. Hosting this fragment without a parent fragment throws.
        viewModel = parentFragment?.let {
            ViewModelProvider(it).get(
                SelfMonitorViewModel::class.java
            )
        } ?: throw Exception("Invalid request")
        binding.viewModel = viewModel
        // Observers
        viewModelEventListeners()

        // Listeners are attached in onViewCreated, after the observers, because every handler
        // calls requireView().
        setViewClickListeners()

    }

    // Routes all six clickable views to onClick through this fragment's View.OnClickListener.
    private fun setViewClickListeners() {
        requireView().btn_choose_menu.setOnClickListener(this)
        requireView().btn_choose_callorie.setOnClickListener(this)
        requireView().btn_choose_week.setOnClickListener(this)
        requireView().btn_choose_day.setOnClickListener(this)
        requireView().txt_expand_all.setOnClickListener(this)
        requireView().iv_info.setOnClickListener(this)


    }

    // Each chooser button opens its dialog only once the earlier step is filled in, which is
    // checked by comparing the earlier button's text with its default label. If any food item is
    // already tracked, a confirmation dialog comes first instead.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_choose_menu -> {
                // Being offline blocks only when no menu list is cached; with a cached list the
                // chooser still opens.
                if (!JCUtils.isNetworkConnected(requireView().context) && menuArray.size == 0) {
                    JCUtils.showNetworkAlert(requireView().context)
                    return
                }
                //Check if any food item is selected by user
                if (viewModel.checkAnyFoodItemSelected() && requireView().rv_foodmenu.adapter != null) {
                    // The dialog reopens the matching chooser once the user confirms.
                    showFoodMenuLossDialog(v.id)
                    return
                }
                showSelectMenuDialog(
                    menuArray,
                    "menu"
                )
            }
            R.id.btn_choose_callorie -> {
                // Same offline rule as for the menu button, but keyed on the cached calorie list.
                if (!JCUtils.isNetworkConnected(requireView().context) && subMenuList.size == 0) {
                    JCUtils.showNetworkAlert(requireView().context)
                    return
                }
                //no menu options while the maintenance menu is selected
                if (viewModel.selectedMenu == "5") {
                    return
                }
                if (viewModel.checkAnyFoodItemSelected() && requireView().rv_foodmenu.adapter != null) {
                    showFoodMenuLossDialog(v.id)
                    return
                }
                // "Choose Menu" is the untouched label. Until a menu is picked, a toast asks for
                // the earlier step.
                if (requireView().btn_choose_menu.text.toString() != "Choose Menu") {
                    showSelectMenuDialog(
                        subMenuList,
                        "calorie"
                    )
                } else {
                    JCUtils.showToast(
                        getString(R.string.select_previous_menu_msg),
                        requireView().context
                    )
                }
            }
            R.id.btn_choose_week -> {
                //no menu options while the maintenance menu is selected
                if (viewModel.selectedMenu == "5") {
                    return
                }
                //Check if any food item is selected by user
                if (viewModel.checkAnyFoodItemSelected() && requireView().rv_foodmenu.adapter != null) {
                    showFoodMenuLossDialog(v.id)
                    return
                }
                // The calorie button keeps reading "Calorie" until a calorie level is chosen.
                if (requireView().btn_choose_callorie.text.toString() != "Calorie") {
                    showCalorieSelectedMenuOptions()
                } else {
                    JCUtils.showToast(
                        getString(R.string.select_previous_menu_msg),
                        requireView().context
                    )
                }
            }
            R.id.btn_choose_day -> {
                //no menu options while the maintenance menu is selected
                if (viewModel.selectedMenu == "5") {
                    return
                }
                //Check if any food item is selected by user
                if (viewModel.checkAnyFoodItemSelected() && requireView().rv_foodmenu.adapter != null) {
                    showFoodMenuLossDialog(v.id)
                    return
                }
                // A week name containing "5" skips the week-button check, because such a week
                // leaves the button reading "Week". selectedWeek must be non-null here or the !!
                // throws.
                if (viewModel.selectedWeek?.contains("5")!!) {
                    showDaysSelectedMenuOptions()
                } else {
                    if (requireView().btn_choose_week.text.toString() != "Week") {
                        showDaysSelectedMenuOptions()
                    } else {
                        JCUtils.showToast(
                            getString(R.string.select_previous_menu_msg),
                            requireView().context
                        )
                    }
                }
            }
            R.id.txt_expand_all -> {
                // Expand/collapse is ignored until the food list has an adapter.
                if (requireView().rv_foodmenu.adapter != null) {
                    expandCollapseButtonHandling()
                }
            }
            R.id.iv_info -> {
                // Shows the text last set by showCalorieMessage, anchored to iv_info. It is
                // skipped when the fragment has no context.
                context?.let {
                    JCUtils.showInfoIconWhenCalorieValueIsHigher(
                        it,
                        calorieInfoStringText,
                        requireView().iv_info
                    )
                }
            }
        }
    }

    // The current label decides the direction. While it reads the expand text, all groups are
    // expanded, the label flips and the icon turns to 180 degrees; otherwise the reverse happens,
    // with rotation 360.
    private fun expandCollapseButtonHandling() {
        if (requireView().txt_expand_all.text == getString(R.string.expand_all)) {

            // Asks the adapter for a food name from the first group; an empty result keeps the
            // tutorial hidden. foodMenuArray must not be empty at this point.
            val foodNameForTutorial= (requireView().rv_foodmenu.adapter as SelfMonitorActivitiesAdapter)
                .checkIfItemContainSubstituteFood(viewModel.foodMenuArray[0])
            // The list's screen position is read here, before expandCollapseAllFoodItems scrolls
            // the outer view to the top.
            showTutorialScreen((requireView().rv_foodmenu),true,foodNameForTutorial)
            requireView().txt_expand_all.text = getString(R.string.collapse_all)
            requireView().iv_expand_collapse_icon.rotation = 180f
            expandCollapseAllFoodItems(true)
        } else {
            requireView().txt_expand_all.text = getString(R.string.expand_all)
            requireView().iv_expand_collapse_icon.rotation = 360f
            expandCollapseAllFoodItems(false)
        }
    }

    // Requests the tutorial only when the stored flag is false, the food name is non-empty and the
    // selected menu is not 5.
    private fun showTutorialScreen(view: View, isExpandAll: Boolean,foodName:String) {
        if (!keyValueStorageApi.get("tutorialShown", false) && foodName.isNotEmpty()) {
            // selectedMenu must be null or numeric, because toInt() throws for any other text.
            if (viewModel.selectedMenu == null || viewModel.selectedMenu!!.toInt() != 5) {
                var y: Int
                val location = IntArray(2)
                // getLocationOnScreen fills x and y of the view's top-left corner in screen
                // pixels; only y is used.
                view.getLocationOnScreen(location)
                y = location[1]
                // The flag is stored before MainActivity is asked to scroll, so a later tap cannot
                // request the tutorial again.
                keyValueStorageApi.set("tutorialShown", true)
                // Adds 110 pixels for expand-all and 20 for a single row. For example, a row at
                // y=600 asks MainActivity to scroll to 620.
                if (isExpandAll) {
                    (activity as MainActivity).scrollTutorialToPosition(y + 110,foodName)
                } else {
                    (activity as MainActivity).scrollTutorialToPosition(y + 20,foodName)
                }
            }
        }
    }

    // Opens the day chooser with the Days of the week that matches the current calorie and week
    // buttons. The first match wins, and nothing opens if there is no match.
    private fun showDaysSelectedMenuOptions() {
        if (subMenuList.size > 0) {
            for (subMenuListItem in subMenuList) {
                if (subMenuListItem.calorieValue == requireView().btn_choose_callorie.text.toString()) {
                    for (weekDayItem in subMenuListItem.weekDay) {
                        // Any week whose name contains "5" matches regardless of the button text,
                        // taken in list order.
                        if (weekDayItem.weekName.contains("5") || weekDayItem.weekName == requireView().btn_choose_week.text.toString()
                        ) {
                            showSelectMenuDialog(
                                weekDayItem.Days,
                                "day"
                            )
                            return
                        }
                    }
                }
            }
        }
    }

    // Opens the week chooser with the weeks of the calorie entry matching the calorie button text.
    // It does nothing when no entry matches.
    private fun showCalorieSelectedMenuOptions() {
        if (subMenuList.size > 0) {
            for ((i, subMenuListItem) in subMenuList.withIndex()) {
                if (subMenuListItem.calorieValue == requireView().btn_choose_callorie.text.toString()) {
                    showSelectMenuDialog(
                        subMenuList[i].weekDay,
                        "week"
                    )
                    break
                }
            }
        }
    }

    // Dims the parent, then opens ChooseMenuDialogFragment with the entries and a key naming the
    // step. This fragment is set as the dialog's target so the choice can come back, and
    // clearAlpha undoes the dimming.
    private fun showSelectMenuDialog(
        subMenuData: ArrayList<out Any>,
        menuKey: String
    ) {

        (parentFragment as SelfMonitorFragment).setParentAlpha()
        val chooseMenuDialog = ChooseMenuDialogFragment.newInstance(subMenuData, menuKey)
        chooseMenuDialog.setTargetFragment(this, 0)
        // fragmentManager must be non-null, so the fragment has to be attached when this runs.
        chooseMenuDialog.show(
            fragmentManager!!,
            "ChooseMenuDialog"
        )

    }

    // Public so the dialog side can remove the dimming set by showSelectMenuDialog.
    fun clearAlpha() {
        (parentFragment as SelfMonitorFragment).removeParentAlpha()
    }

    // Does nothing when no list is shown. With mIsFoodMenuReset set, the adapter is dropped, the
    // expand controls are reset and hidden, and the choose-menu message is shown; otherwise the
    // list stays and the expand row is made visible.
    private fun clearFoodMenuAdapter() {
        if (requireView().rv_foodmenu.adapter != null) {
            if (viewModel.mIsFoodMenuReset) {
                // With the adapter gone, the foodMenuData observer builds a fresh adapter on its
                // next value instead of only redrawing.
                requireView().rv_foodmenu.adapter = null
                requireView().iv_expand_collapse_icon.rotation = 360f
                requireView().txt_expand_all.text = getString(R.string.expand_all)
                requireView().ll_expand_all.visibility = View.GONE
                viewModel.chooseMenuMessageVisibility.postValue(View.VISIBLE)
            } else requireView().ll_expand_all.visibility = View.VISIBLE
        }
    }


    // Receives a chosen entry whose runtime type tells which step it belongs to. Each step resets
    // the steps below it, both in the view model and on the buttons, edits the guidance text and
    // asks the view model for the next level. Re-picking the current value returns early.
    fun setSelectedMenu(dataObj: Any) {

        if (dataObj is MenuListItem) {
            // Stored before the early return, so it is updated even when the same menu is chosen
            // again.
            viewModel.selectedPlanItem = dataObj
            if (viewModel.selectedMenu == dataObj.menuId.toString()) {
                return
            }
            // Menu id 5 skips the calorie, week and day steps and loads food straight away.
            if (dataObj.menuId != null && dataObj.menuId == 5) {
                viewModel.calorieMessageVisibility.postValue(View.GONE)
                viewModel.showProgressBar()
                maintenanceMenuSelected(dataObj)
                return
            }
            viewModel.calorieMessageVisibility.postValue(View.GONE)
            // Light grey strip for regular menus; maintenanceMenuSelected sets pink for menu 5
            // instead.
            requireView().ll_spinner_menu.setBackgroundColor(
                ContextCompat.getColor(
                    requireView().context,
                    R.color.light_grey
                )
            )
            setSelectedMenuColor(requireView().btn_choose_menu)

            setUnselectedMenuColor(requireView().btn_choose_callorie)


            setUnselectedMenuColor(requireView().btn_choose_week)


            setUnselectedMenuColor(requireView().btn_choose_day)

            // Puts the calorie, week and day labels back to their defaults.
            setMenuAfterTrackingCleared(R.id.btn_choose_menu)
            clearFoodMenuAdapter()


            viewModel.selectedCalorie = ""
            viewModel.selectedWeek = ""
            viewModel.selectedDay = ""
            // The guidance text advances by word replacement: "menu" to "calories" here, then
            // "calories" to "week", then "week" to "day", and "day" back to "menu" once a day is
            // picked. Each step changes the text only if the previous word is present.
            requireView().txt_choose_menu_message.text =
                requireView().txt_choose_menu_message.text.toString().replace("menu", "calories")
            viewModel.selectedMenu = dataObj.menuId.toString()

            requireView().btn_choose_menu.text = dataObj.menuName
            // Loads the calorie level list for this menu id.
            viewModel.loadSubMenuData(dataObj.menuId.toString())
        } else if (dataObj is SubMenuListItem) {
            if (viewModel.selectedCalorie == dataObj.calorieValue) return
            // Shows or hides the calorie info for this level; for example, "2300" shows it.
            showCalorieMessage(dataObj.calorieValue)
            setSelectedMenuColor(requireView().btn_choose_callorie)
            setSelectedMenuColor(requireView().btn_choose_menu)
            setUnselectedMenuColor(requireView().btn_choose_week)
            setMenuAfterTrackingCleared(R.id.btn_choose_callorie)

            setUnselectedMenuColor(requireView().btn_choose_day)
            clearFoodMenuAdapter()

            viewModel.selectedWeek = ""
            viewModel.selectedDay = ""
            requireView().txt_choose_menu_message.text =
                requireView().txt_choose_menu_message.text.toString().replace("calories", "week")
            requireView().btn_choose_callorie.text = dataObj.calorieValue
            viewModel.selectedCalorie = dataObj.calorieValue
            // Hands the chosen calorie entry to the view model for the week step.
            viewModel.checkWeekSelected(dataObj)

        } else if (dataObj is WeekDayItem) {
            // Picking the same week again does nothing, except for a week name containing "5",
            // whose button is set back to "Week".
            if (viewModel.selectedWeek == dataObj.weekName) {
                if (!dataObj.weekName.contains("5")) return
                requireView().btn_choose_week.text = "Week"
            } else {
                setSelectedMenuColor(requireView().btn_choose_week)
                setSelectedMenuColor(requireView().btn_choose_menu)
                setUnselectedMenuColor(requireView().btn_choose_day)
                setMenuAfterTrackingCleared(R.id.btn_choose_week)


                setSelectedMenuColor(requireView().btn_choose_callorie)

                clearFoodMenuAdapter()

                viewModel.selectedDay = ""
                requireView().txt_choose_menu_message.text =
                    requireView().txt_choose_menu_message.text.toString().replace("week", "day")

                // A week name containing "5" shows as "Week" on the button, while the real name is
                // kept in selectedWeek.
                if (dataObj.weekName.contains("5")) requireView().btn_choose_week.text = "Week"
                else requireView().btn_choose_week.text = dataObj.weekName
                viewModel.selectedWeek = dataObj.weekName
                // Rewrites the week's day labels to running day numbers before the day chooser can
                // open.
                setDaysAsPerWeekSelected()
            }


        } else if (dataObj is DaysItem) {
            // Picking the current day again returns without reloading.
            if (viewModel.selectedDay == dataObj.dayName) return
            setSelectedMenuColor(requireView().btn_choose_day)
            setSelectedMenuColor(requireView().btn_choose_menu)
            setSelectedMenuColor(requireView().btn_choose_week)
            setSelectedMenuColor(requireView().btn_choose_callorie)

            clearFoodMenuAdapter()
            // Hides the choose-menu prompt because food is about to load.
            viewModel.chooseMenuMessageVisibility.postValue(View.GONE)
            requireView().txt_choose_menu_message.text =
                requireView().txt_choose_menu_message.text.toString().replace("day", "menu")
            requireView().btn_choose_day.text = dataObj.displayDayName


            viewModel.showProgressBar()
            viewModel.selectedDay = dataObj.dayName
            // All four selections must be non-null here or the !! throws.
            viewModel.loadFoodMenuData(
                viewModel.selectedWeek!!,
                dataObj.dayName,
                viewModel.selectedMenu!!,
                viewModel.selectedCalorie!!
            )
        }
    }

    // Relabels the selected week's days with day numbers that run across weeks: the offset is 1,
    // 8, 15, 22 or 29 for week names containing 1 to 5, plus the day's index. For a week
    // containing "3", the seven days become "Day 15" to "Day 21". The week must hold at least
    // seven days or the indexing throws.
    private fun setDaysAsPerWeekSelected() {
        if (subMenuList.size > 0) {
            for (subMenuListItem in subMenuList) {
                if (subMenuListItem.calorieValue == viewModel.selectedCalorie) {
                    for (weekDayItem in subMenuListItem.weekDay) {
                        if (weekDayItem.weekName == viewModel.selectedWeek) {
                            val newList = ArrayList<DaysItem>()
                            val dayList = weekDayItem.Days
                            var counter = 0

                            var daysNumberToBeAdded = 0
                            if (weekDayItem.weekName.contains("1")) {
                                daysNumberToBeAdded = 1
                            } else if (weekDayItem.weekName.contains("2")) {
                                daysNumberToBeAdded = 8
                            } else if (weekDayItem.weekName.contains("3")) {
                                daysNumberToBeAdded = 15
                            } else if (weekDayItem.weekName.contains("4")) {
                                daysNumberToBeAdded = 22
                            } else if (weekDayItem.weekName.contains("5")) {
                                daysNumberToBeAdded = 29
                            }

                            // Each new DaysItem keeps the old dayName and isSelected and takes the
                            // new "Day N" label.
                            while (counter < 7) {
                                val dayItem = DaysItem(
                                    weekDayItem.Days[counter].dayName,
                                    dayList[counter].isSelected,
                                    "Day " + (daysNumberToBeAdded + counter).toString()
                                )

                                newList.add(dayItem)
                                counter++
                            }
                            // newList is fully built before Days is cleared, because the loop
                            // reads dayList, which is the same list object. Refilling in place
                            // keeps every holder of that list seeing the new labels.
                            weekDayItem.Days.clear()
                            weekDayItem.Days.addAll(newList)
                            return
                        }
                    }
                }
            }
        }
    }

    // Switches to menu id 5. It drops the rapid result tab and the rejuvenation state, shows all
    // four steps as chosen with "----" placeholders, and loads food with empty week, day and
    // calorie.
    private fun maintenanceMenuSelected(dataObj: MenuListItem) {
        (activity as MainActivity).isRejuvenationTabAvailable = false
        (parentFragment as SelfMonitorFragment).removeRapidResultTab()

        //Mark rejuvenation running false
        UserLoginDetails.rejuvenationRunningDuration = ""

        (parentFragment as SelfMonitorFragment).hideRejuvenationTimer()

        clearFoodMenuAdapter()
        requireView().ll_spinner_menu.setBackgroundColor(
            ContextCompat.getColor(
                requireView().context,
                R.color.pink
            )
        )
        viewModel.selectedMenu = dataObj.menuId.toString()
        setSelectedMenuColor(requireView().btn_choose_menu)
        setSelectedMenuColor(requireView().btn_choose_callorie)
        setSelectedMenuColor(requireView().btn_choose_week)
        setSelectedMenuColor(requireView().btn_choose_day)
        requireView().btn_choose_day.text = "----"
        requireView().btn_choose_callorie.text = "----"
        requireView().btn_choose_week.text = "----"
        requireView().btn_choose_menu.text = dataObj.menuName
        viewModel.loadFoodMenuData(
            "",
            "",
            viewModel.selectedMenu!!,
            ""
        )
    }

    // Paints a chooser button as filled: white text, white arrow and brand blue fill. The
    // background must be a GradientDrawable or the cast throws, and setColor changes that drawable
    // object in place.
    private fun setSelectedMenuColor(menuId: TextView) {
        menuId.setTextColor(ContextCompat.getColor(requireView().context, R.color.white))
        val shapeDrawable = menuId.background as GradientDrawable
        menuId.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        menuId.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.arrow_down_white,
            0
        )
        shapeDrawable.setColor(
            ContextCompat.getColor(
                requireView().context,
                R.color.jc_color_brand_blue
            )
        )
    }

    // Paints a chooser button as empty: grey text, white fill, a 1-pixel light grey stroke and the
    // grey arrow. Same GradientDrawable requirement as setSelectedMenuColor.
    private fun setUnselectedMenuColor(menuId: TextView) {
        menuId.setTextColor(ContextCompat.getColor(requireView().context, R.color.medium_grey))
        val shapeDrawable = menuId.background as GradientDrawable
        shapeDrawable.setColor(ContextCompat.getColor(requireView().context, R.color.white))
        menuId.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.menu_down_arrow,
            0
        )
        shapeDrawable.setStroke(
            1,
            ContextCompat.getColor(requireView().context, R.color.medium_light_grey)
        )
    }

    // Puts the labels of the steps below the given button back to their defaults. The day button
    // has no case because nothing lies below it.
    private fun setMenuAfterTrackingCleared(menuItem: Int) {

        when (menuItem) {
            R.id.btn_choose_menu -> {
                requireView().btn_choose_day.text = resources.getString(R.string.day)
                requireView().btn_choose_callorie.text = resources.getString(R.string.callorie)
                requireView().btn_choose_week.text = resources.getString(R.string.week)

            }
            R.id.btn_choose_callorie -> {
                requireView().btn_choose_day.text = resources.getString(R.string.day)
                requireView().btn_choose_week.text = resources.getString(R.string.week)
            }
            R.id.btn_choose_week -> {
                requireView().btn_choose_day.text = resources.getString(R.string.day)
            }
        }
    }

    // Tells the user the data was changed by a consultant. OK asks the view model to update the
    // flag, or shows the network alert when offline; tapping outside does not close the dialog.
    private fun sonicDataUpdatedByConsultant() {
        val builder =
            AlertDialog.Builder(requireView().context)
        builder.setMessage(getString(R.string.sonic_update_data_by_consultant))
        builder.setPositiveButton("Ok") { di, _ ->
            di.dismiss()
            if (JCUtils.isNetworkConnected(requireView().context)) {
                viewModel.updateSonicFlag()
            } else {
                JCUtils.showNetworkAlert(requireView().context)
            }
        }
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // All observers use viewLifecycleOwner, so they stop with the view and are registered again
    // when the view is recreated.
    private fun viewModelEventListeners() {

        // After the dialog is shown, the value is set back to false so the same event is not shown
        // again when observation restarts.
        viewModel.showConsultantMessage.observe(viewLifecycleOwner, Observer { showError ->
            if (showError) {
                sonicDataUpdatedByConsultant()
                viewModel.showConsultantMessage.postValue(false)
            }
        })
        // A non-null milestone opens UpdateWeightActivity once, then the value is cleared to null
        // for the same reason.
        viewModel.mileStoneAchieved.observe(viewLifecycleOwner, Observer { weightMilestone ->
            weightMilestone?.let {
                val intent = Intent(activity, UpdateWeightActivity::class.java)
                intent.putExtra("ConsultantMileStoneWeightObj", it)
                startActivity(intent)
                viewModel.mileStoneAchieved.postValue(null)
            }
        })
        // The type of the data object tells which step the response is for: the menu list, the
        // calorie list, a calorie entry's weeks or a week's days. selectedPosition points to the
        // entry to put back on the buttons.
        viewModel.userMenuResponse.observe(viewLifecycleOwner, Observer {
            when (val dataObj = it.menuData) {
                is SelfMonitorMenuDataResponse -> {
                    requireView().txt_choose_menu_message.text =
                        requireView().context.getString(R.string.menu_track_food)
                    // Scrolls the parent to a pending tab only when no popup position is pending
                    // and the tab index is below 3, then clears the pending index to -1.
                    if ((activity as MainActivity).popUpPositionClicked == -1 && (activity as MainActivity).selfMonitorSelectedTabPos < 3) {
                        (parentFragment as SelfMonitorFragment).scrollToSelectedTab((activity as MainActivity).selfMonitorSelectedTabPos)
                        (activity as MainActivity).selfMonitorSelectedTabPos = -1
                    }

                    // Replaces the cached menu list; a null menuList leaves it empty.
                    if (menuArray.size != 0) {
                        menuArray.clear()
                        menuArray.addAll(dataObj.menuList ?: emptyList())
                    } else {
                        menuArray.addAll(dataObj.menuList ?: emptyList())
                    }
                    // selectedPosition must be a valid index into menuList. A null entry resets
                    // every step to its default.
                    var menuData = dataObj.menuList?.get(it.selectedPosition)
                    if (menuData != null) {
                        clearFoodMenuAdapter()
                        // Menu 5 goes through maintenanceMenuSelected and skips loading the
                        // calorie list.
                        if (menuData.menuId != null && menuData.menuId == 5) {
                            maintenanceMenuSelected(menuData)
                            return@Observer
                        }
                        viewModel.selectedMenu = menuData.menuId.toString()
                        requireView().btn_choose_menu.text = menuData.menuName
                        setSelectedMenuColor(requireView().btn_choose_menu)
                        requireView().ll_spinner_menu.setBackgroundColor(
                            ContextCompat.getColor(
                                requireView().context,
                                R.color.light_grey
                            )
                        )
                        viewModel.loadSubMenuData(menuData.menuId.toString())


                    } else {
                        setUnselectedMenuColor(requireView().btn_choose_menu)
                        setUnselectedMenuColor(requireView().btn_choose_callorie)
                        setUnselectedMenuColor(requireView().btn_choose_week)
                        setUnselectedMenuColor(requireView().btn_choose_day)
                        setMenuAfterTrackingCleared(R.id.btn_choose_menu)

                        requireView().btn_choose_menu.text =
                            resources.getString(R.string.choose_menu)
                        clearFoodMenuAdapter()
                        viewModel.selectedCalorie = ""
                        viewModel.selectedWeek = ""
                        viewModel.selectedDay = ""
                    }
                }
                is SelfMonitorUsedMenuResponse -> {
                    // Replaces the cached calorie tree with the new one.
                    if (subMenuList.size != 0) {
                        subMenuList.clear()
                        subMenuList.addAll(dataObj.subMenuList)
                    } else {
                        subMenuList.addAll(dataObj.subMenuList)
                    }

                    // A rapid result with a non-empty rapidType is kept in the view model and the
                    // tab stays available. An empty rapidType, or no rapid result at all, clears
                    // it, removes the tab and hides the timer.
                    if (dataObj.rapidresult != null) {
                        val rapidResultStatus = dataObj.rapidresult!!.rapidType
                        (activity as MainActivity).isRejuvenationTabAvailable = true
                        // mLastCalorieTime is stored from any non-null rapid result, even one
                        // whose rapidType is empty.
                        viewModel.mLastCalorieTime = dataObj.rapidresult!!.lastCalorieTime
                        if (rapidResultStatus.isNotEmpty()) {
                            viewModel.mRapidResult = dataObj.rapidresult
                        } else {
                            viewModel.mRapidResult = null
                            (activity as MainActivity).isRejuvenationTabAvailable = false
                            //Mark rejuvenation running false
                            UserLoginDetails.rejuvenationRunningDuration = ""
                            (parentFragment as SelfMonitorFragment).removeRapidResultTab()
                            (parentFragment as SelfMonitorFragment).hideRejuvenationTimer()
                        }
                    } else {
                        (parentFragment as SelfMonitorFragment).removeRapidResultTab()
                        (parentFragment as SelfMonitorFragment).hideRejuvenationTimer()
                        viewModel.mRapidResult = null
                        (activity as MainActivity).isRejuvenationTabAvailable = false
                        //Mark rejuvenation running false
                        UserLoginDetails.rejuvenationRunningDuration = ""
                    }
                    // May clear the stored rejuvenation value once it is 24 hours old or older.
                    checkRejuvenationRunning()
                    // -1 means there is no calorie level to restore, so only the loading indicator
                    // is hidden.
                    if (it.selectedPosition != -1) {
                        val menuData = dataObj.subMenuList[it.selectedPosition]
                        showCalorieMessage(menuData.calorieValue)

                        requireView().btn_choose_callorie.text = menuData.calorieValue
                        setSelectedMenuColor(requireView().btn_choose_callorie)
                        viewModel.selectedCalorie = menuData.calorieValue
                        viewModel.checkWeekSelected(menuData)

                    } else {
                        viewModel.loadingVisibility.postValue(View.GONE)
                    }

                }
                is SubMenuListItem -> {
                    // Restores the week at selectedPosition, shown as "Week" when its name
                    // contains "5".
                    val weekDayItem = dataObj.weekDay[it.selectedPosition]
                    if (weekDayItem.weekName.contains("5")) {
                        requireView().btn_choose_week.text = "Week"
                    } else {
                        requireView().btn_choose_week.text = weekDayItem.weekName
                    }
                    viewModel.selectedWeek = weekDayItem.weekName
                    setSelectedMenuColor(requireView().btn_choose_week)
                    viewModel.setDaysAsPerWeekSelection(weekDayItem)
                }
                is WeekDayItem -> {
                    // Restores the day at selectedPosition and loads its food; -1 only hides the
                    // loading indicator.
                    if (it.selectedPosition != -1) {
                        val dayItem =
                            dataObj.Days[it.selectedPosition]
                        requireView().btn_choose_day.text = dayItem.displayDayName
                        setSelectedMenuColor(requireView().btn_choose_day)
                        viewModel.showProgressBar()
                        viewModel.selectedDay = dayItem.dayName
                        viewModel.loadFoodMenuData(
                            viewModel.selectedWeek!!,
                            dayItem.dayName,
                            viewModel.selectedMenu!!,
                            viewModel.selectedCalorie!!
                        )
                    } else {
                        viewModel.loadingVisibility.postValue(View.GONE)
                    }

                }
            }

        })

        // The first value after the adapter was cleared builds a new adapter with the last group
        // expanded, logs the selection and scrolls to the water group. Later values only redraw.
        // Both paths then refresh the progress dial and hide the loading indicator.
        viewModel.foodMenuData.observe(viewLifecycleOwner, Observer { it ->
            requireView().ll_expand_all.visibility = View.VISIBLE
            (parentFragment as SelfMonitorFragment).showNourishmentTabAfterFoodLoaded()
            if (requireView().rv_foodmenu.adapter == null) {
                // foodMenuArray must not be empty here, because size - 1 addresses the last group.
                viewModel.foodMenuArray[viewModel.foodMenuArray.size - 1].changeIsExpanded = true
                // The fragment is passed twice: once as the function-typed row callback and once
                // as the click listener.
                val adapter = SelfMonitorActivitiesAdapter(
                    viewModel.foodMenuArray,
                    this,
                    this,
                    it.limitedFoodUrl
                )
                val menuLayoutManager = LinearLayoutManager(view?.context)
                requireView().rv_foodmenu.layoutManager = menuLayoutManager
                requireView().rv_foodmenu.adapter = adapter
                // With nested scrolling off, the outer scroll_message_menu_selection does the
                // scrolling. scrollToWater and expandCollapseListener rely on this when they call
                // smoothScrollTo on that view.
                requireView().rv_foodmenu.isNestedScrollingEnabled = false
                // Every selection must be non-null here, or the !! throws.
                EventsAnalyticsTracker.selfMonitorEvent(
                    viewModel.selectedMenu!!,
                    viewModel.selectedCalorie!!,
                    viewModel.selectedWeek!!,
                    viewModel.selectedDay!!,
                    viewModel.timeStampForAPI()
                )

                waterTabClicked()

            } else {
                (requireView().rv_foodmenu.adapter as SelfMonitorActivitiesAdapter).notifyItem(false)
            }
            viewModel.refreshProgressDialDataLocally(viewModel.foodMenuArray)
            viewModel.loadingVisibility.postValue(View.GONE)
        })
        // A save response with substitute data copies its fields into the item at foodIndex of
        // every group whose menu matches, then redraws. foodIndex must be a valid index in each
        // matching group.
        viewModel.saveFoodMenuResponse.observe(viewLifecycleOwner, Observer { response ->
            response.substituteFood?.let {
                if (viewModel.foodMenuArray.size > 0) {
                    for (i in 0 until viewModel.foodMenuArray.size) {
                        if (viewModel.foodMenuArray[i].menu == response.substituteFood!!.menu) {
                            viewModel.foodMenuArray[i].menuItem[response.substituteFood!!.foodIndex].changeFoodName =
                                response.substituteFood!!.foodName
                            viewModel.foodMenuArray[i].menuItem[response.substituteFood!!.foodIndex].changeFoodId =
                                response.substituteFood!!.foodId
                            viewModel.foodMenuArray[i].menuItem[response.substituteFood!!.foodIndex].changeIsSelected =
                                response.substituteFood!!.isSelected
                            viewModel.foodMenuArray[i].menuItem[response.substituteFood!!.foodIndex].changeGroceryListPresent =
                                response.substituteFood!!.groceryListPresent
                            viewModel.foodMenuArray[i].menuItem[response.substituteFood!!.foodIndex].changeGroceryUrl =
                                response.substituteFood!!.groceryUrl
                            viewModel.foodMenuArray[i].menuItem[response.substituteFood!!.foodIndex].changeGroceryList =
                                response.substituteFood!!.groceryList
                            viewModel.foodMenuArray[i].menuItem[response.substituteFood!!.foodIndex].changeSubstituteFoodListPresent =
                                response.substituteFood!!.substituteFoodListPresent
                            viewModel.foodMenuArray[i].menuItem[response.substituteFood!!.foodIndex].changeSubstituteFoodList =
                                response.substituteFood!!.substituteFoodList
                            viewModel.foodMenuArray[i].menuItem[response.substituteFood!!.foodIndex].changeFenviNexFoodList =
                                response.substituteFood!!.fenviNexFoodList
                            if (requireView().rv_foodmenu.adapter != null) {
                                (requireView().rv_foodmenu.adapter as SelfMonitorActivitiesAdapter).notifyItem(
                                    false
                                )
                            }
                        }

                    }
                }
            }
        })
    }

    // Public so the parent can jump to the water group; it does nothing before the list exists.
    fun waterTabClicked() {
        if (requireView().rv_foodmenu.adapter != null) scrollToWater()
    }

    // Water is the second-to-last group: with 6 groups it is index 4, so at least two groups are
    // needed. The group is expanded and redrawn, and the scroll runs in a posted Runnable so it
    // reads the child's position after layout.
    private fun scrollToWater() {
        val adapter = requireView().rv_foodmenu.adapter as? SelfMonitorActivitiesAdapter
        if (adapter != null) {
            val waterIndex = viewModel.foodMenuArray.size - 2
            viewModel.foodMenuArray[waterIndex].changeIsExpanded = true
            adapter.notifyItem(false)
            requireView().scroll_message_menu_selection.post(Runnable {
                // The target is the list's top inside the scroll view plus the child's top inside
                // the list, where waterIndex is used as a child index.
                val y: Float =
                    requireView().rv_foodmenu.y + requireView().rv_foodmenu.getChildAt(waterIndex).y
                requireView().scroll_message_menu_selection.smoothScrollTo(0, y.toInt())
            })
        }
    }

    // Expects the stored value to hold a timestamp after an "&". The age is taken in whole hours
    // by integer division: a start 30 hours ago gives 108,000,000 ms / 3,600,000 = 30, which
    // clears it. A value that fails to parse is only logged.
    private fun checkRejuvenationRunning() {
        if (UserLoginDetails.rejuvenationRunningDuration.isNotEmpty()) {
            val duration = UserLoginDetails.rejuvenationRunningDuration.split("&")[1]
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US)
            try {
                val d1 = simpleDateFormat.parse(duration)
                val c = Calendar.getInstance()
                val timeInMiliDiff = c.time.time - d1!!.time
                val durationInHours = (timeInMiliDiff / (1000 * 60 * 60)).toInt()
                if (durationInHours >= 24) {
                    //Clear the rejuvenation once it has run for 24 hours
                    UserLoginDetails.rejuvenationRunningDuration = ""
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

    }

    // Public redraw hook for other classes; it is skipped when the list has no adapter.
    fun notifyFoodAdapter(animate: Boolean) {
        if (requireView().rv_foodmenu.adapter != null) (requireView().rv_foodmenu.adapter as SelfMonitorActivitiesAdapter).notifyItem(
            animate
        )
    }

    // True only for the listed menu ids, and an empty selection gives false. selectedMenu must
    // otherwise be numeric, or toInt() throws.
    private fun checkRapidResultSelected(): Boolean {
        if (viewModel.selectedMenu != "") {
            when (viewModel.selectedMenu!!.toInt()) {
                2, 3, 4, 8, 9, 10, 13, 14, 15, 17, 18, 19, 20, 21, 22, 23, 24 -> {
                    return true
                }
                else -> {
                }
            }
        }
        return false
    }

    // "Water" opens AddWaterActivity to add water. A value containing "EditWater" opens it to
    // edit, passing the text after the colon, so "EditWater:16" passes "16". Both use request code
    // 888, and other values do nothing.
    override fun onTrackOtherCaloriesClicked(menuType: String) {
        val existingWaterValue = menuType == "Water"
        if (existingWaterValue) {
            EventsAnalyticsTracker.addWaterEvent()
            val intent =
                Intent(view?.context, AddWaterActivity::class.java)
            intent.putExtra("timeStamp", viewModel.timeStampForAPI())
            startActivityForResult(intent, 888)
        } else if (menuType.contains("EditWater")) {
            EventsAnalyticsTracker.editWaterEvent()
            val intent =
                Intent(view?.context, AddWaterActivity::class.java)
            intent.putExtra("timeStamp", viewModel.timeStampForAPI())
            intent.putExtra("editwater", menuType.split(":")[1])
            startActivityForResult(intent, 888)
        }
    }

    // Grocery taps go to the same screen as other food options, with foodOptionSelected fixed to
    // "Grocery".
    override fun selectGroceryFoodItems(
        menuType: String,
        foodType: String,
        foodID: Int,
        foodName: String,
        groceryUrl: String,
        grocery: Boolean,
        addSubstitutionType: Int
    ) {
        navigateToAddOtherFoodActivity(
            menuType,
            "Grocery",
            foodType,
            foodID,
            foodName,
            groceryUrl,
            grocery,
            addSubstitutionType
        )
    }

    // Passes an empty food type and name, id 0 and grocery off, so only the option and the URL
    // describe the choice.
    override fun addFoodMenuOptionClicked(
        menuType: String,
        foodOptionSelected: String,
        groceryUrl: String
    ) {
        navigateToAddOtherFoodActivity(
            menuType,
            foodOptionSelected,
            "",
            0,
            "",
            groceryUrl,
            false,
            0
        )
    }

    // For menu 5 the week, day and calorie fields stay empty. For other menus they come from the
    // view model and must be non-null. The remaining fields start empty or false and are filled by
    // callers.
    private fun prepareFoodDetailsData(
        menuType: String,
        foodID: Int,
        groceryFoodName: String
    ): FoodDetailsDataNew {
        val foodDetails =
            if (viewModel.selectedMenu == "5") {
                FoodDetailsDataNew(
                    foodID.toString(),
                    menuType,
                    viewModel.selectedMenu.toString(),
                    "",
                    "",
                    "",
                    viewModel.timeStampForAPI(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    false,
                    "",
                    "",
                    "",
                    groceryFoodName,
                    "",
                    ""
                )
            } else {
                FoodDetailsDataNew(
                    foodID.toString(),
                    menuType,
                    viewModel.selectedMenu.toString(),
                    viewModel.selectedWeek!!,
                    viewModel.selectedDay!!,
                    viewModel.selectedCalorie!!,
                    viewModel.timeStampForAPI(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    false,
                    "",
                    "",
                    "",
                    groceryFoodName,
                    "",
                    ""
                )
            }
        return foodDetails
    }

    // Opens SelectOtherFoodOptionsActivity with request code 888 and slides it up from the bottom.
    private fun navigateToAddOtherFoodActivity(
        menuType: String,
        foodOptionSelected: String,
        foodType: String,
        foodID: Int,
        groceryFoodName: String,
        groceryUrl: String,
        grocery: Boolean,
        addSubsitution: Int
    ) {
        val intent = Intent(
            activity,
            SelectOtherFoodOptionsActivity::class.java
        )
        val foodDetails =
            prepareFoodDetailsData(menuType, foodID, groceryFoodName)
        foodDetails.foodOptionSelected = foodOptionSelected
        foodDetails.foodType = foodType
        foodDetails.groceryUrl = groceryUrl
        foodDetails.isGrocery = grocery
        foodDetails.addtionalSubstitute = addSubsitution
        intent.putExtra("add_other_food_details_obj", foodDetails)
        startActivityForResult(intent, 888)
        activity?.overridePendingTransition(
            R.anim.slide_in_up,
            R.anim.slide_nothing
        )
    }

    // First syncs the expand-all label with the groups' states. On an expand, it requests the
    // tutorial if it was never shown; otherwise it scrolls the outer view to the tapped group.
    override fun expandCollapseListener(
        position: Int,
        view: View,
        isItemExpand: Boolean,
        foodName: String
    ) {
        checkAllFoodItemsExpanded()
        if (isItemExpand) {
            if (requireView().rv_foodmenu.adapter != null) {
                if (!keyValueStorageApi.get("tutorialShown", false)) {
                    showTutorialScreen(view, false,foodName)
                }
                else {
                    // position is used as a child index of the RecyclerView to find the tapped
                    // group's top.
                    val y: Float =
                        requireView().rv_foodmenu.y + requireView().rv_foodmenu.getChildAt(position).y
                    requireView().scroll_message_menu_selection.smoothScrollTo(0, y.toInt())
                }
            }
        }

    }

    // Opens UpdateMotivationActivity with the current text and its type, using request code 888.
    override fun onEditMotivation(motivationText: String, type: String) {
        EventsAnalyticsTracker.editMotivationEvent()
        val intent =
            Intent(view?.context, UpdateMotivationActivity::class.java)
        intent.putExtra("Motivationtext", motivationText)
        intent.putExtra("Type", type)
        startActivityForResult(intent, 888)
    }

    // Asks for confirmation before changing the menu while food is tracked. CONTINUE reopens the
    // chooser for the tapped button and hides the rejuvenation timer; CANCEL only closes, and
    // tapping outside does not close the dialog.
    private fun showFoodMenuLossDialog(id: Int) {
        val builder =
            AlertDialog.Builder(
                requireView().context
            )
        builder.setMessage("If you change your menu today, your tracking will be removed. Are you sure you want to continue?")
        builder.setPositiveButton("CONTINUE") { di, _ ->
            di.dismiss()
            when (id) {
                R.id.btn_choose_menu -> showSelectMenuDialog(
                    menuArray,
                    "menu"
                )
                R.id.btn_choose_callorie -> showSelectMenuDialog(
                    subMenuList,
                    "callorie"
                )
                R.id.btn_choose_week -> showCalorieSelectedMenuOptions()
                R.id.btn_choose_day -> showDaysSelectedMenuOptions()

            }
            (parentFragment as SelfMonitorFragment).hideRejuvenationTimer()
        }
        builder.setNegativeButton(
            "CANCEL"
        ) { di, _ ->
            di.dismiss()
        }
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Sets every group's expanded state, redraws the whole list and scrolls the outer view to the
    // top.
    private fun expandCollapseAllFoodItems(isExpand: Boolean) {
        if (viewModel.foodMenuArray.size > 0) {
            val groupCount = viewModel.foodMenuArray.size
            for (i in 0 until groupCount) viewModel.foodMenuArray[i].changeIsExpanded = isExpand
        }
        if (requireView().rv_foodmenu.adapter != null) {
            requireView().rv_foodmenu.adapter!!.notifyDataSetChanged()
            requireView().scroll_message_menu_selection.smoothScrollTo(0, 0)
        }
    }

    // One collapsed group is enough to show the expand label, and the icon resets to 360 degrees
    // only when the label actually changes. With every group expanded, the label offers collapse
    // and the icon turns to 180 degrees.
    private fun checkAllFoodItemsExpanded() {
        var anyCollapsed = false
        val groupCount = viewModel.foodMenuArray.size
        for (i in 0 until groupCount) {
            if (!viewModel.foodMenuArray[i].isExpanded) {
                anyCollapsed = true
                break
            }
        }
        if (anyCollapsed) {
            if (requireView().txt_expand_all.text != getString(R.string.expand_all)) {
                requireView().iv_expand_collapse_icon.rotation = 360f
            }
            requireView().txt_expand_all.text = getString(R.string.expand_all)
        } else {
            requireView().txt_expand_all.text = getString(R.string.collapse_all)
            requireView().iv_expand_collapse_icon.rotation = 180f
        }
    }

    // Only "2300" and "2000" show the calorie info, and menus "11" and "6" get the type2 texts.
    // Any other value hides the info but leaves calorieInfoStringText unchanged.
    private fun showCalorieMessage(calorieValue: String) {
        when (calorieValue) {
            "2300" -> {

                viewModel.calorieMessageVisibility.postValue(View.VISIBLE)
                calorieInfoStringText =
                    if (viewModel.selectedMenu != "11" && viewModel.selectedMenu != "6") getString(
                        R.string.menu_calorie_2300
                    ) else getString(
                        R.string.type2_menu_calorie_2300
                    )


            }
            "2000" -> {

                viewModel.calorieMessageVisibility.postValue(View.VISIBLE)
                calorieInfoStringText =
                    if (viewModel.selectedMenu != "11" && viewModel.selectedMenu != "6") getString(
                        R.string.menu_calorie_2000
                    ) else getString(
                        R.string.type2_menu_calorie_2000
                    )
            }
            else -> {
                viewModel.calorieMessageVisibility.postValue(View.GONE)
            }
        }
    }

    // Resets only the label; the icon rotation and the groups' expanded states stay as they are.
    fun clearExpandedView() {
        requireView().txt_expand_all.text = getString(R.string.expand_all)

    }

    // Stops the GIF if it is still running and drops the reference. It then sets the fill of a
    // round_corner_darkblue_background drawable to white; drawables loaded from one resource share
    // state unless mutate() is called, so this can reach other users of that resource.
    override fun onDestroyView() {
        super.onDestroyView()
        if (mResource != null) {
            if (mResource!!.isRunning) {
                mResource!!.stop()
                mResource = null
            }
        }
        val shapeDrawable = ContextCompat.getDrawable(
            requireView().context,
            R.drawable.round_corner_darkblue_background
        ) as GradientDrawable
        shapeDrawable.setColor(ContextCompat.getColor(requireView().context, R.color.white))
    }

}
