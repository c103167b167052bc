/*
 * Declares the state, input events and one-off navigation actions for a screen that shows a day's
 * exercise and recent exercise with wearable sync. The view draws a ViewState, sends ViewEvent
 * values up, and handles NavAction values that close the screen, open screens or dialogs, or show
 * errors.
 */
package com.fenvinex.android.logic.viewmodel.exercise

import com.fenvinex.android.logic.entity.ActivityListItem
import java.util.Date

interface ExerciseContract {
    enum class WearableType {
        FITBIT,
        GOOGLE_FIT
    }

    /**
     * Both lastSyncInfo and type are nullable, so a disconnected default carries no wearable kind.
     */
    data class WearableState(
        val isConnected: Boolean = false,
        val lastSyncInfo: String? = null,
        val type: WearableType? = null
    )

    /**
     * Header fields hold ready-made display text, not numbers or dates; null means no value yet.
     */
    data class HeaderState(
        val dayOfWeek: String? = null,
        val selectedDate: String? = null,
        val isSelectedDateFuture: Boolean = false,
        val durationMinutes: String? = null,
        val dailyStepsCount: String? = null
    )

    /**
     * Every field has a default, so ViewState() is a usable empty, idle, non-editing starting
     * state.
     */
    data class ViewState(
        val headerState: HeaderState = HeaderState(),
        val wearableState: WearableState = WearableState(),
        val dailyExercise: List<ActivityListItem> = emptyList(),
        val recentExercise: List<ActivityListItem> = emptyList(),
        val inEditMode: Boolean = false,
        val isLoading: Boolean = false
    )

    sealed class ViewEvent {
        // header events
        object UpButtonClicked : ViewEvent()


        object SyncWearableClicked : ViewEvent()
        object EditExerciseClicked : ViewEvent()

        object ActivityResultReload: ViewEvent()

        // date selector events
        object SelectedDayClicked : ViewEvent()

        data class DateSelected(val date: Date) : ViewEvent()
        object NextDayClicked : ViewEvent()

        object PreviousDayClicked : ViewEvent()

        // list events
        data class DeleteExerciseConfirm(val exercise: ActivityListItem) : ViewEvent()

        data class EditExerciseItem(val exercise: ActivityListItem) : ViewEvent()

        /**
         * The item is optional and defaults to null; AddExerciseScreen takes the same optional
         * item.
         */
        data class AddExerciseItem(val exercise: ActivityListItem? = null) : ViewEvent()

        /**
         * favoriteFlag is an Int, not a Boolean.
         */
        data class OnFavoriteClicked(val exerciseId: Int, val favoriteFlag: Int) : ViewEvent()
        data class OnAllVideos(val url: String? = null) : ViewEvent()
    }

    sealed class NavAction {
        /**
         * Carries a list, so one action can report several failures at once.
         */
        data class DisplayErrors(val errors: List<Throwable>) : NavAction()

        object CloseScreen : NavAction()
        object SyncWearableScreen : NavAction()

        object DateSelectorDialog : NavAction()

        data class EditExerciseScreen(val exercise: ActivityListItem) : NavAction()
        data class AddExerciseScreen(val exercise: ActivityListItem? = null) : NavAction()
        data class AllVideos(val url: String? = null) : NavAction()
    }
}
