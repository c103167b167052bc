/*
 * Shows the home dashboard. Fields are injected on attach, and onCreateView inflates the binding
 * and collects the view model's view states and navigation actions on the view lifecycle. Each
 * view state sets the loading flag and the header background, and is mapped into an ordered list
 * of cards that goes to an async adapter feeding a two-column staggered grid. Card clicks dispatch
 * view events to the view model, which answers with nav actions that become activity starts,
 * dialogs, a browser intent or a snackbar. Time picker results return through onTimePickerSet,
 * keyed by the picker's tag. Because binding and viewModel are lateinit, onCreateView must run
 * before any state or action is handled.
 */
package com.fenvinex.jennycraigandroid.main.home

import com.fenvinex.jennycraigandroid.R
import java.text.SimpleDateFormat
import java.util.Locale
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fueled.reclaim.AdapterItem
import com.google.android.material.snackbar.Snackbar
import com.fenvinex.android.logic.entity.DeliveryType
import com.fenvinex.android.logic.entity.TrackingInfo
import com.fenvinex.android.logic.viewmodel.home.DashboardContract
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.GetNextAppointmentException
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.MealCardType.TRACK_THOUGHTS
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.MealType
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.MealType.BREAKFAST
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.MealType.DINNER
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.MealType.LUNCH
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.MealType.RECHARGE
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.MealType.SNACK_1
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.MealType.SNACK_2
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.MealType.SNACK_3
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.NavAction
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.ViewEvent.BookNextAppointmentCardClicked
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.ViewEvent.CtaOrderCardClicked
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.ViewEvent.EditStartTimeClicked
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.ViewEvent.EditStopTimeClicked
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.ViewEvent.FastingClicked
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.ViewEvent.FastingStartTimeSet
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.ViewEvent.FastingStopTimeSet
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.ViewEvent.TrackOrderCardClicked
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.ViewEvent.WeightCardClicked
import com.fenvinex.android.logic.viewmodel.home.DashboardViewModel
import com.fenvinex.jennycraigandroid.databinding.FragmentHomeDashboardBinding
import com.fenvinex.jennycraigandroid.fasting.Duration
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.menu.MenuActivity
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.TIME_AM_PM
import com.fenvinex.jennycraigandroid.utils.roundDecimals
import com.fenvinex.jennycraigandroid.view.TimePickerDialog
import com.fenvinex.jennycraigandroid.view.adapter.AsyncItemsAdapter
import com.fenvinex.jennycraigandroid.view.getQuantityString
import com.fenvinex.jennycraigandroid.view.resourceUri
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.FragmentNavigation
import com.fenvinex.jennycraigandroid.widgets.FastingTrackerDial
import com.fenvinex.jennycraigandroid.widgets.getDrawableCompat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Holds the same text as the fragment tag given to the stop-fasting bottom sheet in
 * displayStopFastingBottomDialog.
 */
const val HOME_BOTTOM_SHEET = "HOME_BOTTOM_SHEET"

/**
 * Fragment tag shared by both time pickers; the picker's own tag, not this one, tells start from
 * stop.
 */
private const val EDIT_TIME_DIALOG = "edit_time_dialog"
/**
 * Same text as the picker tag that onTimePickerSet maps to FastingStartTimeSet; the stop tag below
 * maps to FastingStopTimeSet.
 */
private const val EDIT_START_TIME = "edit_start_time"
private const val EDIT_STOP_TIME = "edit_stop_time"
private const val TRACK_THOUGHTS_BACKGROUND = "https://cdn.example/images/grocery/AppCard-HowYouFeel.png"

/**
 * Short month and day with US month names whatever the device locale, so 5 March gives "Mar 5".
 */
internal val nextAppointmentDateFormat = SimpleDateFormat("MMM d", Locale.US)
/**
 * Used only while a fast is active; "0.9" becomes the header view's ConstraintLayout
 * dimensionRatio in setFastingBackground.
 */
internal val activeBg = FastingBg(
    ratio = "0.9",
    drawable = R.drawable.dashboard_header_background_fasting
)
/**
 * Used in every other case, including when there is no fasting info; ratio "1" keeps the header's
 * width and height equal.
 */
internal val inactiveBg = FastingBg(
    ratio = "1",
    drawable = R.drawable.dashboard_header_background
)

/**
 * Receives the results of time pickers that it opens itself, through onTimePickerSet.
 */
class HomeDashboardFragment : Fragment(), TimePickerDialog.OnTimePickerListener {

    @Inject lateinit var factory: ViewModelProvider.Factory
    // @JvmSuppressWildcards keeps the Java type as List<SupportedCarrier> rather than a wildcard
    // list, so it matches the injected binding; nextOrderCard matches tracking info against these
    // names.
    @Inject lateinit var supportedCarriers: List<@JvmSuppressWildcards DashboardContract.SupportedCarrier>

    // Resolved on first use in onAttach; the cast throws unless the application class is a
    // ComponentApp.
    private val component: AppComponent by lazy {
        (requireActivity().applicationContext as ComponentApp).component
    }

    // Both are set in onCreateView; any handler that reads them before that throws
    // UninitializedPropertyAccessException.
    private lateinit var viewModel: DashboardViewModel
    private lateinit var binding: FragmentHomeDashboardBinding

    // Built with getAdapterItems as its mapping from a view state to cards; states go in through
    // submitUpdate and collection starts in configureRecyclerView.
    private val itemsAdapter = AsyncItemsAdapter(::getAdapterItems)

    // Created on the first error and reused, so a later error replaces the text instead of
    // stacking a second snackbar.
    private val errorSnackbar: Snackbar by lazy {
        Snackbar.make(binding.root, "", Snackbar.LENGTH_SHORT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so factory and supportedCarriers are ready before onCreateView uses
        // them.
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentHomeDashboardBinding.inflate(inflater, container, false)
            .apply { configureRecyclerView() }
        // The provider is scoped to this fragment, so the same view model survives view
        // recreation. Both flows are collected on the view lifecycle scope, so collection ends
        // with each view and starts again for the next one.
        viewModel = ViewModelProvider(this, factory).get(DashboardViewModel::class.java).apply {
            viewState.onEach(::onViewStateReceive).launchIn(viewLifecycleOwner.lifecycleScope)
            navActions.onEach(::onNavigationAction).launchIn(viewLifecycleOwner.lifecycleScope)
        }

        return binding.root
    }

    // The tag is the one passed to TimePickerDialog.newInstance; any other tag, including null, is
    // ignored.
    override fun onTimePickerSet(date: Date, tag: String?) {
        when(tag) {
            "edit_start_time" ->
                viewModel.dispatchViewEvent(FastingStartTimeSet(date))
            "edit_stop_time" ->
                viewModel.dispatchViewEvent(FastingStopTimeSet(date))
        }
    }

    // Two staggered columns; large cards make themselves full span. With a null itemAnimator,
    // updates redraw without change animations.
    private fun FragmentHomeDashboardBinding.configureRecyclerView() {
        recyclerView.run {
            setHasFixedSize(true)
            adapter = itemsAdapter.adapter
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            itemAnimator = null
            itemsAdapter.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    @VisibleForTesting
    internal fun onViewStateReceive(viewState: DashboardContract.ViewState) {
        binding.setIsLoading(viewState.isLoading)

        // submitUpdate suspends, so each state gets its own coroutine on the fragment's scope
        // instead of holding up the flow collector.
        lifecycleScope.launch { itemsAdapter.submitUpdate(viewState) }

        val fastingBg = if ((viewState.fastingInfo?.isActive == true)) activeBg else inactiveBg

        setFastingBackground(binding.viewBackground, fastingBg)
    }

    // The header view's parent must be a ConstraintLayout or the cast throws; the ratio is written
    // into its existing params object.
    private fun setFastingBackground(view: View, bg: FastingBg) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = bg.ratio
        view.background =  getDrawableCompat(bg.drawable)
    }

    // List order is card order on screen. listOfNotNull drops the weight card when there is no
    // weight info and the activity card while loading; the other four cards are always present.
    private fun getAdapterItems(viewState: DashboardContract.ViewState): List<AdapterItem<*>> =
        listOfNotNull(
            viewState.dialCard(),
            viewState.mealCard(),
            viewState.weightCard(),
            viewState.nextAppointmentCard(),
            viewState.nextOrderCard(),
            viewState.viewActivityCard()
        )

    // Maps fasting, weight and meal state into the dial. A null or empty completed-meals map
    // becomes null, missing weights become 0f, and meals count as tracked only when there is a
    // plan and at least one entry.
    private fun DashboardContract.ViewState.dialCard() =
        DialAdapterItem(
            DialAdapterItem.Data(
                mealPlanName = currentMealPlan ?: "",
                mealTypes = completedMealTypes
                    ?.mapKeys { it.key.toDialMealType() }
                    .takeIf { it?.isNotEmpty() == true },
                startingWeight = weightInfo?.startingWeight ?: 0f,
                currentWeight = weightInfo?.currentWeight ?: 0f,
                isFasting = fastingInfo?.isActive ?: false,
                canFast = fastingInfo?.isEnabled ?: false,
                fastElapsedTime = fastingInfo?.timeRemaining,
                isOvertimeFast = fastingInfo?.isOvertime ?: false,
                isMealTracked = (currentMealPlan != null &&
                        completedMealTypes?.isNotEmpty() == true),
                startTime = fastingInfo?.startTime?.let {
                    // Uppercased with English rules so any am/pm marker comes out in capitals
                    // whatever the device locale; a missing time gives an empty string.
                    TIME_AM_PM.format(it).uppercase(Locale.ENGLISH).trim()
                } ?: "",
                stopTime = fastingInfo?.stopTime?.let {
                    TIME_AM_PM.format(it).uppercase(Locale.ENGLISH).trim()
                } ?: "",
                fastingTime = fastingInfo?.run {
                    // Filled only when both start and stop exist; for example a start at 20:00 and
                    // a stop at 12:00 the next day pass 57,600,000 ms (16 h) to Duration.
                    startTime?.time?.let { start ->
                        stopTime?.time?.let { stop -> Duration(stop - start).toExtraLongString() }
                    }
                } ?: ""
            ),
            { viewModel.dispatchViewEvent(FastingClicked) },
            { viewModel.dispatchViewEvent(EditStartTimeClicked) },
            { viewModel.dispatchViewEvent(EditStopTimeClicked) }
        )

    // Labels a date by its calendar-day gap from now: 0 is today, 1 is yesterday (a past date), -1
    // is tomorrow, and any other gap gives an empty string.
    private fun friendlyDate(date: Date): String {
        val today = Date()
        val daysDiff = diffInDays(today, date)
        return when(daysDiff) {
            0 -> getString(R.string.fasting_date_today)
            1 -> getString(R.string.fasting_date_yesterday)
            -1 -> getString(R.string.fasting_date_tomorrow)
            else -> ""
        }
    }

    // Three cases: with no plan or no meal map, a set-up prompt; with a map holding at least one
    // key, the up-next card; with an empty map, the track-meals card. Tapping any of them
    // dispatches MealCardClicked.
    private fun DashboardContract.ViewState.mealCard(): LargeCardAdapterItem {
        val data = when {
            currentMealPlan != null
                    && completedMealTypes != null ->
                when (completedMealTypes?.keys?.isNotEmpty()) {
                    true -> upNextCardData(this)
                    else -> trackMealsCardData(this)
                }
            else -> getStartedCardData()
        }
        return LargeCardAdapterItem(data) {
            viewModel.dispatchViewEvent(DashboardContract.ViewEvent.MealCardClicked)
        }
    }

    // With no up-next meal, the header falls back to the done text and the icon to the notes icon,
    // because toIcon maps a null type there.
    private fun upNextCardData(viewState: DashboardContract.ViewState) =
        CardData(
            header = viewState.upNextMeal?.name
                ?: getString(R.string.dashboard_upnext_done_header),

            subheader = getUpNextSubheader(viewState),

            icon = requireContext().resourceUri(
                toIcon(viewState.upNextMeal?.type)
            ),

            background = mealCardBackgroundImage(viewState)
        )

    // The thoughts card always shows a fixed remote image; every other card type uses the up-next
    // meal's image or the bundled default.
    private fun mealCardBackgroundImage(viewState: DashboardContract.ViewState) =
        when (viewState.mealCardType) {
            TRACK_THOUGHTS ->
                Uri.parse("https://static-assets.example/images/grocery/AppCard-HowYouFeel.png")
            else ->
                backgroundImageOrDefaultUri(viewState.upNextMeal)
        }

    private fun backgroundImageOrDefaultUri(mealItem: DashboardContract.MealItem?): Uri =
        mealItem?.image?.run { Uri.parse(this) } ?: requireContext().resourceUri(
            R.drawable.large_card_background
        )

    private fun trackMealsCardData(viewState: DashboardContract.ViewState) = CardData(
        header = viewState.upNextMeal?.name
            ?: getString(R.string.dashboard_upnext_track_meals_header),

        icon = requireContext().resourceUri(R.drawable.ic_dinner_white)
    )

    private fun getStartedCardData() = CardData(
        header = getString(R.string.dashboard_setup_plan),
        icon = requireContext().resourceUri(R.drawable.ic_dinner_white),
        background = requireContext().resourceUri(R.drawable.large_card_background)
    )

    // The return inside let exits the whole function, so with an up-next meal the result is the
    // prefix plus the meal-type label. The lines below run only when there is no up-next meal.
    private fun getUpNextSubheader(viewState: DashboardContract.ViewState): String? {
        val header = viewState.upNextMeal?.let {
            val header = getString(R.string.dashboard_upnext_subheader)
            val mealName = it.type?.toStringResource() ?: ""
            return "$header $mealName"
        }

        val doneHeader = getString(R.string.dashboard_upnext_done_subheader)

        // With no up-next meal, the done text shows only when every tracked meal is complete;
        // otherwise the subheader is null.
        return header ?: doneHeader.takeIf { viewState.allMealsCompleted() }
    }

    // Null or empty maps give false instead of the vacuous true of all; for example
    // {BREAKFAST=true, LUNCH=false} also gives false.
    private fun DashboardContract.ViewState.allMealsCompleted() =
        completedMealTypes?.values
            ?.takeIf(Collection<Boolean>::isNotEmpty)
            ?.all { it } ?: false

    // Returns null when there is no weight info, so listOfNotNull drops the card.
    private fun DashboardContract.ViewState.weightCard() =
        weightInfo?.run {
            // A null weigh-in date leaves diffInDays null, so the subheader is null and the card
            // uses the not-today look.
            val diffInDays = currentWeightDate?.let { date -> diffInDays(Date(), date) }
            val isWeighInToday = diffInDays == 0

            val weight = currentWeight?.run { roundDecimals(1).toString() } ?: ""

            // For example, a weigh-in three calendar days ago passes 3 both to pick the plural
            // form and as its format argument.
            val subheader = diffInDays?.let {
                when {
                    isWeighInToday -> getString(R.string.dashboard_weight_card_today)
                    else ->
                        getQuantityString(
                            R.plurals.dashboard_weight_card_days_ago, it, it
                        )
                }
            }

            SmallCardBAdapterItem(CardData(
                header = weight,
                subheader = subheader,
                text = getString(R.string.dashboard_weight_card_last_weigh_in),
                icon = requireContext().resourceUri(
                    if (isWeighInToday) {
                        R.drawable.ic_check_mark
                    } else {
                        R.drawable.ic_scale_white
                    }
                ),
                iconTint = if(!isWeighInToday) {
                    R.color.jc_color_midnight_blue_25
                } else null,
                background = requireContext().resourceUri(
                    if (isWeighInToday) {
                        R.drawable.bg_weight_green
                    } else {
                        R.drawable.bg_weight
                    }
                )
            )) { viewModel.dispatchViewEvent(WeightCardClicked) }
        }

    // Midnight in the device's default time zone, because Calendar.getInstance uses it.
    private fun startOfDay(date: Date): Long = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    // Rounding, not truncation, absorbs days of 23 or 25 hours at daylight-saving changes; for
    // example 23 h / 24 h = 0.958 still rounds to 1.
    private fun diffInDays(date1: Date, date2: Date): Int {
        // Both dates are taken at the start of their day, so the result counts calendar days and
        // is positive when date1 is later. Example: date1 at 09:00 today and date2 at 22:00 two
        // days ago are 35 hours apart, and the result is 2.
        return Math.round(
            (startOfDay(date1) - startOfDay(date2)).toDouble() / TimeUnit.DAYS.toMillis(1)
        ).toInt()
    }

    // Null while loading, so listOfNotNull hides the card until the state has loaded.
    private fun DashboardContract.ViewState.viewActivityCard() =
        SmallCardBAdapterItem(CardData(
            header = requireContext().getString(R.string.dashboard_view_activity_title),
            icon = requireContext().resourceUri(R.drawable.ic_activity_white),
            background = requireContext().resourceUri(R.drawable.bg_view_activity),
            headerColor = R.color.white
        )) {
            viewModel.dispatchViewEvent(DashboardContract.ViewEvent.ActivityCardClicked)
        }.takeIf { isLoading.not() }

    // A known appointment date shows a dated card; otherwise the booking card with a call to
    // action.
    private fun DashboardContract.ViewState.nextAppointmentCard() =
        nextAppointment?.showNextAppointmentCard() ?: bookNextAppointmentCard()

    // No click listener is passed, so tapping the dated card does nothing.
    private fun Date.showNextAppointmentCard(): SmallCardAdapterItem =
        SmallCardAdapterItem(CardData(
            header = nextAppointmentDateFormat.format(this),
            subheader = getString(R.string.next_appointment_card_text),
            icon = requireContext().resourceUri(R.drawable.ic_calendar_dark_blue_25),
            background = requireContext().resourceUri(R.drawable.card_next_appointment_bg)
        ))

    // The only appointment card that responds to a tap; it dispatches
    // BookNextAppointmentCardClicked.
    private fun bookNextAppointmentCard() =
        SmallCardAdapterItem(CardData(
            subheader = getString(R.string.next_appointment_card_text),
            icon = requireContext().resourceUri(R.drawable.ic_calendar_dark_blue_25),
            background = requireContext().resourceUri(R.drawable.card_next_appointment_bg),
            ctaText = getString(R.string.next_appointment_card_cta_text)
        )) { viewModel.dispatchViewEvent(BookNextAppointmentCardClicked) }

    // With no order, a card prompting the user to schedule one. Otherwise the tracking info is
    // kept only when its carrier matches a supported carrier's name, compared in lower case, and
    // it has a tracking number. For example "FEDEX" matches "FedEx", since both become "fedex".
    // With kept info the order shows the tracking card; without it, the scheduled card for its
    // delivery type.
    private fun DashboardContract.ViewState.nextOrderCard() =
        nextOrder?.run {
            var info = trackingInfo
            if(info != null){
                val carrierNames = supportedCarriers.map { it.name.lowercase(Locale.US)  }
                val carrierName = info.carrier.lowercase(Locale.US)
                info = if (carrierNames.contains(carrierName) && info.trackingNum.isNotEmpty())
                    info
                else
                    null
            }
            if(info != null)
                trackOrderCard(info)?:scheduledOrderCard(type)
            else
                scheduledOrderCard(type)
        }?:scheduleOrderCard()

    // One green resource id colours the header, the call-to-action text and its tinted background;
    // the click passes the matched tracking info to the view model.
    private fun trackOrderCard(info: TrackingInfo): SmallCardAdapterItem {
        val circle = R.color.jc_color_green
        return SmallCardAdapterItem(CardData(
            subheader = getString(R.string.next_order_card_header_tracking_info),
            ctaText = getString(R.string.next_order_card_cta),
            icon = requireContext().resourceUri(R.drawable.ic_next_order_warehouse),
            background =  requireContext().resourceUri(R.drawable.card_next_appointment_bg),
            ctaColor = circle,
            headerColor = circle,
            ctaBackgroundColor = circle
        )) { viewModel.dispatchViewEvent(TrackOrderCardClicked(info)) }

    }

    // No click listener is passed; the icon and subheader follow the delivery type.
    private fun scheduledOrderCard(deliveryType: DeliveryType?): SmallCardAdapterItem =
        SmallCardAdapterItem(CardData(
            header = getString(R.string.next_order_card_scheduled_header),
            subheader = toSubheaderText(deliveryType),
            headerColor = R.color.jc_color_green,
            icon = toIcon(deliveryType),
            background =  requireContext().resourceUri(R.drawable.card_next_appointment_bg)
        ))

    // Shown when there is no next order; tapping it dispatches CtaOrderCardClicked.
    private fun scheduleOrderCard(): SmallCardAdapterItem =
        SmallCardAdapterItem(CardData(
            subheader = getString(R.string.next_order_card_header),
            ctaText = getString(R.string.next_order_card_cta_text),
            icon = requireContext().resourceUri(R.drawable.ic_next_order_pick_up),
            background =  requireContext().resourceUri(R.drawable.card_next_appointment_bg))
        ) { viewModel.dispatchViewEvent(CtaOrderCardClicked) }

    @VisibleForTesting
    internal fun onNavigationAction(navAction: NavAction) {
        when (navAction) {
            NavAction.MenuScreen -> navigateToMenu()
            NavAction.WaterScreen -> navigateToWater()
            NavAction.ActivityScreen -> navigateToExercise()
            NavAction.ProgressScreen -> navigateToProgress()
            NavAction.ContactScreen -> navigateToContact()
            is NavAction.OpenInBrowser -> openBrowser(navAction.url)
            is NavAction.EditStartTime -> displayEditStartTimeDialog(navAction.date)
            is NavAction.EditStopTime -> displayEditStopTimeDialog(navAction.date)
            // A fast that runs into overtime while the screen is stopped shows no sheet: showing it
            // after the state was saved throws.
            is NavAction.DisplayCompleteFasting -> if (!requireFragmentManager().isStateSaved)
                displayStopFastingBottomDialog(navAction.start, navAction.end)
            is NavAction.DisplayErrors -> displayError(navAction.errors)
        }
    }

    private fun navigateToMenu() = MenuActivity.start(requireActivity())

    private fun navigateToWater() = MenuActivity.start(requireActivity(), true)

    // When the host activity does not implement FragmentNavigation, the safe cast gives null and
    // nothing happens; the same holds for the two methods below.
    private fun navigateToExercise() =
        (requireActivity() as? FragmentNavigation)?.navToActivities()

    private fun navigateToProgress() =
        (requireActivity() as? FragmentNavigation)?.navToProgress()

    private fun navigateToContact() =
        (requireActivity() as? FragmentNavigation)?.navToContact()

    private fun openBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url)})
    }

    // The picker tag is what onTimePickerSet later receives to tell a start edit from a stop edit.
    private fun displayEditStartTimeDialog(date: Date) {
        TimePickerDialog.newInstance(date, "edit_start_time")
            .show(childFragmentManager, "edit_time_dialog")
    }

    private fun displayEditStopTimeDialog(date: Date) {
        TimePickerDialog.newInstance(date, "edit_stop_time")
            .show(childFragmentManager, "edit_time_dialog")
    }

    // Shown on the fragment manager that holds this fragment, not the child manager used by the
    // time pickers.
    fun displayStopFastingBottomDialog(start: Date, end: Date) =
        StopFastingDialogFragment
            .newInstance(start, end)
            .show(requireFragmentManager(), "HOME_BOTTOM_SHEET")

    // An already visible snackbar only has its text replaced and its display is not restarted.
    private fun displayError(errors: List<Throwable>) =
        errorSnackbar.run {
            setText(errors.getErrorMessage())
            if (!isShown) show()
        }

    // Each error becomes one of two messages; duplicates are removed and the rest are joined line
    // by line. For example [GetNextAppointmentException, IOException, IllegalStateException] gives
    // the appointment message, a newline and the generic message once; an empty list gives "".
    private fun List<Throwable>.getErrorMessage() =
        map {
            when (it) {
                is GetNextAppointmentException ->
                    getString(R.string.next_appointment_card_error)

                else ->
                    getString(R.string.generic_error_text)
            }}.distinct()
            .joinToString(separator = "\n")

    // The when is exhaustive with no else, so adding a MealType fails to compile until it is
    // mapped here and in the two functions below.
    private fun MealType.toDialMealType() =
        when (this) {
            RECHARGE -> FastingTrackerDial.MealType.RECHARGE
            BREAKFAST -> FastingTrackerDial.MealType.BREAKFAST
            SNACK_1 -> FastingTrackerDial.MealType.MORNING_SNACK
            LUNCH -> FastingTrackerDial.MealType.LUNCH
            SNACK_2 -> FastingTrackerDial.MealType.AFTERNOON_SNACK
            DINNER -> FastingTrackerDial.MealType.DINNER
            SNACK_3 -> FastingTrackerDial.MealType.MIDNIGHT_SNACK
        }

    // All three snack types share a single label.
    private fun MealType.toStringResource() = when (this) {
        RECHARGE -> getString(R.string.mealtype_recharge)
        BREAKFAST -> getString(R.string.mealtype_breakfast)
        SNACK_1 -> getString(R.string.mealtype_snack)
        SNACK_2 -> getString(R.string.mealtype_snack)
        SNACK_3 -> getString(R.string.mealtype_snack)
        LUNCH -> getString(R.string.mealtype_lunch)
        DINNER -> getString(R.string.mealtype_dinner)
    }

    // Returns a resource id; a null type gives the notes icon, and SNACK_1 and SNACK_3 share an
    // icon. The overload below takes a DeliveryType and returns a Uri.
    private fun toIcon(mealType: MealType?): Int = when (mealType) {
        null -> R.drawable.ic_notes_white
        RECHARGE -> R.drawable.ic_recharge_dark_blue
        BREAKFAST -> R.drawable.ic_breakfast_dark_blue
        SNACK_1, SNACK_3 -> R.drawable.ic_snack1_dark_blue
        LUNCH -> R.drawable.ic_lunch_dark_blue
        SNACK_2 -> R.drawable.ic_snack2_dark_blue
        DINNER -> R.drawable.ic_dinner_dark_blue
    }



    // A null delivery type or any other type falls back to the pick-up icon.
    private fun toIcon(deliveryType: DeliveryType?): Uri = requireContext().let {
        it.resourceUri(when (deliveryType) {
            DeliveryType.WAREHOUSE -> R.drawable.ic_next_order_warehouse
            DeliveryType.COURIER -> R.drawable.ic_next_order_courier
            DeliveryType.PICK_UP -> R.drawable.ic_next_order_pick_up
            else -> R.drawable.ic_next_order_pick_up
        }
        )
    }

    // The fallback is the same text that scheduleOrderCard uses as its subheader.
    private fun toSubheaderText(deliveryType: DeliveryType?): String {
        return when (deliveryType) {
            DeliveryType.WAREHOUSE -> getString(R.string.next_order_card_header_warehouse)
            DeliveryType.COURIER -> getString(R.string.next_order_card_header_courier)
            DeliveryType.PICK_UP -> getString(R.string.next_order_card_header_pick_up)
            else ->  getString(R.string.next_order_card_header)
        }
    }
}
