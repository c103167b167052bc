/*
 * Shows one exercise entry so the user can log it as new, or edit or delete an existing log entry;
 * the entry and the edit flag arrive through the arguments that newInstance builds and onCreate
 * reads. onViewCreated takes the ActivityModuleViewModel shared with the host activity, fills the
 * input block that fits the exercise type ("Cardio", "Strength", or any other value as steps),
 * then attaches the LiveData observers and click listeners. Save, or Done on the last field,
 * validates the inputs for that type, builds an AddExerciseLogRequest and hands it to the view
 * model only when the network is up. The add-response observer then opens the server error screen,
 * shows the deleted dialog when mIsDelete is set, or plays a tick animation and finishes the
 * activity with result 888.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.SingleLineTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentSaveLogExerciseBinding
import com.fenvinex.jennycraigandroid.model.api.request.AddExerciseLogRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteLogExerciseRequest
import com.fenvinex.jennycraigandroid.model.api.response.ExerciseListItem
import com.fenvinex.jennycraigandroid.utils.DigitsInputFilter
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.onAnimationEnd

/**
 * Fragment that is also the single click listener for its buttons; every view is looked up through
 * requireView(), so its methods work only while the view exists.
 */
class SaveLogExerciseFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentSaveLogExerciseBinding
    private lateinit var mViewModel: ActivityModuleViewModel
    /**
     * Set only after a delete request has been sent and never reset, so from then on any
     * successful add response is handled as a deletion.
     */
    var mIsDelete = false
    /**
     * Set in onCreate from the arguments; reading it before then throws, because the property is
     * lateinit.
     */
    private lateinit var mExerciseItemObj: ExerciseListItem
    /**
     * Picks editExercise over saveExerciseToLog on Save and Done, and turns on the edit labels and
     * the delete button.
     */
    var mIsEdit = false

    companion object {
        /**
         * The keys "EXERCISE_ITEM" and "isEdit" must match the ones onCreate reads;
         * putSerializable needs ExerciseListItem to be Serializable.
         */
        fun newInstance(exerciseItem: ExerciseListItem, isEdit: Boolean): SaveLogExerciseFragment {
            val fragment = SaveLogExerciseFragment()
            val args = Bundle()
            args.putSerializable("EXERCISE_ITEM", exerciseItem)
            args.putBoolean("isEdit", isEdit)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment was created without arguments, so it must be made through
        // newInstance.
        mExerciseItemObj = arguments!!.getSerializable("EXERCISE_ITEM") as ExerciseListItem
        // getBoolean gives false when the key is missing, which means add mode.
        mIsEdit = arguments!!.getBoolean("isEdit")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_save_log_exercise, container, false
        )
        // Default header; setEditFunctionalityUI replaces it in edit mode.
        mBinding.headerText = getString(R.string.exercise)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is scoped to the activity, so this fragment shares the view model and its
        // LiveData with anything else in that activity; a detached fragment throws here.
        mViewModel = activity?.let {
            ViewModelProvider(it).get(ActivityModuleViewModel::class.java)
        } ?: throw Exception("Invalid request")

        mBinding.viewModel = mViewModel
        // Resets loading state that an earlier screen may have left; once this GONE reaches the
        // observer set up below, Save is enabled.
        mViewModel.mLoadingVisibility.postValue(View.GONE)
        // TextView runs its filters on setText as well, so setting this before setActivityDetails
        // makes the stored distance pass the same filter as typed input.
        requireView().findViewById<EditText>(R.id.et_distance).filters =
            arrayOf(DigitsInputFilter(3, 2))

        // The fields are filled before the edit UI changes, and the observers are attached before
        // any request can start.
        setActivityDetails()
        liveDataObserver()
        setEditFunctionalityUI()

        requireView().findViewById<TextView>(R.id.tv_savelog).setOnClickListener(this)
        mBinding.header.ivHeaderArrow.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.ll_screen_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_edit_exercise_name).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_delete_exercise).setOnClickListener(this)
    }

    /**
     * In edit mode the Save label and the header change, and the delete button is always shown.
     * The name-edit toggle shows only when userId is not 0. The name field starts disabled in both
     * modes; only the toggle in onClick enables it.
     */
    private fun setEditFunctionalityUI() {
        if (mIsEdit) {
            requireView().findViewById<TextView>(R.id.tv_savelog).text = getString(R.string.save)
            mBinding.headerText = getString(R.string.edit_activity)

            if (mExerciseItemObj.userId != 0) {
                requireView().findViewById<TextView>(R.id.tv_edit_exercise_name).visibility =
                    View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tv_delete_exercise).visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).isEnabled = false
    }

    @SuppressLint("SetTextI18n")
    private fun liveDataObserver() {
        // Save comes back once a request has ended, failed or refused too, unless a success shows its tick.
        mViewModel.mLoadingVisibility.observe(viewLifecycleOwner, Observer {
            // The tick container is visible only after a successful save, which keeps Save
            // disabled while the finishing animation runs.
            if (it == View.GONE && requireView().findViewById<LinearLayout>(R.id.ll_added_icon).visibility != View.VISIBLE) {
                requireView().findViewById<TextView>(R.id.tv_savelog).isEnabled = true
            }
        })
        // A non-null messageType always wins and opens the server error screen in R.id.container.
        // Otherwise only successful == 1 is acted on; any other value changes nothing here.
        mViewModel.mAddExerciseToDailyLogResponse.observe(viewLifecycleOwner, Observer {
            if (it.messageType != null) {
                JCUtils.navigateToServerErrorScreen(
                    it.message, R.id.container, activity?.supportFragmentManager
                )
            } else if (it.successful == 1) {

                if (mIsDelete) {
                    // The same result code 888 is set on the save path, so the caller gets one
                    // code for both save and delete. An empty negative label shows only OK, and
                    // true makes OK finish the activity.
                    activity?.setResult(888, Intent())
                    showActivityDeleteDialog(getString(R.string.activity_deleted), getString(R.string.ok), "", true)
                } else {
                    // Save is kept disabled here, so Save cannot send a second
                    // request while the tick animation plays.
                    requireView().findViewById<TextView>(R.id.tv_savelog).isEnabled = false
                    // Only edit mode relabels the tick text; a new log keeps the text from the
                    // layout.
                    if (mIsEdit) {
                        requireView().findViewById<TextView>(R.id.tv_tick_text).text = "Success!"
                    }

                    requireView().findViewById<LinearLayout>(R.id.ll_added_icon).visibility =
                        View.VISIBLE
                    val tickImageView =
                        requireView().findViewById<LottieAnimationView>(R.id.iv_tick_added)
                    // The result and the finish wait for the end of the animation. The listener is
                    // added before playAnimation so that the end is not missed.
                    tickImageView.onAnimationEnd {
                        requireActivity().setResult(888, Intent())
                        requireActivity().finish() // Finish current activity
                    }

                    tickImageView.playAnimation()
                }
            }
        })
    }

    /**
     * The name goes to both the editable field and the read-only label, which the onClick toggle
     * swaps. The type match is exact and case-sensitive, so any other string falls to the steps
     * block.
     */
    private fun setActivityDetails() {
        requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).setText(
            mExerciseItemObj.exerciseName
        )
        requireView().findViewById<AppCompatTextView>(R.id.tv_exercise_name).text =
            mExerciseItemObj.exerciseName

        when (mExerciseItemObj.exerciseType) {
            // If this activity is a Cardio
            "Cardio" -> {
                JCUtils.openKeyboard(
                    requireView().findViewById<EditText>(R.id.et_exercise_duration),
                    requireView().context
                )
                requireView().findViewById<LinearLayout>(R.id.ll_activity_type_cardio).visibility =
                    View.VISIBLE

                // A duration of 0 counts as unset and leaves the field empty. Otherwise the cursor
                // goes to the end: 45 becomes "45" with the selection at 2.
                if (mExerciseItemObj.duration != 0) {
                    requireView().findViewById<EditText>(R.id.et_exercise_duration).setText(
                        mExerciseItemObj.duration.toString()
                    )
                    requireView().findViewById<EditText>(R.id.et_exercise_duration)
                        .setSelection(mExerciseItemObj.duration.toString().length)
                }

                // A distance of 0f leaves the field empty. Float.toString writes 3f as "3.0", and
                // that text then passes through the filter set in onViewCreated.
                if (mExerciseItemObj.distance != 0f) {
                    requireView().findViewById<EditText>(R.id.et_distance).setText(
                        mExerciseItemObj.distance.toString()
                    )
                }

                // Keep the duration input on a single line
                requireView().findViewById<EditText>(R.id.et_exercise_duration).transformationMethod =
                    SingleLineTransformationMethod.getInstance()

                // Only distance, the last cardio field, submits on Done; Done on the duration
                // field does nothing here.
                setImeOptionsDone(requireView().findViewById<EditText>(R.id.et_distance))
            }

            // If this activity is a Strength
            "Strength" -> {
                JCUtils.openKeyboard(
                    requireView().findViewById<EditText>(R.id.et_strength_sets),
                    requireView().context
                )
                requireView().findViewById<LinearLayout>(R.id.ll_activity_type_strength).visibility =
                    View.VISIBLE

                // Sets and repetitions are strings here, so they are copied only when they are not
                // empty and are never parsed at this point.
                if (mExerciseItemObj.ofSet.isNotEmpty()) {
                    requireView().findViewById<EditText>(R.id.et_strength_sets).setText(
                        mExerciseItemObj.ofSet
                    )
                    requireView().findViewById<EditText>(R.id.et_strength_sets)
                        .setSelection(mExerciseItemObj.ofSet.length)
                }

                if (mExerciseItemObj.repitition.isNotEmpty()) {
                    requireView().findViewById<EditText>(R.id.et_strength_repititions).setText(
                        mExerciseItemObj.repitition
                    )
                }

                // Done on the repetitions field, the last strength input, submits the form.
                setImeOptionsDone(requireView().findViewById<EditText>(R.id.et_strength_repititions))
            }
            else -> {
                // If this activity is a Steps Log
                requireView().findViewById<LinearLayout>(R.id.ll_daily_step_count).visibility =
                    View.VISIBLE
                JCUtils.openKeyboard(
                    requireView().findViewById<EditText>(R.id.et_step_count),
                    requireView().context
                )
                // Only a positive step count fills the field; 0 or a negative count leaves it
                // blank.
                if (mExerciseItemObj.dailySteps > 0) {
                    requireView().findViewById<EditText>(R.id.et_step_count).setText(
                        mExerciseItemObj.dailySteps.toString()
                    )
                    requireView().findViewById<EditText>(R.id.et_step_count)
                        .setSelection(mExerciseItemObj.dailySteps.toString().length)
                }
            }
        }
    }

    /**
     * The parameter is the EditText itself. The listener returns true only for IME_ACTION_DONE,
     * which consumes the action after hiding the keyboard and submitting; any other action returns
     * false so the system handles it.
     */
    private fun setImeOptionsDone(id: EditText) {
        id.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val handled: Boolean
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    JCUtils.hideKeyboardFrom(requireView().context, id)
                    handled = true
                    if (mIsEdit) editExercise() else saveExerciseToLog()
                } else {
                    handled = false
                }
                return handled
            }
        })
    }

    /**
     * The request is built only after validate() passes, so the steps toInt call can rely on the
     * text already having parsed as a positive Int. The last argument is empty because nothing is
     * logged yet; editExercise passes the existing log id there instead.
     */
    private fun saveExerciseToLog() {
        if (validate()) {
            var saveExerciseRequest: AddExerciseLogRequest

            when (mExerciseItemObj.exerciseType) {
                "Cardio" -> { // For cardio activity type
                    // getDuration and getDistance turn a blank field into 0 and 0.0f. Validation
                    // has already made sure at least one of the two is filled, so duration "" with
                    // distance "2.5" is sent as 0 and 2.5f.
                    saveExerciseRequest = AddExerciseLogRequest(
                        mExerciseItemObj.exerciseId.toString(),
                        getDuration(),
                        mViewModel.timeStampForAPI(),
                        getDistance(),
                        "", "", 0,
                        mExerciseItemObj.exerciseName,
                        ""
                    )
                }
                // For strength activity type
                "Strength" -> {
                    // The sets and repetitions go as trimmed strings, and either may be empty:
                    // sets "3" with empty repetitions sends "3" and "".
                    saveExerciseRequest = AddExerciseLogRequest(
                        mExerciseItemObj.exerciseId.toString(),
                        0,
                        mViewModel.timeStampForAPI(),
                        0.0f,
                        requireView().findViewById<EditText>(R.id.et_strength_sets).text.toString().trim(),
                        requireView().findViewById<EditText>(R.id.et_strength_repititions).text.toString().trim(),
                        0,
                        mExerciseItemObj.exerciseName,
                        ""
                    )
                }
                else -> { // For steps log activity type
                    // The steps text is trimmed before toInt to match the check in
                    // validateStepsData.
                    saveExerciseRequest = AddExerciseLogRequest(
                        mExerciseItemObj.exerciseId.toString(),
                        0,
                        mViewModel.timeStampForAPI(),
                        0.0f,
                        "", "",
                        requireView().findViewById<EditText>(R.id.et_step_count).text.toString().trim().toInt(),
                        mExerciseItemObj.exerciseName,
                        ""
                    )
                }
            }

            callSaveExerciseLogApi(saveExerciseRequest)
        }
    }

    /**
     * The same per-type request as saveExerciseToLog, except that the name comes from the editable
     * field and the stored exerciseLogid is sent. The !! throws if the item has no log id. The
     * name is read from the field whether or not the user tapped the done label of the name
     * toggle.
     */
    private fun editExercise() {
        if (validateEditExerciseRequest()) {
            var editExerciseRequest: AddExerciseLogRequest

            when (mExerciseItemObj.exerciseType) {
                "Cardio" -> { // For cardio activity type
                    editExerciseRequest = AddExerciseLogRequest(
                        mExerciseItemObj.exerciseId.toString(),
                        getDuration(),
                        mViewModel.timeStampForAPI(),
                        getDistance(),
                        "", "", 0,
                        requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).text.toString().trim(),
                        mExerciseItemObj.exerciseLogid!!
                    )
                }
                // For strength activity type
                "Strength" -> {
                    editExerciseRequest = AddExerciseLogRequest(
                        mExerciseItemObj.exerciseId.toString(),
                        0,
                        mViewModel.timeStampForAPI(),
                        0.0f,
                        requireView().findViewById<EditText>(R.id.et_strength_sets).text.toString().trim(),
                        requireView().findViewById<EditText>(R.id.et_strength_repititions).text.toString().trim(),
                        0,
                        requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).text.toString().trim(),
                        mExerciseItemObj.exerciseLogid!!
                    )
                }
                else -> { // For steps log activity type
                    editExerciseRequest = AddExerciseLogRequest(
                        mExerciseItemObj.exerciseId.toString(),
                        0,
                        mViewModel.timeStampForAPI(),
                        0.0f,
                        "", "",
                        requireView().findViewById<EditText>(R.id.et_step_count).text.toString().trim().toInt(),
                        requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).text.toString().trim(),
                        mExerciseItemObj.exerciseLogid!!
                    )
                }
            }
            callSaveExerciseLogApi(editExerciseRequest)
        }
    }

    /**
     * Called only after validation. Blank text gives 0; otherwise the trimmed text is parsed, so "
     * 30 " becomes 30.
     */
    private fun getDuration() =
        if (requireView().findViewById<EditText>(R.id.et_exercise_duration).text.toString().trim().isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.et_exercise_duration).text.toString().trim().toInt()
        } else {
            0
        }

    /**
     * Blank text gives 0.0f; otherwise the trimmed text is parsed, so "1.25" becomes 1.25f.
     */
    private fun getDistance() =
        if (requireView().findViewById<EditText>(R.id.et_distance).text.toString().trim()
                .isNotEmpty()
        ) {
            requireView().findViewById<EditText>(R.id.et_distance).text.toString().trim().toFloat()
        } else {
            0.0f
        }

    private fun validate(): Boolean {
        // An empty message means the input is valid; any other message is shown as a toast and the
        // save is stopped.
        var errMessage: String  = validateExerciseData()

        if (errMessage.isNotEmpty()) {
            JCUtils.showToast(errMessage, requireView().context)
            return false
        }
        return true
    }

    /**
     * This is the validation method while editing a particular activity
     */
    private fun validateEditExerciseRequest(): Boolean {
        // Check user entered the activity name
        var errMessage = ""

        // The name is checked first, so a blank name is the only message reported even when the
        // type fields are also wrong.
        if (requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).text.toString().trim().isEmpty())
            errMessage = getString(R.string.enter_exercise_name)
        else {
            errMessage = validateExerciseData()
        }

        if (errMessage.isNotEmpty()) {
            JCUtils.showToast(errMessage, requireView().context)
            return false
        }
        return true
    }

    /**
     * The checks of the exercise's type. A number too long for an Int gives the invalid-value
     * message.
     */
    private fun validateExerciseData(): String = try {
        // The strength and steps checks call toInt without their own catch and rely on this one;
        // for example, "99999999999" is beyond Int and ends here.
        when (mExerciseItemObj.exerciseType) {
            "Cardio" -> validateCardioData()
            "Strength" -> validateStrengthData()
            else -> validateStepsData()
        }
    } catch (exc: NumberFormatException) {
        getString(R.string.err_invalid_value_found)
    }

    /**
     * The empty check is done on untrimmed text, so a field of spaces reaches toInt and throws,
     * which gives the invalid-value message. "0" or "-3" gives the zero-count message.
     */
    private fun validateStepsData(): String {
        var errMessage: String
        // Check user has entered the steps count value
        if (requireView().findViewById<EditText>(R.id.et_step_count).text.toString().isEmpty()) {
            errMessage = getString(R.string.enter_step_count)
        // Check entered value is non zero
        } else if (requireView().findViewById<EditText>(R.id.et_step_count).text.toString().isNotEmpty()
            && requireView().findViewById<EditText>(R.id.et_step_count).text.toString().toInt() <= 0
        ) {
            errMessage = getString(R.string.enter_step_count_zero_err)
        } else {
            errMessage = ""
        }
        return errMessage
    }

    /**
     * The sets check is untrimmed while the repetitions check is trimmed. So sets " " with empty
     * repetitions gets past the first branch and then fails toInt. Either field alone is enough:
     * sets "3" with empty repetitions passes.
     */
    private fun validateStrengthData(): String {
        var errMessage: String
        // Check user entered any value for "sets or repetitions" or not
        if (requireView().findViewById<EditText>(R.id.et_strength_sets).text.toString().isEmpty()
            && requireView().findViewById<EditText>(R.id.et_strength_repititions).text.toString().trim().isEmpty()
        ) {
            errMessage = getString(R.string.enter_value_for_sets_repititions)
        // Check set value should be non zero
        } else if (requireView().findViewById<EditText>(R.id.et_strength_sets).text.toString().isNotEmpty()
            && requireView().findViewById<EditText>(R.id.et_strength_sets).text.toString().toInt() <= 0
        ) {
            errMessage = getString(R.string.err_non_zero_value_sets)
        // Check reps value should be non zero
        } else if (requireView().findViewById<EditText>(R.id.et_strength_repititions).text.toString().isNotEmpty()
            && requireView().findViewById<EditText>(R.id.et_strength_repititions).text.toString().toInt() <= 0
        ) {
            errMessage = getString(R.string.err_non_zero_value_reps)
        } else {
            errMessage = ""
        }
        return errMessage
    }

    /**
     * The branches run in order, so a distance is checked only when duration is empty or positive.
     * The error is about the first failing field.
     */
    private fun validateCardioData(): String {
        var errMessage: String
        // Check user entered any value for "duration and distance" or not
        try {
            errMessage = when {
                // Validate if duration and distance field is blank
                requireView().findViewById<EditText>(R.id.et_exercise_duration).text.toString().isEmpty()
                        && requireView().findViewById<EditText>(R.id.et_distance).text.toString().trim().isEmpty() -> {
                    // This error needs both fields empty; a single value is enough to log cardio.
                    getString(R.string.enter_value_for_duration_distance)
                }

                // Validate duration number should be greater than 0
                requireView().findViewById<EditText>(R.id.et_exercise_duration).text.toString().isNotEmpty()
                        && requireView().findViewById<EditText>(R.id.et_exercise_duration).text.toString().toInt() <= 0 -> {
                    // A duration "0" is refused even when a valid distance is given.
                    getString(R.string.err_non_zero_value_duration)
                }

                // Validate distance is not only a decimal point
                requireView().findViewById<EditText>(R.id.et_distance).text.toString().isNotEmpty()
                        && requireView().findViewById<EditText>(R.id.et_distance).text.toString() == "." -> {
                    // Without this branch, toFloat would throw on "." and the user would get the
                    // general invalid-value message instead of the distance one.
                    getString(R.string.err_invalid_value_distance)
                }

                // Validate distance value should be greater than 0
                requireView().findViewById<EditText>(R.id.et_distance).text.toString().isNotEmpty()
                        && requireView().findViewById<EditText>(R.id.et_distance).text.toString().toFloat() <= 0 -> {
                    // "0.0" parses and is refused here, while "0.5" passes.
                    getString(R.string.err_non_zero_value_distance)
                }

                else -> {
                    ""
                }
            }
        } catch (exc: NumberFormatException) {
            errMessage = getString(R.string.err_invalid_value_found)
        }
        return errMessage
    }

    /**
     * One handler for all five registered views, chosen by view id; a null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The confirmation passes false, so its positive button sends the delete request
            // rather than closing the screen.
            R.id.tv_delete_exercise -> {
                val msg = getString(R.string.delete_exercise_from_log)
                showActivityDeleteDialog(msg, "Yes", "No", false)
            }

            // A tap on the background only hides the keyboard.
            R.id.ll_screen_view -> {
                JCUtils.hideKeyboardFrom(
                    requireView().context, v
                )
            }

            // The same path as Done on the last input field, so both go through the same
            // validation.
            R.id.tv_savelog -> {
                JCUtils.hideKeyboardFrom(requireView().context, v)
                if (mIsEdit) editExercise() else saveExerciseToLog()
            }

            // Back navigation is left to the activity, so no result is set here.
            R.id.iv_header_arrow -> {
                JCUtils.hideKeyboardFrom(requireView().context, v)
                activity?.onBackPressed()
            }

            // The label's current text holds the toggle state: when it equals the edit string, the
            // name becomes editable; otherwise the edit is closed.
            R.id.tv_edit_exercise_name -> {
                // Enable the exercise name field for editing
                if (requireView().findViewById<TextView>(R.id.tv_edit_exercise_name).text == getString(R.string.edit)) {
                    requireView().findViewById<TextView>(R.id.tv_edit_exercise_name).text =
                        getString(R.string.done_text)
                    requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).isEnabled =
                        true
                    requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_exercise_name).visibility =
                        View.INVISIBLE
                    // The cursor is set to the trimmed length; a name with trailing spaces would
                    // put it before the end of the text.
                    requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name)
                        .setSelection(
                            requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).text.toString().trim().length
                        )

                    JCUtils.openKeyboard(
                        requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name),
                        requireView().context
                    )
                } else {
                    // Edit activity name has been done by user
                    requireView().findViewById<TextView>(R.id.tv_edit_exercise_name).text =
                        getString(R.string.edit)
                    requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).isEnabled =
                        false
                    requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).visibility =
                        View.INVISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_exercise_name).visibility =
                        View.VISIBLE
                    // The trimmed name is copied back to the read-only label so that both views
                    // show what editExercise will send.
                    requireView().findViewById<AppCompatTextView>(R.id.tv_exercise_name).text =
                        requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).text.toString().trim()
                    JCUtils.hideKeyboardFrom(
                        requireView().context,
                        requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name)
                    )
                    // Clearing focus here keeps the disabled field from holding the cursor once
                    // the keyboard is hidden.
                    requireView().findViewById<AppCompatEditText>(R.id.et_exercise_name).clearFocus()
                }
            }
        }
    }

    /**
     * Discard finishes the activity without setting a result; Keep Editing only closes the dialog.
     */
    fun showDiscardChangesDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireView().context, R.style.AlertDialogTheme)
        alertDialogBuilder.setMessage(getString(R.string.discrad_changes_text))
        alertDialogBuilder.setPositiveButton(getString(R.string.discard_changes)) { dialog, which ->
            dialog.dismiss()
            activity?.finish()
        }

        alertDialogBuilder.setNegativeButton(getString(R.string.keep_editing)) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = alertDialogBuilder.create()
        // requestWindowFeature has to come before the dialog is shown, which is why the dialog is
        // created first and shown last.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Only the buttons close this dialog; a tap outside it does not.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Serves two steps. With isActivityDeleted false it is the confirmation, and its positive
     * button sends the delete request. With true it only acknowledges the deletion, and its button
     * finishes the activity. An empty negativeButton, as in the "OK" and "" call, leaves out the
     * second button.
     */
    fun showActivityDeleteDialog(message: String, positiveButton: String, negativeButton: String, isActivityDeleted: Boolean) {
        val alertDialogBuilder = AlertDialog.Builder(requireView().context, R.style.AlertDialogTheme)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton(positiveButton) { dialog, which ->
            dialog.dismiss()
            if (!isActivityDeleted) {
                // When the device is offline nothing is sent and mIsDelete stays false, so the
                // user can confirm again later.
                if (!JCUtils.isNetworkConnected(requireView().context)) {
                    JCUtils.showNetworkAlert(requireView().context)
                    return@setPositiveButton
                }
                // The !! throws when the item has no log id, and toInt throws on a non-numeric id;
                // add mode never shows the delete button.
                mViewModel.deleteLogExercise(
                    DeleteLogExerciseRequest(mExerciseItemObj.exerciseLogid!!.toInt(), mExerciseItemObj.exerciseId)
                )
                mIsDelete = true
            } else {
                activity?.finish()
            }
        }

        // An empty label means a single-button dialog.
        if (negativeButton.isNotEmpty()) {
            alertDialogBuilder.setNegativeButton(negativeButton) { dialog, which ->
                dialog.dismiss()
            }
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * API call to save an exercise to the log for particular date and time
     */
    private fun callSaveExerciseLogApi(requestObj: AddExerciseLogRequest) {
        if (JCUtils.isNetworkConnected(requireView().context)) {
            // Save is disabled before the call so that repeated taps cannot send duplicate
            // requests. The loading observer enables it again once loading is GONE, unless the
            // success tick is showing.
            requireView().findViewById<TextView>(R.id.tv_savelog).isEnabled = false
            mViewModel.callAddExerciseToDailyLog(requestObj)
        } else {
            // Offline, no request is made and Save stays enabled.
            noInternetAvailable()
        }
    }

    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(requireView().context)
    }

    /**
     * Hides the soft keyboard, using the root layout as the view it is hidden from, so it does not
     * stay open over the next screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (requireView().findViewById<RelativeLayout>(R.id.ll_screen_view) != null) {
            JCUtils.hideKeyboardFrom(
                requireView().context,
                requireView().findViewById<RelativeLayout>(R.id.ll_screen_view)
            )
        }
    }
}
