/*
 * Defines the dashboard screen's data model as types nested in one contract interface. ViewEvent
 * values describe user input, ViewState holds what the screen renders, and NavAction carries
 * one-off outcomes such as navigation, opening a browser URL, time editing or error display.
 * ViewState derives the meal card to show from its meal plan, completed meal types and up-next
 * meal.
 */
package com.fenvinex.android.logic.viewmodel.home

import com.fenvinex.android.logic.entity.Order
import com.fenvinex.android.logic.entity.TrackingInfo
import java.util.Date

interface DashboardContract {
    /**
     * serverId holds each type's string form, e.g. SNACK_1 is "Snack-1"; declaration order from
     * RECHARGE to SNACK_3 fixes the ordinals and compareTo order.
     */
    enum class MealType(val serverId: String) {
        RECHARGE("Recharge"),
        BREAKFAST("Breakfast"),
        SNACK_1("Snack-1"),
        LUNCH("Lunch"),
        SNACK_2("Snack-2"),
        DINNER("Dinner"),
        SNACK_3("Snack-3"),
    }

    data class WeightInfo(
        val startingWeight: Float?,
        val currentWeight: Float?,
        val currentWeightDate: Date?,
    )

    data class MealItem(
        val id: String,
        val type: MealType?,
        val name: String,
        val image: String?,
        val largeImage: String?,
        val isChecked: Boolean,
    )

    enum class MealCardType {
        // Up next is disabled, track thoughts card is shown
        TRACK_THOUGHTS,
        // Nothing tracked yet
        TRACK_MEALS,
        // Up next is enabled
        UP_NEXT_CARD,
        // No assigned meal plan yet
        GET_STARTED
    }

    /**
     * Both wrap the underlying failure as their cause, so the two lookups' errors stay
     * distinguishable by type.
     */
    class GetNextAppointmentException(cause: Throwable) : Exception(cause)
    class GetNextOrderException(cause: Throwable) : Exception(cause)

    data class FastingInfo(
        val isActive: Boolean,
        val isEnabled: Boolean,
        val timeRemaining: Long?,
        val elapsedTime: Long,
        val startTime: Date?,
        val stopTime: Date?,
        val isOvertime: Boolean,
        val isLoading: Boolean,
    )

    interface SupportedCarrier {
        fun trackingUrl(trackingNum: String): String
        val name: String
    }

    /**
     * Every field defaults to null with isLoading true, so ViewState() is the not-yet-loaded
     * screen.
     */
    data class ViewState(
        val currentMealPlan: String? = null,
        val completedMealTypes: Map<MealType, Boolean>? = null,
        val currentMealType: MealType? = null,
        val weightInfo: WeightInfo? = null,
        val fastingInfo: FastingInfo? = null,
        val currentFoodName: String? = null,
        val upNextMeal: MealItem? = null,
        val nextAppointment: Date? = null,
        val nextOrder: Order? = null,
        val isLoading: Boolean = true
    ) {
        /**
         * Meal card shown on the dashboard depends on user state
         */
        val mealCardType: DashboardContract.MealCardType
            get() {
                // Local copies let the null check below narrow the types used in the when.
                val mealPlan = currentMealPlan
                val completedMealTypes = completedMealTypes

                // A null plan or null map gives GET_STARTED even when upNextMeal is set. With a
                // plan, an empty map gives TRACK_MEALS; a non-empty map gives UP_NEXT_CARD if
                // upNextMeal is set, otherwise TRACK_THOUGHTS.
                if (mealPlan == null || completedMealTypes == null)
                    return MealCardType.GET_STARTED

                return when {
                    // Only keys count, so a map whose values are all false is still non-empty;
                    // this check also wins over an existing upNextMeal.
                    completedMealTypes.keys.isEmpty() -> MealCardType.TRACK_MEALS
                    upNextMeal != null -> MealCardType.UP_NEXT_CARD
                    else -> MealCardType.TRACK_THOUGHTS
                }
            }
    }

    sealed class ViewEvent {
        object MealCardClicked : ViewEvent()
        object FastingClicked : ViewEvent()
        object ActivityCardClicked : ViewEvent()
        data class TrackOrderCardClicked(val info: TrackingInfo) : ViewEvent()
        object CtaOrderCardClicked : ViewEvent()
        object BookNextAppointmentCardClicked : ViewEvent()
        object WeightCardClicked : ViewEvent()
        object EditStartTimeClicked : ViewEvent()
        object EditStopTimeClicked : ViewEvent()
        data class FastingStartTimeSet(val date: Date) : ViewEvent()
        data class FastingStopTimeSet(val date: Date) : ViewEvent()
    }

    sealed class NavAction {
        object MenuScreen : NavAction()
        object WaterScreen : NavAction()
        object ActivityScreen : NavAction()
        object ProgressScreen : NavAction()
        object ContactScreen : NavAction()

        data class OpenInBrowser(val url: String) : NavAction()
        /**
         * Holds a list so several failures can be reported in one action.
         */
        data class DisplayErrors(val errors: List<Throwable>) : NavAction()
        data class EditStartTime(val date: Date) : NavAction()
        data class EditStopTime(val date: Date) : NavAction()
        data class DisplayCompleteFasting(val start: Date, val end: Date) : NavAction()
    }
}
