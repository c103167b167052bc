/*
 * Shows the foods for the category chosen in the host SelectOtherFoodOptionsActivity, filters them
 * by that activity's search text, and passes row taps, swipe deletes and favourite toggles back to
 * the shared OtherFoodViewModel. The ViewModel's list LiveData feeds two lists: reservedFoodList
 * keeps the full result and mFoodList is what the adapter shows. Every filter or delete edits
 * mFoodList in place and then notifies the adapter. A true value on mRefreshData makes the
 * fragment request the list again. The host must be SelectOtherFoodOptionsActivity, because
 * several methods cast activity to it.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.model.api.request.DeleteFoodRequest
import com.fenvinex.jennycraigandroid.model.api.response.FoodList
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.adapter.OtherFoodDrinks.OtherFoodCustomTabAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel

import java.util.Locale

/**
 * The fragment is its own row-click function and its own item listener, so it is passed to the
 * adapter twice as `this, this`.
 */
class OtherFoodCustomFragment : BaseFragment(), (FoodList) -> Unit,
    OtherFoodCustomTabAdapter.ItemViewClickListener {

    /**
     * Scoped to the host activity rather than to this fragment, so its LiveData outlives the
     * fragment's view.
     */
    private lateinit var mViewModel: OtherFoodViewModel
    /**
     * Full copy of the last loaded list; every filter pass rebuilds the visible list from it.
     */
    private var reservedFoodList: ArrayList<FoodList> = ArrayList()
    private lateinit var adapter: OtherFoodCustomTabAdapter
    /**
     * The same instance is given to the adapter, so filtering changes it in place instead of
     * replacing it.
     */
    private var mFoodList: ArrayList<FoodList> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_custom_other_food, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = activity?.let {
            ViewModelProvider(it).get(OtherFoodViewModel::class.java)
        } ?: throw Exception("Invalid request")
       
        // The request is made before the observers are attached. LiveData replays its latest value
        // to a new observer, so a value already set is still delivered.
        callCustomFoodListApi()
        liveDataObservers()
    }


    private fun callCustomFoodListApi() {
        when {
            // When offline, the alert is shown and the current list stays as it is.
            JCUtils.isNetworkConnected(requireView().context) -> {
                val foodOptionSelected =
                    (activity as SelectOtherFoodOptionsActivity).foodDetailsDataObj?.foodOptionSelected

                // `!!` throws if foodOptionSelected is null. A value that matches none of the
                // three strings sends no request.
                when (foodOptionSelected!!) {
                    "FreshAndFreeAdditions" -> {
                        mViewModel.getcustomOtherFoodList("customUSR_fresh")
                    }
                    "OtherFoods" -> {
                        mViewModel.getcustomOtherFoodList("customUSR_other")
                    }
                    "Grocery" -> {
                        mViewModel.getcustomOtherFoodList((activity as SelectOtherFoodOptionsActivity).getCustomFoodType())
                    }
                }

            }
            else -> noInternetAvailable()
        }
    }

    private fun liveDataObservers() {
        // Each non-empty result replaces both lists and builds a new adapter, then applies the
        // current search text again so a reload keeps the filter.
        mViewModel.mCustomFoodListObj.observe(viewLifecycleOwner, Observer {
            if (it.foodList.isNotEmpty()) {
                /*clear previous data before adding the new list*/
                if (mFoodList.isNotEmpty() || reservedFoodList.isNotEmpty()) {
                    mFoodList.clear()
                    reservedFoodList.clear()
                }
                mFoodList.addAll(it.foodList)
                reservedFoodList.addAll(it.foodList)
                adapter = OtherFoodCustomTabAdapter(mFoodList, this, this)
                requireView().findViewById<RecyclerView>(R.id.recycler_view_custom_foodlist).layoutManager =
                    LinearLayoutManager(requireView().context)
                requireView().findViewById<RecyclerView>(R.id.recycler_view_custom_foodlist).adapter =
                    adapter
                filter((activity as SelectOtherFoodOptionsActivity).mSearchString)
                adapter.setOpenOnlyOne()

                requireView().findViewById<LinearLayout>(R.id.ll_custom_food_recycler).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_use_barcode_custom).visibility =
                    View.GONE
            } else {
                mFoodList.clear()
                reservedFoodList.clear()
                requireView().findViewById<LinearLayout>(R.id.ll_custom_food_recycler).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.text_use_barcode_custom).text =
                    getString(R.string.other_food_empty_list_msg)
                requireView().findViewById<TextView>(R.id.text_use_barcode_custom).visibility =
                    View.VISIBLE
            }
        })

        mViewModel.mRefreshData.observe(viewLifecycleOwner, Observer {
            // A false value is ignored; only true triggers a reload.
            if (it) {
                callCustomFoodListApi()

            }
        })

    }


    /**
     * Rebuilds mFoodList from reservedFoodList with a case-insensitive substring match on foodName
     * in the default locale. For example, the query "app" keeps "Apple Pie".
     */
    fun filter(text: String) {
        if (mFoodList.size == reservedFoodList.size) {    //nothing filtered yet and no query: only update the empty message.

            if (text.isEmpty()) {
                if (mFoodList.size > 0) {
                    requireView().findViewById<TextView>(R.id.text_use_barcode_custom).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.text_use_barcode_custom).text =
                        getString(R.string.other_food_empty_list_msg)
                    requireView().findViewById<TextView>(R.id.text_use_barcode_custom).visibility =
                        View.VISIBLE
                }
                return
            }

        }
        // A null adapter means no non-empty list has been loaded yet, so only the message is
        // updated.
        if (requireView().findViewById<RecyclerView>(R.id.recycler_view_custom_foodlist).adapter != null) {
            val filteredModelList: ArrayList<FoodList> = arrayListOf()
            // A query of only spaces brings back the full list, but the untrimmed text is still
            // passed to adapter.filterString.
            if (text.trim() == "") {
                filteredModelList.addAll(reservedFoodList)
            } else {
                for (item in reservedFoodList) {
                    if (item.foodName.lowercase(Locale.getDefault())
                            .contains(text.lowercase(Locale.getDefault()))
                    ) {
                        filteredModelList.add(item)
                    }
                }
            }
            // The old size is saved before clearing so the removal notice covers the old rows. If
            // 5 rows are shown and 2 match, rows 0 to 4 are reported removed and then rows 0 to 1
            // are reported inserted.
            val startSize = mFoodList.size
            mFoodList.clear()
            adapter.filterString(text)
            adapter.notifyItemRangeRemoved(0, startSize)
            mFoodList.addAll(filteredModelList)
            adapter.notifyItemRangeInserted(0, mFoodList.size)
            manageListVisibility()
        } else {
            if (text.isNotEmpty()) {
                if (mFoodList.size > 0) {
                    requireView().findViewById<TextView>(R.id.text_use_barcode_custom).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.text_use_barcode_custom).text =
                        getString(R.string.no_custom_food_search_result_text)
                    requireView().findViewById<TextView>(R.id.text_use_barcode_custom).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * Chooses between the list and a message using only mFoodList. An empty list after a filter or
     * a delete shows the no-search-result text, not the empty-list text.
     */
    private fun manageListVisibility() {
        if (mFoodList.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_custom_food_recycler).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.text_use_barcode_custom).text =
                getString(R.string.no_custom_food_search_result_text)
            requireView().findViewById<TextView>(R.id.text_use_barcode_custom).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_custom_food_recycler).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_use_barcode_custom).text =
                getString(R.string.no_custom_food_search_result_text)
            requireView().findViewById<TextView>(R.id.text_use_barcode_custom).visibility =
                View.GONE
        }
    }

    /**
     * Row tap: copies the activity's details object, overwrites the fields of the tapped item and
     * opens AddOtherCustomFoodActivity for a result. foodId is copied only for non-grocery
     * entries, and `!!` throws if the details object or its isGrocery is null.
     */
    override fun invoke(foodItemObj: FoodList) {
        val intent = Intent(activity, AddOtherCustomFoodActivity::class.java)
        intent.putExtra(
            "add_other_food_details_obj",
            ((activity as SelectOtherFoodOptionsActivity).foodDetailsDataObj)?.copy().apply {
                this?.foodType = foodItemObj.foodType
                if (!this?.isGrocery!!) {
                    this?.foodId = foodItemObj.foodId.toString()
                }
                this?.foodName = foodItemObj.foodName
                this?.servingSize = foodItemObj.servingSize
            }
        )
        startActivityForResult(intent, 333)

    }


    /**
     * Swipe action: closes the swipe layout, found by the item's id string, before asking for
     * confirmation.
     */
    override fun itemCallback(action: String, position: Int) {
        adapter.closeSwipeLayout(mFoodList[position].foodId.toString())
        deleteFoodItemDialog(position)
    }


    /**
     * Deletion is applied locally first: the item leaves both lists and the view updates before
     * deleteFood is sent, without waiting for the server's reply.
     */
    private fun deleteFoodItemDialog(position: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireView().context)
        builder.setMessage("Do you want to delete this food item?")
        builder.apply {
            setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                when {
                    JCUtils.isNetworkConnected(requireView().context) -> {
                        // mFoodList[position] is read for the request and for the remove, which
                        // matches by equality. Both reads happen before the adapter removes that
                        // row, because after that the position may point to another item.
                        val request = DeleteFoodRequest(mFoodList[position].foodId)
                        reservedFoodList.remove(mFoodList[position])
                        adapter.removeAt(position)
                        adapter.notifyDataSetChanged()
                        manageListVisibility()
                        mViewModel.deleteFood(request)

                    }
                    else -> {
                        noInternetAvailable()
                    }
                }
            }
            setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
        }
        val dialog: AlertDialog = builder.create()
        // The title feature must be requested before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the dialog does not close it, so the user must choose Ok or Cancel.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Favourite toggles go to the ViewModel only when the device is online; otherwise the network
     * alert is shown.
     */
    override fun favouriteSelected(foodId: Int, isFavourite: String) {
        when {
            JCUtils.isNetworkConnected(requireView().context) -> {
                mViewModel.updateFavFoodList(foodId, isFavourite)
            }
            else -> noInternetAvailable()
        }
    }


    /**
     * Shared offline path for loading, deleting and changing favourites.
     */
    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(requireView().context)
    }

}
