package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood

import android.annotation.SuppressLint
import android.content.Context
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
import com.fenvinex.jennycraigandroid.model.api.response.FoodServingDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.RecentFoodListResponse
import com.fenvinex.jennycraigandroid.model.ui.FoodDetailsDataNew
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.adapter.OtherFoodDrinks.OtherFoodRecentTabAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel
import java.util.Locale

/**
 * Fragment for the recent-foods tab: it loads recent items through the activity-scoped
 * OtherFoodViewModel, filters them by the host activity's search text, and opens either the
 * custom-food screen or a serving lookup when a row is tapped. It receives row taps as a
 * (FoodList) -> Unit and swipe and favourite actions through ItemViewClickListener.
 */
class OtherFoodRecentFragment : BaseFragment(),
    (FoodList) -> Unit,
    OtherFoodRecentTabAdapter.ItemViewClickListener {

    /**
     * Replaced on every non-empty list response, so filter and the delete and swipe calls act on
     * the adapter built from the latest load.
     */
    private lateinit var adapter: OtherFoodRecentTabAdapter
    private lateinit var mViewModel: OtherFoodViewModel
    /**
     * Set by invoke before any serving lookup, and read later by foodServingResponse, so
     * foodServingResponse must not run before a row has been tapped or the lateinit access throws.
     */
    private lateinit var updatedFoodDataObj: FoodDetailsDataNew
    /**
     * Full unfiltered copy of the last loaded list. Filtering always rebuilds from here, so a
     * narrowed search can widen again.
     */
    private var reservedFoodList = ArrayList<FoodList>()
    /**
     * The list actually shown. The same instance is handed to the adapter, so in-place clear and
     * addAll here change the rows once notifyDataSetChanged runs.
     */
    private var mFoodList = ArrayList<FoodList>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recent_other_food, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping the ViewModel to the activity lets this tab share loaded data and refresh
        // signals with whatever else uses the activity's OtherFoodViewModel. A detached fragment
        // fails here instead of later.
        activity?.let { activity ->
            mViewModel = ViewModelProvider(activity).get(OtherFoodViewModel::class.java)
        } ?: throw Exception("Invalid request")

        // Initialize Api call and Live data observers
        callRecentFoodListApi()

        // Registering after the request is started is fine, because LiveData delivers its latest
        // value to a new observer.
        liveDataObservers()

    }

    private fun callRecentFoodListApi() {
        // Offline, no request is made and the lists keep their previous contents.
        if (JCUtils.isNetworkConnected(requireView().context)) {

            // The cast assumes the host is SelectOtherFoodOptionsActivity and throws a
            // ClassCastException otherwise.
            val selectOtherFoodOptionsActivity = activity as SelectOtherFoodOptionsActivity
            // Only these three option strings trigger a load. Any other value leaves the tab
            // untouched.
            when (selectOtherFoodOptionsActivity.foodDetailsDataObj.foodOptionSelected) {
                "FreshAndFreeAdditions" ->
                    mViewModel.getRecentOtherFoodList("foodDB_fresh")
                "OtherFoods" ->
                    mViewModel.getRecentOtherFoodList("foodDB_other")
                "Grocery" ->
                    mViewModel.getRecentOtherFoodList(selectOtherFoodOptionsActivity.getOtherFoodType())
            }

        } else
            noInternetAvailable()

    }

    private fun liveDataObservers() {

        mViewModel.mRecentFoodListObj.observe(viewLifecycleOwner,
            Observer<RecentFoodListResponse> {
                // A non-empty response rebuilds both lists and the adapter. An empty one clears
                // them and shows the empty-list message.
                if (it.foodList.isNotEmpty()) {

                    // Clear old list incase already exists
                    if (mFoodList.isNotEmpty() || reservedFoodList.isNotEmpty()) {
                        mFoodList.clear()
                        reservedFoodList.clear()
                    }

                    mFoodList.addAll(it.foodList)
                    reservedFoodList.addAll(it.foodList)
                    // The fragment is passed twice, once as the row-click function and once as the
                    // swipe and favourite listener.
                    adapter = OtherFoodRecentTabAdapter(
                        mFoodList, this, this
                    )

                    requireView().findViewById<RecyclerView>(R.id.recycler_view_recent_foodlist).apply {
                        layoutManager = LinearLayoutManager(requireView().context)
                        adapter = this@OtherFoodRecentFragment.adapter
                    }
                    adapter.setOpenOnlyOne()

                    val selectOtherFoodOptionsActivity = activity as SelectOtherFoodOptionsActivity
                    val mSearchString = selectOtherFoodOptionsActivity.mSearchString
                    // Reapplying the activity's current search keeps a reload from discarding a
                    // search already typed.
                    filter(mSearchString)
                    requireView().findViewById<LinearLayout>(R.id.ll_recent_food_recycler).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.text_use_barcode_recent).visibility =
                        View.GONE

                } else {
                    // The adapter is not replaced here, but since it shares mFoodList, the cleared
                    // list is what it now holds.
                    mFoodList.clear()
                    reservedFoodList.clear()
                    requireView().findViewById<LinearLayout>(R.id.ll_recent_food_recycler).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.text_use_barcode_recent).text =
                        getString(R.string.recent_food_empty_list_msg)
                    requireView().findViewById<TextView>(R.id.text_use_barcode_recent).visibility =
                        View.VISIBLE
                }

            })

        // The ViewModel can ask for a reload by posting true, for example after another screen
        // changes the data. False is ignored.
        mViewModel.mRefreshData.observe(viewLifecycleOwner, Observer {
            if (it)
                callRecentFoodListApi()
        })

    }

    fun foodServingResponse(obj: FoodServingDataResponse?) {
        // A null response means no serving was found, so the user gets an alert and no screen
        // opens.
        if (obj == null) {
            JCUtils.showAlertMessageDialog(
                requireView().context,
                requireView().context.getString(R.string.no_serving_found)
            )
        } else {
            val intent =
                Intent(activity as Context, AddFoodToLogWithServingActivity::class.java)
            // Carries the copy built in invoke, not the activity's own object.
            intent.putExtra("add_other_food_details_obj", updatedFoodDataObj)
            intent.putExtra("food_serving_data", obj)
            startActivityForResult(intent, 333)
        }
    }

    /**
     * Called when a row is tapped. It copies the activity's food details so that per-item edits do
     * not leak into the shared object, then overlays the tapped item's type, name and brand.
     */
    override fun invoke(foodItemObj: FoodList) {
        val activity = activity as SelectOtherFoodOptionsActivity
        updatedFoodDataObj = activity.foodDetailsDataObj.copy()
        updatedFoodDataObj.foodType = foodItemObj.foodType
        // For grocery items the foodId already in the activity's object is kept rather than
        // replaced by the row's id.
        if (!updatedFoodDataObj.isGrocery)
            updatedFoodDataObj.foodId = foodItemObj.foodId.toString()
        updatedFoodDataObj.foodName = foodItemObj.foodName
        updatedFoodDataObj.brandName = foodItemObj.brandName

        // User-created foods (type containing "customUSR") open the custom-food screen with their
        // stored serving size. All other foods get their serving through the activity, whose
        // result is expected back in foodServingResponse.
        if (foodItemObj.foodType.contains("customUSR")) {

            val intent =
                Intent(activity as Context, AddOtherCustomFoodActivity::class.java)
            updatedFoodDataObj.servingSize = foodItemObj.servingSize
            intent.putExtra("add_other_food_details_obj", updatedFoodDataObj)
            startActivityForResult(intent, 333)

        } else {
            activity.loadServingByFoodName(updatedFoodDataObj, foodItemObj.nix_item_id)
        }

    }

    /**
     * Returns the live filtered list, not a copy, so callers see later filtering and deletions.
     */
    fun getFoodList(): ArrayList<FoodList> {
        return mFoodList
    }

    fun searchFoodList(query: String) {
        try {
            // Without an adapter no list has been loaded yet, so only show the empty message
            val mRecyclerView =
                requireView().findViewById<RecyclerView>(R.id.recycler_view_recent_foodlist)

            // A null adapter means no non-empty list has arrived yet, so there is nothing to
            // filter.
            if (mRecyclerView.adapter != null)
                filter(query)
            else {
                // With nothing loaded, a typed query shows the no-match text and an empty query
                // shows the empty-list message.
                if (query.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.text_use_barcode_recent).text =
                        getString(R.string.no_recent_food_text)
                    requireView().findViewById<TextView>(R.id.text_use_barcode_recent).visibility =
                        View.VISIBLE
                } else if (query.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.text_use_barcode_recent).text =
                        getString(R.string.recent_food_empty_list_msg)
                    requireView().findViewById<TextView>(R.id.text_use_barcode_recent).visibility =
                        View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun filter(text: String) {

        try {

            // Shortcut for the unfiltered state: an empty query with mFoodList still the same size
            // as the full list needs no rebuild, only the message toggle. If an earlier search had
            // shrunk mFoodList, an empty query fails this check and the full list is restored
            // below.
            if (mFoodList.size == reservedFoodList.size && text.isEmpty()) {
                if (text.isNotEmpty()) {
                    if (mFoodList.size > 0) {
                        requireView().findViewById<TextView>(R.id.text_use_barcode_recent).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.text_use_barcode_recent).text =
                            getString(R.string.no_recent_food_text)
                        requireView().findViewById<TextView>(R.id.text_use_barcode_recent).visibility =
                            View.VISIBLE
                    }
                    return
                }
                if (text.isEmpty()) {
                    if (mFoodList.size > 0) {
                        requireView().findViewById<TextView>(R.id.text_use_barcode_recent).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.text_use_barcode_recent).text =
                            getString(R.string.recent_food_empty_list_msg)
                        requireView().findViewById<TextView>(R.id.text_use_barcode_recent).visibility =
                            View.VISIBLE
                    }
                }
                return
            }

            val filterList = ArrayList<FoodList>()
            // A whitespace-only query, e.g. "  ", misses the shortcut above because that check
            // does not trim, but it restores the full list here.
            if (text.trim().toString() == "") {
                filterList.addAll(reservedFoodList)
            } else {
                for (item in reservedFoodList) {

                    // Case-insensitive substring match on the name in the default locale, e.g.
                    // query "app" matches "Apple Pie" but not "Pineapple" only if the letters
                    // differ; "pineapple" does contain "app" and matches.
                    if (item.foodName.lowercase(Locale.getDefault()).contains(
                            text.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filterList.add(item)
                    }
                }
            }
            // mFoodList is cleared and refilled in place rather than reassigned, because the
            // adapter holds this exact instance.
            mFoodList.clear()
            // The raw, untrimmed query goes to the adapter.
            adapter.filterString(text)
            mFoodList.addAll(filterList)
            adapter.notifyDataSetChanged()
            manageListVisibility()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty list always means no matches here, so the no-match text is used rather than the
     * empty-list text.
     */
    private fun manageListVisibility() {
        if (mFoodList.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_recent_food_recycler).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.text_use_barcode_recent).text =
                getString(R.string.no_recent_food_text)
            requireView().findViewById<TextView>(R.id.text_use_barcode_recent).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_recent_food_recycler).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_use_barcode_recent).text =
                getString(R.string.no_recent_food_text)
            requireView().findViewById<TextView>(R.id.text_use_barcode_recent).visibility =
                View.GONE
        }
    }

    /**
     * The action string is ignored, and every callback is treated as a delete request. The swipe
     * row is closed first, keyed by the item's foodId.
     */
    override fun itemCallback(action: String, position: Int) {
        adapter.closeSwipeLayout(mFoodList[position].foodId.toString())
        deleteFoodItemDialog(position)
    }

    private fun deleteFoodItemDialog(position: Int) {
        val builder = AlertDialog.Builder(requireView().context)
        builder.setMessage("Do you want to delete this food item?")
        builder.setPositiveButton("Ok") { dialog, _ ->
            dialog.dismiss()
            if (JCUtils.isNetworkConnected(requireView().context)) {
                // The request is built from the item before it is removed. Position is read again
                // when Ok is pressed, so it refers to whatever row sits at that index then.
                val deleteFoodIdObj = DeleteFoodRequest(mFoodList[position].foodId)
                // Removing from the full list as well keeps a later search from bringing the
                // deleted item back.
                reservedFoodList.remove(mFoodList[position])
                adapter.removeAt(position)
                adapter.notifyDataSetChanged()
                // The row is removed from the screen before the server call, and the server result
                // is not checked here.
                manageListVisibility()
                mViewModel.deleteFood(deleteFoodIdObj)
            } else
                noInternetAvailable()

        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        // Window features must be requested before the dialog is shown.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Passes the adapter's favourite toggle straight to the ViewModel when online. Offline,
     * nothing changes in the ViewModel.
     */
    override fun favouriteSelected(foodId: Int, isFavourite: String) {
        if (JCUtils.isNetworkConnected(requireView().context)) {
            mViewModel.updateFavFoodList(foodId, isFavourite)
        } else
            noInternetAvailable()
    }

    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(requireView().context)
    }

}
