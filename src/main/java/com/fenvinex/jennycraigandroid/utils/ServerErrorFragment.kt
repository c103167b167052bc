/*
 * Shows a fragment whose message, stored in its arguments by newInstance, is read back into a text
 * view once the layout is inflated; the container layout then gets a vertical black-and-white
 * gradient.
 */
package com.fenvinex.jennycraigandroid.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment

class ServerErrorFragment : BaseFragment() {

    companion object {
        /**
         * Uses the arguments bundle, which the framework restores on recreation, so onViewCreated
         * finds the message under the same key.
         */
        fun newInstance(errorMessage: String): ServerErrorFragment {
            val args = Bundle()
            args.putString("ErrorMessage", errorMessage)
            val fragment = ServerErrorFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        return inflater.inflate(R.layout.activity_server_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvErrorMessage: TextView = requireView().findViewById(R.id.txt_server_error)
        // Null if the fragment was made without newInstance, leaving the text empty.
        tvErrorMessage.text = arguments?.getString("ErrorMessage")
        setGradientBackground()
    }

    //Sets the background gradient
    private fun setGradientBackground() {
        val mGradientColors = intArrayOf(
            Color.parseColor("#000000"),
            Color.parseColor("#FFFFFF")
        )

        // BOTTOM_TOP puts the first color, black, at the bottom and white at the top.
        val mGradientDrawable =
            GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, mGradientColors)
        mGradientDrawable.cornerRadius = 0f
        val layout = requireView().findViewById<LinearLayout>(R.id.ll_server_error)
        layout.background = mGradientDrawable
    }
}
