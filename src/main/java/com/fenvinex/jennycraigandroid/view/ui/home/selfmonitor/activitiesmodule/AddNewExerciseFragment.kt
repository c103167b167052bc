/*
 * A form for logging a new exercise, either cardio (name, duration, distance) or strength (name,
 * sets, repetitions). Tapping a type tab updates mActivityType and swaps which input group is
 * visible. That value then decides both which validation runs and how the request is built. Submit
 * validates the input, checks the network and passes an AddNewActivityRequest to the
 * activity-scoped ActivityModuleViewModel. The reply arrives through the mAddNewExerciseResponse
 * LiveData: on success a tick animation plays and the host activity finishes with result code 888,
 * and a reply carrying a messageType opens the server error screen.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentAddNewExerciseBinding
import com.fenvinex.jennycraigandroid.model.api.request.AddNewActivityRequest
import com.fenvinex.jennycraigandroid.model.api.response.AddNewExerciseResponse
import com.fenvinex.jennycraigandroid.utils.DigitsInputFilter
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.onAnimationEnd
import kotlinx.android.synthetic.main.fragment_add_new_exercise.*

class AddNewExerciseFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentAddNewExerciseBinding
    private lateinit var mViewModel: ActivityModuleViewModel
    // Holds either "Cardio" or "Strength". Each tab handler acts only when switching away from the
    // other value, so tapping the tab that is already selected changes nothing. validate and
    // callAddNewActivityApi treat any value other than "Cardio" as strength.
    private var mActivityType: String = "Cardio"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_add_new_exercise, container, false);
        return mBinding.getRoot();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the host activity, so any fragment of that activity that asks
        // for ActivityModuleViewModel gets this same instance. The call throws if the fragment has
        // no activity.
        mViewModel =
            activity?.run {
                ViewModelProvider(this).get(ActivityModuleViewModel::class.java)
            } ?: throw Exception("Invalid request")
        // Hides any loading indicator left visible by the shared ViewModel when this screen
        // appears.
        mViewModel.mLoadingVisibility.postValue(View.GONE)
        mBinding.viewModel = mViewModel
        tv_submit.setOnClickListener(this)
        mBinding.header.ivHeaderArrow.setOnClickListener(this)
        tv_activity_type_cardio.setOnClickListener(this)
        tv_activity_type_strenth.setOnClickListener(this)
        // The name field rejects emoji through the filter declared below, and the distance field
        // is restricted by DigitsInputFilter.
        et_cardio_activity_name.setFilters(arrayOf<InputFilter>(filter))
        et_distance.setFilters(arrayOf<InputFilter>(DigitsInputFilter(3, 2)))
        JCUtils.openKeyboard(et_cardio_activity_name,view.context)
        // The observer is tied to viewLifecycleOwner, so it stops delivering when this view is
        // destroyed.
        liveDataObserver()
    }

    private fun liveDataObserver() {
        mViewModel.mAddNewExerciseResponse.observe(viewLifecycleOwner,
            Observer<AddNewExerciseResponse> { userData ->
                when {
                    // messageType is checked first, so a reply that has it set goes to the error
                    // screen even if successful is 1. A reply with neither case true leaves the
                    // screen unchanged.
                    userData.messageType != null -> {
                        JCUtils.navigateToServerErrorScreen(
                            userData.message,
                            R.id.container,
                            activity?.supportFragmentManager
                        )
                    }
                    userData.successful == 1 -> {
                        ll_added_icon.visibility = View.VISIBLE
                        // The end listener is attached before playAnimation starts, so the finish
                        // step runs once the tick animation completes. It returns result 888 with
                        // an empty Intent to whoever started the activity for a result.
                        iv_tick_added.onAnimationEnd {
                            requireActivity().setResult(888,Intent())
                            requireActivity().finish()
                        }

                        iv_tick_added.playAnimation()

                    }
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit -> {
                // The keyboard is hidden before validation, whether or not the input passes.
                JCUtils.hideKeyboardFrom(view!!.context, v)
                if (validate()) {
                    // The network is checked only after validation succeeds. When offline, an
                    // alert is shown and no request is made.
                    if (JCUtils.isNetworkConnected(view!!.context)) {
                        callAddNewActivityApi()
                    } else {
                        JCUtils.showNetworkAlert(view!!.context)
                    }
                }
            }
            R.id.iv_header_arrow -> {
                JCUtils.hideKeyboardFrom(view!!.context, v)
                activity?.onBackPressed()
            }
            R.id.tv_activity_type_cardio -> {
                // Selecting cardio gives its tab the white selection drawable and dark text, greys
                // out the strength tab, and shows the cardio inputs in place of the strength ones.
                if (mActivityType == "Strength") {
                    mActivityType = "Cardio"
                    tv_activity_type_cardio.background =
                        ContextCompat.getDrawable(
                            view!!.context,
                            R.drawable.activity_type_selection_background_white
                        );
                    tv_activity_type_cardio.setTextColor(
                        ContextCompat.getColor(
                            view!!.context,
                            R.color.dark_grey
                        )
                    );
                    tv_activity_type_strenth.setTextColor(
                        ContextCompat.getColor(
                            view!!.context,
                            R.color.medium_light_grey
                        )
                    );
                    tv_activity_type_strenth.setBackgroundColor(
                        ContextCompat.getColor(
                            view!!.context,
                            R.color.light_grey
                        )
                    )
                    rl_activity_type_cardio.visibility = View.VISIBLE
                    ll_activity_type_strength.visibility = View.GONE
                }
            }
            R.id.tv_activity_type_strenth -> {
                if (mActivityType == "Cardio") {
                    mActivityType = "Strength"
                    // This mirrors the cardio branch: the strength tab becomes the selected one
                    // and the strength inputs are shown.
                    tv_activity_type_strenth.background =
                        ContextCompat.getDrawable(
                            view!!.context,
                            R.drawable.activity_type_selection_background_white
                        );
                    tv_activity_type_cardio.setTextColor(
                        ContextCompat.getColor(
                            view!!.context,
                            R.color.medium_light_grey
                        )
                    );
                    tv_activity_type_strenth.setTextColor(
                        ContextCompat.getColor(
                            view!!.context,
                            R.color.dark_grey
                        )
                    );
                    tv_activity_type_cardio.setBackgroundColor(
                        ContextCompat.getColor(
                            view!!.context,
                            R.color.light_grey
                        )
                    )
                    ll_activity_type_strength.visibility = View.VISIBLE
                    rl_activity_type_cardio.visibility = View.GONE
                }


            }
        }
    }

    private fun callAddNewActivityApi() {
        getDistance()
        var activityData:AddNewActivityRequest
        when(mActivityType){
            "Cardio"->{
                var dist = getDistance()
                var act= et_cardio_activity_name.text.toString().trim()
                var tms = mViewModel.timeStampForAPI()
                var dur = getDuration()
                // Strength-only fields are sent as empty strings. For example, distance "2.5" and
                // duration "30" produce (2.5f, "", "Cardio", "", name, timestamp, 30).
                activityData = AddNewActivityRequest(dist,"","Cardio",
                    "",act,tms,dur)

            }
            else -> {
                var sets = et_sets_count.text.toString().trim()
                var reps = et_repititions_count.text.toString().trim()
                var act= et_strength_activity_name.text.toString().trim()
                var tms = mViewModel.timeStampForAPI()
                // Cardio-only fields are sent as 0.0f and 0. Sets or repetitions may be an empty
                // string, because validation requires only one of them.
                activityData = AddNewActivityRequest(0.0f,sets,"Strength"
                    ,reps,act,tms,0)
            }
        }


        mViewModel.callAddNewExerciseData(activityData)

    }

    private fun getDuration(): Int {
        var duration = 0
        // An empty field yields 0. Any non-empty text is parsed directly, so this relies on
        // validateCardioData having already rejected values that would not parse.
        duration = if (et_exercise_duration.text.toString().trim().length > 0) {
            et_exercise_duration.text.toString().trim().toInt()
        } else {
            0
        }
        return duration
    }

    private fun getDistance(): Float {
        var distance = 0.0f
        // An empty distance becomes 0.0f, which is accepted when a duration was entered. Text such
        // as "." never reaches here because validation stops it first.
        distance = if (et_distance.text.toString().trim().length > 0) {
            et_distance.text.toString().trim().toFloat()
        } else {
            0.0f
        }
        return distance
    }


    private fun validate(): Boolean {
        // Each validator returns an empty string when the input is valid, or else the message for
        // the first failing check. That message is shown as a toast.
        var err = when (mActivityType) {
            "Cardio" -> {
                validateCardioData()
            }
            else -> {
                validateStrengthData()
            }
        }
        if (err.isNotEmpty()) {
            JCUtils.showToast(err, view!!.context)
            return false
        }
        return true
    }

    private fun validateStrengthData(): String {
        try {
        // Checks run in order: name, then at least one of sets or repetitions, then each filled
        // value must be a positive integer. For example, sets "0" gives err_non_zero_value_sets.
        if (et_strength_activity_name.text.toString().length == 0) {
            return getString(R.string.enter_exercise_name)
        } else if (et_sets_count.text.toString().length == 0 &&
            et_repititions_count.text.toString().trim().length == 0
        ) {
            return getString(R.string.enter_value_for_sets_repititions)
        } else if (et_sets_count.text.toString().length > 0 && et_sets_count.text.toString()
                .toInt() <= 0
        ) {
            return resources.getString(R.string.err_non_zero_value_sets)
        } else if (et_repititions_count.text.toString().length > 0 && et_repititions_count.text.toString()
                .toInt() <= 0
        ) {
            return resources.getString(R.string.err_non_zero_value_reps)
        }
        } catch (nfe: NumberFormatException) {
            // Text that toInt cannot parse, such as a number too large for Int, ends up here with
            // the generic invalid-value message.
            return getString(R.string.err_invalid_value_found)
        }
        return ""
    }

    private fun validateCardioData(): String {
        try {
            when {
                // The first matching case wins. The name is checked first, then at least one of
                // duration or distance must be filled, then each filled value is checked.
                et_cardio_activity_name.text.toString().length == 0 -> {
                    return getString(R.string.enter_exercise_name)
                }
                et_exercise_duration.text.toString().length == 0 &&
                        et_distance.text.toString().trim().length == 0 -> {
                    return getString(R.string.enter_value_for_duration_distance)
                }
                et_exercise_duration.text.toString().length > 0 && et_exercise_duration.text.toString()
                    .toInt() <= 0 -> {
                    return getString(R.string.err_non_zero_value_duration)
                }
                // A lone "." is caught here before the toFloat check below, where it would throw
                // and fall through to the generic invalid-value message.
                et_distance.text.toString().length > 0 && et_distance.text.toString() ==
                        "." -> {
                    return getString(R.string.err_invalid_value_distance)
                }
                // Parseable values that are not positive are rejected. For example, "0.00" parses
                // to 0.0 and returns err_non_zero_value_distance.
                et_distance.text.toString().length > 0 && et_distance.text.toString()
                    .toFloat() <= 0 -> {
                    return getString(R.string.err_non_zero_value_distance)
                }
            }
        } catch (nfe: NumberFormatException) {
            return getString(R.string.err_invalid_value_found)
        }
        return ""

    }


    // Rejects surrogate and other-symbol characters such as emoji
    private val filter =
        InputFilter { source, start, end, dest, dstart, dend ->
            // loop for input chars
            for (i in start until end) if (Character.getType(source[i]) == Character.SURROGATE.toInt() ||
                Character.getType(source[i]) == Character.OTHER_SYMBOL.toInt()
            ) {
                // Emoji arrive as UTF-16 surrogate pairs, so checking each char for SURROGATE
                // catches them. A toast appears once per rejected insertion.
                Toast.makeText(view!!.context, getString(R.string.cannot_enter_here), Toast.LENGTH_SHORT).show()
                // Returning "" drops the whole inserted chunk, not just the offending character,
                // so pasting "run😀" inserts nothing. Returning null below keeps the input as
                // typed.
                return@InputFilter ""
            }
            null
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden only if the parent layout can still be found as the view is torn
        // down.
        if(ll_parent_view_addnew_exercise!=null){
            JCUtils.hideKeyboardFrom(view!!.context, ll_parent_view_addnew_exercise)
        }


    }
}
