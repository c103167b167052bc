/*
 * Shows the email it was given and offers two exits: going back, or opening LoginFragment with
 * that same email. The email reaches onViewCreated only through the arguments bundle, under the
 * key "UserName" that newInstance writes.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment

/**
 * Shown when sign-up finds that the email already has an account: offers to log in with it.
 */
class EmailExistFragment : BaseFragment() {

    companion object {
        fun newInstance(email: String) = EmailExistFragment().apply {
            arguments = Bundle().apply { putString("UserName", email) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_email_exist, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments or no "UserName" entry, the label stays empty and
        // LoginFragment receives "".
        val email = arguments?.getString("UserName") ?: ""
        view.findViewById<TextView>(R.id.tv_email_exist_email).text = email
        // addToBackStack lets back navigation from the login screen return here. The safe calls
        // make a click after the fragment has lost its activity do nothing.
        view.findViewById<TextView>(R.id.tv_email_exist_login).setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.fl_login_container, LoginFragment.newInstance(email))
                ?.addToBackStack("")?.commit()
        }
        view.findViewById<TextView>(R.id.tv_back).setOnClickListener {
            activity?.onBackPressed()
        }
    }
}
