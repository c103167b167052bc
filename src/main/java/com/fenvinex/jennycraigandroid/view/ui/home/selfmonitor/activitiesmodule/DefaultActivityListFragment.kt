package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentDefaultActivityListBinding

/**
 * First screen of AddExerciseActivity when it is opened with no exercise item.
 */
class DefaultActivityListFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDefaultActivityListBinding.inflate(inflater, container, false).root
}
