/*
 * Shows the exercise list from the activity's ActivityModuleViewModel. onViewCreated attaches an
 * observer, then asks the view model to load. Each response rebuilds the adapter with the add-new
 * row in front. Row taps push a fragment onto add_exercise_container, and favourite toggles go
 * back through the view model.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentDefaultActivityListBinding
import com.fenvinex.jennycraigandroid.model.api.request.ExercisesListRequest
import com.fenvinex.jennycraigandroid.model.api.request.SetExerciseFavouriteRequest
import com.fenvinex.jennycraigandroid.model.api.response.ExerciseListItem
import com.fenvinex.jennycraigandroid.view.adapter.exercise.ExercisesAdapter

/**
 * First screen of AddExerciseActivity when it is opened with no exercise item: the exercises to log, led by a row
 * (id -1) that opens AddNewExerciseFragment to create a new activity type.
 */
class DefaultActivityListFragment : BaseFragment() {
    private lateinit var binding: FragmentDefaultActivityListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDefaultActivityListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Activity scope shares this view model with AddExerciseActivity and its other fragments.
        // No factory is passed, and the constructor needs a RequestInterface, so the activity must
        // create the view model first.
        val viewModel = ViewModelProvider(requireActivity()).get(ActivityModuleViewModel::class.java)
        binding.rvDefaultActivityList.layoutManager = LinearLayoutManager(view.context)
        // Bound to the view's lifecycle, so a recreated view does not stack observers. LiveData
        // also replays the latest response as soon as observing starts.
        viewModel.mExerciseListResponse.observe(viewLifecycleOwner) { response ->
            val addNew = ExerciseListItem(-1, 0, getString(R.string.main_add_activity), "0", 0, "", 0f, "", "", 0, null)
            binding.rvDefaultActivityList.adapter = ExercisesAdapter(ArrayList(listOf(addNew) + response.exerciseList), { item, _, _ ->
                open(if (item.exerciseId == -1) AddNewExerciseFragment() else SaveLogExerciseFragment.newInstance(item, false))
            }, object : ExercisesAdapter.ItemViewClickListener {
                // isFavourite is parsed with toInt(), so a non-numeric string throws
                // NumberFormatException.
                override fun favouriteSelected(item: ExerciseListItem, isFavourite: String) =
                    viewModel.callSetExerciseFavData(SetExerciseFavouriteRequest(item.exerciseId, isFavourite.toInt()))
            })
        }
        viewModel.callExerciseListData(ExercisesListRequest(viewModel.timeStampForAPI()))
    }

    /**
     * add, not replace, keeps this list underneath. The back-stack entry is named after the
     * fragment's class, and Back returns here.
     */
    private fun open(fragment: Fragment) = requireActivity().supportFragmentManager.beginTransaction()
        .add(R.id.add_exercise_container, fragment).addToBackStack(fragment.javaClass.simpleName).commit()
}
