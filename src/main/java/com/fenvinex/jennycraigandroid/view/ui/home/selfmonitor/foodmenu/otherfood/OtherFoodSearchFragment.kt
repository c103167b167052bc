/*
 * Searches foods as the user types and lists the matches for the host
 * SelectOtherFoodOptionsActivity. Something outside this fragment calls getData with the query
 * text. getData cancels the previous search and picks a NutritionApi request from the host's
 * foodOptionSelected and foodType, then delivers the reply to handleResponse on the main thread.
 * handleResponse merges common and branded foods through getDataObject, removes entries that match
 * the swear-word resource array, and shows either the list or an empty-state message. Tapping an
 * item fills updatedFoodDataObj and asks the host to load servings; foodServingResponse reads that
 * field, so it is only usable after a tap.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.api.response.CommonFoodsList
import com.fenvinex.jennycraigandroid.model.api.response.FoodServingDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.OtherAndFreshFoodsList
import com.fenvinex.jennycraigandroid.model.api.response.SearchFoodResponse
import com.fenvinex.jennycraigandroid.model.ui.CustomSearchAdapterObject
import com.fenvinex.jennycraigandroid.model.ui.FoodDetailsDataNew
import com.fenvinex.jennycraigandroid.network.NutritionApi
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.adapter.OtherFoodDrinks.OtherFoodSearchAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.callback.OnFoodItemClicklistner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import javax.inject.Inject

class OtherFoodSearchFragment : BaseFragment(), OnFoodItemClicklistner {

    /**
     * Last query given to getData. handleResponse shows nothing while it is empty and passes it to
     * the adapter's filterString.
     */
    private var mQuery : String = ""
    /**
     * Filled in onViewCreated from R.array.swear_words and read by handleResponse for every result
     * set.
     */
    private lateinit var mSwearWordsList: ArrayList<String>
    /**
     * Set only in onFoodItemClick; foodServingResponse throws if it runs before any item was
     * tapped, because the lateinit field is still unset.
     */
    private lateinit var updatedFoodDataObj: FoodDetailsDataNew
    /**
     * The search currently in flight. getData disposes it first, so a slower reply to an older
     * query cannot replace the results of a newer one.
     */
    private var searchDisposable: Disposable? = null

    @Inject
    lateinit var nutritionApi: NutritionApi
    /**
     * Resolved lazily from the application, which must be a ComponentApp; onAttach is its first
     * use, when the activity is already available.
     */
    private val component: AppComponent by lazy {
        (requireActivity().applicationContext as ComponentApp).component
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects nutritionApi here, before any view exists, so it is ready by the time getData
        // can be called.
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search_other_food, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwearWordsList = getSwearWordsList()
        // Asks for camera and storage permissions with request code 111 through the activity, so
        // the grant result goes to the activity's own callback, not this fragment.
        view.findViewById<TextView>(R.id.text_use_barcode).setOnClickListener { androidx.core.app.ActivityCompat.requestPermissions(requireActivity(), arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 111) }
        // Only the OtherFoods option clears the list's margins; other options keep the layout's
        // margins.
        if ((requireActivity() as SelectOtherFoodOptionsActivity).foodDetailsDataObj?.foodOptionSelected == "OtherFoods") {
            val params: LinearLayout.LayoutParams =
                requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, 0, 0, 0) //substitute parameters for left, top, right, bottom
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutParams = params
        }
        // Hide the soft keyboard when the list or the parent view is touched.
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                // Hides the keyboard on each touch the list sees and returns false, so the touch
                // still reaches the list items and scrolling.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        requireView().findViewById<LinearLayout>(R.id.ll_parent_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            })
    }

    /**
     * Starts a search for query, or resets the screen to its hint when query is empty. A non-empty
     * query without a network connection shows a network alert and sends no request.
     */
    fun getData(query: String) {
        try {
            searchDisposable?.dispose()
            mQuery = query
            if (query.isNotEmpty()) {
                if (requireView().context?.let { JCUtils.isNetworkConnected(it) } == true) {
                    // Any option other than the three named ones starts no request and leaves the
                    // screen unchanged.
                    when ((requireActivity() as SelectOtherFoodOptionsActivity).foodDetailsDataObj.foodOptionSelected) {
                        "FreshAndFreeAdditions" -> {
                            // Same call as the OtherFoods branch except that its first argument is
                            // false.
                            nutritionApi.getOtherAndFreshFoodData(false, 2, 1, true, query)
                                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                    Schedulers.io()
                                )
                                .subscribe({ result ->
                                    handleResponse(result)
                                }, { error ->
                                    handleError(error)
                                })
                                .let {
                                    // Kept both as the cancellable current search and in
                                    // mCompositeDisposable with the fragment's other
                                    // subscriptions.
                                    searchDisposable = it
                                    mCompositeDisposable.add(it)
                                }
                        }

                        "OtherFoods" -> {
                            nutritionApi.getOtherAndFreshFoodData(true, 2, 1, true, query)
                                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                    Schedulers.io()
                                )
                                .subscribe({ result ->
                                    handleResponse(result)
                                }, { error ->
                                    handleError(error)
                                })
                                .let {
                                    searchDisposable = it
                                    mCompositeDisposable.add(it)
                                }
                        }

                        "Grocery" -> {
                            // If the food type contains 'foodDB_limited', search other and fresh foods
                            // instead of grocery data.
                            if ((requireActivity() as SelectOtherFoodOptionsActivity).foodDetailsDataObj.foodType.contains(
                                    "foodDB_limited"
                                )
                            ) {
                                // A Grocery option whose foodType contains foodDB_limited uses the
                                // same request as OtherFoods instead of the grocery endpoint.
                                nutritionApi.getOtherAndFreshFoodData(true, 2, 1, true, query)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                        Schedulers.io()
                                    )
                                    .subscribe({ result ->
                                        handleResponse(result)
                                    }, { error ->
                                        handleError(error)
                                    })
                                    .let {
                                        searchDisposable = it
                                        mCompositeDisposable.add(it)
                                    }
                            } else {
                                nutritionApi.getGroceryFoodData(
                                    false,
                                    2,
                                    1,
                                    1,
                                    1,
                                    1,
                                    query
                                ).observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({ result ->
                                        handleResponse(result)
                                    }, { error ->
                                        handleError(error)
                                    })
                                    .let {
                                        searchDisposable = it
                                        mCompositeDisposable.add(it)
                                    }
                            }
                        }
                    }
                } else {
                    noInternetAvailable()
                }
            } else {
                // Returns early when the inflated layout has no results_text view.
                if ( requireView().findViewById<TextView>(R.id.results_text) == null ) return
                requireView().findViewById<TextView>(R.id.results_text).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.text_use_barcode).text = getString(R.string.tap_the_above_text)
                requireView().findViewById<TextView>(R.id.text_use_barcode).visibility = View.VISIBLE
            }
        } catch ( ex: Exception ) {
            ex.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleResponse(response: SearchFoodResponse) {
        // A reply with both lists null or empty goes straight to the empty state, before any
        // filtering.
        if (response.branded.isNullOrEmpty() && response.common.isNullOrEmpty()) {
            noSearchResult()
            return
        }
        val queryModel: SearchFoodResponse = response
        // An empty mQuery also leads to the empty state, even when the reply has results.
        if (mQuery.isNotEmpty()) {
            val dataObject: ArrayList<CustomSearchAdapterObject> =
                getDataObject(queryModel.branded, queryModel.common)
            // Remove swear words.
            val iterator = dataObject.iterator()
            // Removing through the iterator allows deletion during the walk. The break after a
            // match stops a second remove on the same item, which would throw. Example: a swear
            // word "abc" drops a food named "Abc Bar", because the match ignores case.
            while (iterator.hasNext()) {
                val item = iterator.next()
                for (swearWord in mSwearWordsList) {
                    if (item.food_name.contains(swearWord, ignoreCase = true) ||
                        item.brand_name.contains(swearWord, ignoreCase = true)
                    ) {
                        iterator.remove()
                        break
                    }
                }
            }
            // Filtering can empty the list, for example when every result matched a swear word;
            // that case shows the empty-state text.
            if (dataObject.size != 0) {
                val adapter =
                    OtherFoodSearchAdapter(
                        dataObject,
                        this as OnFoodItemClicklistner
                    )
                adapter?.filterString(mQuery)
                // A new layout manager and adapter are set on each reply, so the previous results
                // are fully replaced.
                requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                    LinearLayoutManager(
                        requireView().context
                    )
                requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =
                    adapter
                requireView().findViewById<TextView>(R.id.results_text).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_use_barcode).visibility = View.GONE
            } else {
                noSearchResult()
            }
        } else {
            noSearchResult()
        }
    }

    /**
     * Copies the string array into an ArrayList in resource order.
     */
    private fun getSwearWordsList(): ArrayList<String> {
        val swearWordsArray = resources.getStringArray(R.array.swear_words)
        val swearWordsList = ArrayList<String>()
        for (swearWord in swearWordsArray) {
            swearWordsList.add(swearWord)
        }
        return swearWordsList
    }

    /**
     * Hides the header and list and reuses the barcode text view to show the empty-results
     * message.
     */
    private fun noSearchResult() {
        requireView().findViewById<TextView>(R.id.results_text).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.text_use_barcode).text = getString(R.string.empty_search_results_search_tab)
        requireView().findViewById<TextView>(R.id.text_use_barcode).visibility = View.VISIBLE
    }

    /**
     * Builds the adapter rows, common foods first and branded foods after them. Common rows get an
     * empty brand_name and nix_item_id, and their serving_qty is converted with toFloat.
     */
    private fun getDataObject(
        branded: ArrayList<OtherAndFreshFoodsList>,
        common: ArrayList<CommonFoodsList>
    ): ArrayList<CustomSearchAdapterObject> {

        val customSearchAdapterObjectList = ArrayList<CustomSearchAdapterObject>()

        if (!common.isNullOrEmpty()) {
            common.forEach {
                customSearchAdapterObjectList.add(
                    CustomSearchAdapterObject(
                        food_name = it.food_name, serving_unit = it.serving_unit,
                        serving_qty = it.serving_qty.toFloat(), brand_name = "",
                        locale = it.locale, nix_item_id = ""
                    )
                )
            }
        }

        // Branded foods are listed for other foods or when the food type uses the limited food DB.
        if (!branded.isNullOrEmpty() && (requireActivity() as SelectOtherFoodOptionsActivity).foodDetailsDataObj?.foodOptionSelected == "OtherFoods" ||
            (requireActivity() as SelectOtherFoodOptionsActivity).foodDetailsDataObj?.foodType!!.contains("foodDB_limited")
        ) {
            // Reached when branded is non-empty and the option is OtherFoods, or whenever foodType
            // contains foodDB_limited, since && binds tighter than ||. Example: a
            // FreshAndFreeAdditions search without foodDB_limited keeps only the common foods.
            branded.forEach {
                customSearchAdapterObjectList.add(
                    CustomSearchAdapterObject(
                        food_name = it.food_name, serving_unit = it.serving_unit,
                        serving_qty = it.serving_qty, brand_name = it.brand_name,
                        locale = it.locale, nix_item_id = it.nix_item_id
                    )
                )
            }
        }

        return customSearchAdapterObjectList
    }

    /**
     * A null reply shows the no-serving alert. Otherwise it opens AddFoodToLogWithServingActivity
     * with the tapped food and its serving data as Serializable extras, using request code 333.
     */
    fun foodServingResponse(foodServingDataResponse: FoodServingDataResponse?) {
        if (foodServingDataResponse == null) {
            JCUtils.showAlertMessageDialog(
                requireView().context,
                requireView().context.getString(R.string.no_serving_found)
            )
        } else {
            val intent = Intent(activity, AddFoodToLogWithServingActivity::class.java)
            intent.putExtra("add_other_food_details_obj", updatedFoodDataObj as Serializable)
            intent.putExtra(
                "food_serving_data",
                foodServingDataResponse as Serializable
            )
            startActivityForResult(intent, 333)
        }
    }

    override fun onFoodItemClick(foodItemObj: CustomSearchAdapterObject) {
        val mainActivity = requireActivity() as SelectOtherFoodOptionsActivity

        // Starts from the host's foodDetailsDataObj and overwrites the type with the host's
        // getOtherFoodType, then the name, brand and nix_item_id with the tapped row's values.
        // Common-food rows supply an empty brand and id.
        updatedFoodDataObj = mainActivity.foodDetailsDataObj?.copy()!!.apply {
            foodType = mainActivity.getOtherFoodType()
            foodName = foodItemObj.food_name
            brandName = foodItemObj.brand_name
            nix_item_id = foodItemObj.nix_item_id
        }
        // Passes the built object and the row's nix_item_id to the host to load servings.
        mainActivity.loadServingByFoodName(
            updatedFoodDataObj = updatedFoodDataObj,
            foodItemObj.nix_item_id
        )
    }

    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(requireView().context)
    }
    /**
     * Errors from any search are ignored, so a failed request leaves whatever the screen showed
     * before.
     */
    private fun handleError(error: Throwable) {}
}
