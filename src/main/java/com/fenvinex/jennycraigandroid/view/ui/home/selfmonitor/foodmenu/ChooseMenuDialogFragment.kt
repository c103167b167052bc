/*
 * Shows a titled, scrollable list of options in a centered dialog and hands the chosen option to
 * whichever host activity opened it. The fragment is its own click callback: the list adapter gets
 * it as a function and calls invoke with the picked item. That call dismisses the dialog, checks
 * the network and forwards the item to a setter on the host. The options and title text come from
 * arguments set by newInstance, and both the title and the forwarding depend on the host's type.
 * Any dismissal also tells an AddFoodToLogWithServingActivity host to call removeAlpha.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.menu.MenuActivity
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddFoodToLogWithServingActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoActivity

/**
 * Implementing Function1 lets the adapter report a selection without a separate listener type.
 */
class ChooseMenuDialogFragment : DialogFragment(), Function1<Any, Unit> {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_choose_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, only the cancel button is wired and the list gets no adapter.
        if (arguments != null) {
            // newInstance always stores this list, but a fragment created without it fails on this
            // non-null cast.
            val menuDataObj = arguments?.getSerializable("MenuDataObj") as ArrayList<*>

            // AddFoodToLogWithServingActivity shows the passed text as it is, and
            // UpdateInfoActivity shows a fixed country title. Any other host shows "Choose " plus
            // the capitalized text, so "unit" becomes "Choose Unit".
            if(activity is AddFoodToLogWithServingActivity){
                requireView().findViewById<TextView>(R.id.txt_menu_options).text = arguments?.getString("SelectedMenu")
            } else if(activity is UpdateInfoActivity) {
                requireView().findViewById<TextView>(R.id.txt_menu_options).text = "Choose Country"
            }
            else {
                requireView().findViewById<TextView>(R.id.txt_menu_options).text =
                    "Choose " + arguments?.getString("SelectedMenu")?.capitalize()
            }

            requireView().findViewById<RecyclerView>(R.id.rv_choose_menu).layoutManager =
                LinearLayoutManager(view.context)

            requireView().findViewById<RecyclerView>(R.id.rv_choose_menu).addItemDecoration(
                DividerItemDecoration(activity as Context, LinearLayoutManager.VERTICAL)
            )

            val viewAdapter = SelectMenuAdapter(menuDataObj, this)

            requireView().findViewById<RecyclerView>(R.id.rv_choose_menu).adapter = viewAdapter

            // Short lists wrap their height, while 8 or more items are fixed at 1000 pixels and
            // scroll. For example, 5 items take their natural height and 12 items are capped.
            if(menuDataObj.size < 8) {
                val params =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                requireView().findViewById<RecyclerView>(R.id.rv_choose_menu).layoutParams =
                    params
            } else {
                val params =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        1000
                    )
                requireView().findViewById<RecyclerView>(R.id.rv_choose_menu).layoutParams =
                    params
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_cancel_dialog).setOnClickListener {
            dismiss()
        }
    }

    /**
     * This runs on every dismissal, including the cancel button and a selection through invoke.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if(activity is AddFoodToLogWithServingActivity) {
            (activity as AddFoodToLogWithServingActivity).removeAlpha()
        }
    }

    override fun invoke(dataObj: Any) {

        // The dialog closes even when the choice is then dropped for lack of network.
        dismiss()

        val context = requireView().context

        // When offline, only the alert is shown and the selection is not forwarded to the host.
        if (!JCUtils.isNetworkConnected(context))
            JCUtils.showNetworkAlert(context)
        else {

            // Hosts other than these three receive no callback.
            when (activity) {
                is MenuActivity -> {
                    (activity as MenuActivity).setSelectedMenu(dataObj)
                }
                is AddFoodToLogWithServingActivity -> {
                    (activity as AddFoodToLogWithServingActivity).setSelctedUnitForFood(dataObj)
                }
                is UpdateInfoActivity -> {
                    (activity as UpdateInfoActivity).setSelectedCountry(dataObj)
                }
            }

        }
    }

    companion object {
        fun newInstance(menuDataObj: ArrayList<*>, menuSelected : String) = ChooseMenuDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("MenuDataObj", menuDataObj)
                // The text is stored with putSerializable, and onViewCreated reads it back with
                // getString, which returns the same String value.
                putSerializable("SelectedMenu", menuSelected)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This empty root is only the initial content; the view inflated in onCreateView is what
        // the dialog finally shows.
        val root = RelativeLayout(activity)
        root.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val dialog = Dialog(activity as AppCompatActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.CENTER
        // Clearing the dim flag leaves the screen behind undimmed, and the transparent background
        // means only the inflated layout's own background is drawn.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.attributes = wlp
        dialog.setContentView(root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width spans the screen and the height follows the content, so the list sizing in
        // onViewCreated is what bounds the dialog's height.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return dialog
    }

}
