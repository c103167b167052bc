/*
 * Gathers stateless helpers used across screens: date parsing and formatting around the yyyy-MM-dd
 * API form, input checks, connectivity, keyboard control, alert dialogs, date pickers and bubble
 * popups anchored to an icon. Most date helpers build a new SimpleDateFormat on each call, while
 * parseDate, formatUsDate and formatApiDate reuse the two formatters held by the object. Outside
 * state is touched in a few places: incrementDecrementDate and clearPreferencesData write
 * UserLoginDetails fields, and clearPreferencesData also wipes the key-value store while carrying
 * two keys across. Three of the weight dialogs recheck connectivity when Ok is pressed and only
 * then hand control back through a callback interface.
 */
package com.fenvinex.jennycraigandroid.utils

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubbleLayout
import com.daasuu.bl.BubblePopupHelper
import com.flurry.android.FlurryAgent
import com.google.gson.Gson
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.interfaces.StartWeightAlertCallback
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.model.ui.SelectedCalenderDate
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * Declared as a Kotlin object, so every helper is called as JCUtils.name with no instance; its
 * only held state is the two shared formatters below.
 */
object JCUtils {

    /**
     * Shared pattern for every API-facing date string: four-digit year, then month and day, each
     * padded to two digits.
     */
    private const val API_DATE_FORMAT = "yyyy-MM-dd"
    /**
     * Reused across calls by parseDate and formatApiDate; Locale.US keeps the digits ASCII
     * whatever the device locale is.
     */
    private val apiFormat = SimpleDateFormat(API_DATE_FORMAT, Locale.US)
    /**
     * Used only by formatUsDate; unlike formatDateToReadable's output, it puts a period after the
     * month abbreviation.
     */
    private val usFormat = SimpleDateFormat("MMM. d, yyyy", Locale.US)

    /**
     * Turns an API date string into month abbreviation, unpadded day, comma and year. Text that
     * cannot be parsed makes SimpleDateFormat.parse throw ParseException, which reaches the
     * caller. The weight dialogs further down build their messages with this.
     */
    fun formatDateToReadable(dateToFormat: String): String {
        val sourceFormat = SimpleDateFormat(API_DATE_FORMAT, Locale.US)
        val targetFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)
        val date = sourceFormat.parse(dateToFormat)
        return targetFormat.format(date!!)
    }

    /**
     * On API 26 and up, both strings are parsed as ISO dates and compared as LocalDate values, so
     * a malformed string throws DateTimeParseException. Older devices fall back to plain string
     * equality, which only agrees when both strings are written in exactly the same way.
     */
    fun checkIfTwoDatesEqual(startWeightDate: String, selectedDateString: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate.parse(startWeightDate, DateTimeFormatter.ISO_DATE) == LocalDate.parse(
                selectedDateString,
                DateTimeFormatter.ISO_DATE
            )
        } else {
            startWeightDate == selectedDateString
        }
    }
    /**
     * Both branches give today's date in the device time zone as yyyy-MM-dd; only the API used to
     * get it differs.
     */
    fun getCurrentDate(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime.now().format(DateTimeFormatter.ofPattern(API_DATE_FORMAT))
        } else {
            SimpleDateFormat(API_DATE_FORMAT, Locale.getDefault()).format(Date())
        }
    }
    /**
     * Formats an epoch-millisecond instant in the device's default time zone, so the same instant
     * can give a different day on a device set to another zone.
     */
    fun millisToDateConverter(millis: Long): String {
        return SimpleDateFormat(API_DATE_FORMAT, Locale.getDefault()).format(Date(millis))
    }
    /**
     * Shows a title-less alert whose single Ok button dismisses it. The builder's
     * setCancelable(true) is overridden by setCancelable(false) on the created dialog, so the back
     * button does not close it. Any exception is printed and swallowed, so the caller is never
     * told that the alert failed.
     */
    fun showAlert(message: String, mContext: Context) {
        try {
            val alertBuilder =
                AlertDialog.Builder(mContext)
            alertBuilder.setTitle(null)
            alertBuilder.setMessage(message)
            alertBuilder.setCancelable(true)
            alertBuilder.setIcon(android.R.drawable.ic_dialog_alert)
            alertBuilder.setNegativeButton(
                "Ok"
            ) { dialog, _ -> dialog.dismiss() }
            val alert = alertBuilder.create()
            alert.setCancelable(false)
            alert.show()
            // Must come after show(): an AlertDialog's buttons only exist once the dialog has been
            // shown, and before that getButton gives no button to colour.
            val nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
            nbutton.setTextColor(ContextCompat.getColor(mContext, R.color.state_blue))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showToast(message: String, mContext: Context) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Uses the platform EMAIL_ADDRESS pattern; matches() requires the whole string to match, so
     * leading or trailing spaces fail.
     */
    fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Accepts 6 to 20 characters of any kind, as long as at least one of them is an ASCII digit.
     * For example, "abc123" passes, while "abcdef" (no digit) and "a1b2" (too short) fail. The dot
     * does not match line terminators, so a newline anywhere fails.
     */
    fun passwordValidation(password: String): Boolean {
        return Pattern.compile(
            "^(?=.*[0-9]).{6,20}$"
        ).matcher(password).matches()
    }

    /**
     * On API 23 and up, reads the capabilities of the active network and counts only Wi-Fi,
     * cellular or Ethernet transports, so a Bluetooth-only link reports false. Older devices
     * accept only the Wi-Fi or mobile type. A missing service or no active network gives false on
     * both paths. Having a transport is not the same as reaching the internet.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= 23) {
            if (connectivityManager == null) return false
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return capabilities != null && (capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            ))
        } else {
            if (connectivityManager == null) return false
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)
        }
    }

    fun formatDate(date: Date?): String {
        //Today, yesterday and tomorrow are named; any other date gets a weekday format
        val calendar1 = Calendar.getInstance()
        // calendar1 becomes yesterday and calendar2 tomorrow, both relative to the moment of the
        // call.
        calendar1.add(Calendar.DAY_OF_MONTH, -1)
        val calendar2 = Calendar.getInstance()
        calendar2.add(Calendar.DAY_OF_MONTH, 1)
        // Dates are compared as yyyy-MM-dd strings, so the time of day is ignored. A null date
        // becomes an empty string, matches no branch, and then the !! in the last branch throws
        // NullPointerException.
        if (convertDateToString(date) == convertDateToString(Calendar.getInstance().time)) {
            return "Today"
        } else if (convertDateToString(date) == convertDateToString(calendar1.time)) {
            return "Yesterday"
        } else if (convertDateToString(date) == convertDateToString(calendar2.time)) {
            return "Tomorrow"
        } else {
            // Any other day gives the full weekday name, the month abbreviation with a period and
            // the unpadded day, with no year.
            val formatter = SimpleDateFormat("EEEE, MMM. d", Locale.US)
            return formatter.format(date!!)
        }
    }


    /**
     * Changes the caller's Calendar in place by amount days (a negative amount goes back) and
     * stores the new time as the app-wide selected date. It returns formatDate's label, so amount
     * -1 applied to today gives "Yesterday". With a null Calendar the selected date is cleared to
     * null and formatDate throws.
     */
    fun incrementDecrementDate(calender: Calendar?, amount: Int): String {
        calender?.add(Calendar.DAY_OF_MONTH, amount)
        UserLoginDetails.userSelectedDate = calender?.time
        return formatDate(calender?.time)
    }

    /**
     * Any attached view in the window works here; the token identifies the window, so the view
     * does not need to be the focused field.
     */
    fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun openKeyboard(edit: EditText, context: Context) {
        // Focus is requested first because showSoftInput acts on the view that currently has input
        // focus.
        edit.requestFocus()
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Same conversion as formatDateToReadable, but with a period after the month abbreviation to
     * match usFormat; parse errors reach the caller as ParseException.
     */
    fun formatWeightDate(dateToFormat: String): String {
        val sourceFormat = SimpleDateFormat(API_DATE_FORMAT, Locale.US)
        val targetFormat = SimpleDateFormat("MMM. d, yyyy", Locale.US)
        val date = sourceFormat.parse(dateToFormat)
        return targetFormat.format(date!!)
    }


    /**
     * Unlike convertStringToDate, this reuses the shared apiFormat and reports any failure to
     * Flurry as an error event before it returns null.
     */
    fun parseDate(stringDate: String): Date? {
        return try {
            apiFormat.parse(stringDate)
        } catch (e: Exception) {
            FlurryAgent.onError("parseDate", "stringDate cannot be parsed", e)
            null
        }
    }

    /**
     * Formats with the shared usFormat in the device's default time zone.
     */
    fun formatUsDate(date: Date): String {
        return usFormat.format(date)
    }

    /**
     * Inverse of parseDate for dates at midnight, since both use the same shared formatter.
     */
    fun formatApiDate(date: Date): String {
        return apiFormat.format(date)
    }

    /**
     * Returns null when the Intent, its Uri or the external pictures directory is missing.
     * Otherwise it returns the absolute path of the jc-*.jpg copy. An IOException from creating
     * the temp file is not caught.
     */
    fun onSelectFromGalleryResult(context: Context, data: Intent?) : String? {
        data?.data?.let { selectedImageUri ->
            // The picked image is copied into a temp file in the app's external pictures directory.
            val picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            picturesDir?.let { storageDir ->
                val destinationFile = File.createTempFile(
                    "jc-",   /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
                )
                // use closes both streams even if copyTo throws. If the resolver returns no input
                // stream, the temp file stays empty but its path is still returned.
                FileOutputStream(destinationFile).use { outputStream ->
                    context.contentResolver.openInputStream(selectedImageUri)?.use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                return destinationFile.absolutePath
            }
        }
        return null
    }

    /**
     * Shows a bubble popup to the left of the tapped icon. When isJCFoodSub is true, the fixed
     * popup_jc_food layout is used. Otherwise popup_grocery_list is used and imageUrl is loaded
     * into it asynchronously with Picasso.
     */
    fun showGroceryPopUp(
        mContext: Context,
        imageUrl: String,
        popUp: ImageView,
        isJCFoodSub: Boolean
    ) {
        val bubbleLayout: BubbleLayout
        if (isJCFoodSub) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.popup_jc_food, null)
            bubbleLayout = view as BubbleLayout
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.popup_grocery_list, null)
            bubbleLayout = view as BubbleLayout

            Picasso
                .with(mContext)
                .load(imageUrl)
                .transform(RoundedCornersTransformation(5, 0))
                .into(bubbleLayout.findViewById(R.id.image_grocery),
                    object : Callback {
                        // Both outcomes hide the loading row, so it never stays on screen after a
                        // failed load.
                        override fun onSuccess() {
                            bubbleLayout.findViewById<LinearLayout>(R.id.ll_loading).visibility =
                                View.GONE
                        }

                        override fun onError() {
                            bubbleLayout.findViewById<LinearLayout>(R.id.ll_loading).visibility =
                                View.GONE
                        }
                    })
        }
        val bubblePopupWindow = BubblePopupHelper.create(mContext, bubbleLayout)
        // Width and heights are raw pixel values with no density scaling, so the bubble's physical
        // size differs between screens.
        bubblePopupWindow.setWidth(700)
        if (isJCFoodSub) {
            bubblePopupWindow.setHeight(340)
        } else {
            bubblePopupWindow.setHeight(470)
        }
        // Window coordinates: x puts the popup's right edge at the icon's left edge, and y centres
        // the popup on the icon. For example, an icon at (900, 400) with height 60 and a 700×470
        // popup gives x = 900 - 700 = 200 and y = 400 - 235 + 30 = 195.
        val location = IntArray(2)
        popUp.getLocationInWindow(location)
        // The arrow sits on the right side, centred, pointing back at the icon.
        bubbleLayout.setArrowDirection(ArrowDirection.RIGHT_CENTER)
        bubblePopupWindow.showAtLocation(
            popUp,
            Gravity.NO_GRAVITY,
            location[0] - bubblePopupWindow.width,
            location[1] - bubblePopupWindow.height / 2 + popUp.height / 2
        )
    }

    fun showInfoIconWhenCalorieValueIsHigher(
        mContext: Context,
        infoContent: String,
        popUp: ImageView
    ) {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.pop_up_info_higher_cal_value, null)
        val bubbleLayout = view as BubbleLayout
        // The text is set before the popup window is created, so the bubble opens already showing
        // infoContent; the height is fixed at 400 pixels.
        bubbleLayout.findViewById<TextView>(R.id.tv_info_content).text = infoContent
        val bubblePopupWindow = BubblePopupHelper.create(mContext, bubbleLayout)
        bubblePopupWindow.setHeight(400)
        val location = IntArray(2)
        popUp.getLocationInWindow(location)
        // The popup's width is WRAP_CONTENT (-2), so it opens at the icon's left edge (2px in),
        // with its top just below the icon.
        bubblePopupWindow.showAtLocation(
            popUp,
            Gravity.NO_GRAVITY,
            location[0] - bubblePopupWindow.width,
            location[1] + popUp.height
        )
    }

    /**
     * Gives null on ParseException after printing the stack trace. It reports nothing to Flurry
     * and builds a new formatter on every call. A parsed Date is midnight of that day in the
     * device time zone.
     */
    fun convertStringToDate(stringDate: String): Date? {
        val simpleDateFormat = SimpleDateFormat(API_DATE_FORMAT, Locale.US)
        var date: Date?
        try {
            val yyyyMMddFormat = simpleDateFormat
            date = yyyyMMddFormat.parse(stringDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            date = null
        }
        return date
    }

    /**
     * A null date gives an empty string instead of throwing.
     */
    fun convertDateToString(date: Date?): String {
        val simpleDateFormat = SimpleDateFormat(API_DATE_FORMAT, Locale.US)
        val dateInString: String? = date?.let { simpleDateFormat.format(it) }
        return dateInString ?: ""
    }
    /**
     * Title-less dialog showing the no_internet_available string. FEATURE_NO_TITLE is requested
     * before show(), because window features must be set before the content is created. Touching
     * outside does not close it, but the back button still does.
     */
    fun showNetworkAlert(mContext: Context) {
        val builderSingle = android.app.AlertDialog.Builder(mContext)
        builderSingle.setMessage(mContext.resources.getString(R.string.no_internet_available))
        builderSingle.setPositiveButton(
            "Ok"
        ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        val dialog = builderSingle.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * The string is handed to the package manager as a package name. The result is true only when
     * that package is installed and its ApplicationInfo marks it enabled; an unknown package
     * raises NameNotFoundException, which becomes false.
     */
    fun appInstalledOrNot(context: Context, uri: String): Boolean {
        val pm = context.packageManager
        var app_installed: Boolean
        app_installed = try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            val ai = pm.getApplicationInfo(uri, 0)
            ai.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return app_installed
    }

    /**
     * Opens a DatePickerDialog on selectedDate, treating selectedMonth as 1-based because the
     * dialog expects 0-based months. For example, selectedMonth 3 becomes 2, which the dialog
     * shows as March.
     */
    fun openDatePicker(callback: Callbacks, context: Context, selectedDate: SelectedCalenderDate) {
        val datePickerDialog = DatePickerDialog(
            context,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = month
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                callback.onDateSelected(calendar)
            },
            selectedDate.selectedYear,
            selectedDate.selectedMonth - 1,
            selectedDate.selectedDay
        )
        datePickerDialog.show()
    }

    /**
     * Same flow as openDatePicker, but the picker is capped at the current moment so no later day
     * can be chosen.
     */
    fun openDatePickerAddWeight(
        callback: Callbacks,
        context: Context,
        selectedDate: SelectedCalenderDate
    ) {
        val datePickerDialog = DatePickerDialog(
            context,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = month
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                callback.onDateSelected(calendar)
            },
            selectedDate.selectedYear,
            selectedDate.selectedMonth - 1,
            selectedDate.selectedDay
        )
        val datePicker = datePickerDialog.datePicker
        // Set before show(), so days after today are already disabled when the dialog opens.
        datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Turns an "HH:mm" string into a label: "07:05" gives "7hrs 5min", "00:30" gives "0hrs 30min",
     * and "12:00" gives "12hrs " with a trailing space, because empty minutes still get the
     * separator. Any parts after the second are ignored. With no colon, hrsMin[1] throws
     * IndexOutOfBoundsException.
     */
    fun getRejuvenationBarGraphTimeFormat(time: String): String {
        val hrsMin = time.split(":")
        var hrs = hrsMin[0]
        var min = hrsMin[1]
        hrs = if (hrs == "00") {
            "0hrs"
        } else if (hrs.startsWith("0")) {
            hrs.replace("0", "").toString() + "hrs"
        } else {
            "${hrs}hrs"
        }
        min = if (min == "00") {
            ""
        } else if (min.startsWith("0")) {
            min.replace("0", "").toString() + "min"
        } else {
            "${min}min"
        }
        return "$hrs $min"
    }

    /**
     * Strips a leading zero from the hours only when they are not "00": "07:30" becomes "7:30",
     * "00:45" stays "00:45", and the minutes are kept as given. Any exception, such as a value
     * without a colon, returns the input unchanged.
     */
    fun getNourishmentBlockTimeFormat(value: String): String {
        return try {
            val get = value.split(":")
            var hrs = get[0]
            val min = get[1]
            if (hrs != "00" && hrs.startsWith("0")) {
                hrs = hrs.replace("0", "")
            }
            "$hrs:$min"
        } catch (e: Exception) {
            e.printStackTrace()
            value
        }
    }


    fun isFutureDate(selfMonitorDate: String, context: Context, showToast: Boolean): Boolean {
        val selectedDate = convertStringToDate(selfMonitorDate)
        val cal = Calendar.getInstance()

        // Sending today through a yyyy-MM-dd string and back drops the time of day, so a same-day
        // input compares equal rather than earlier. An unparseable selfMonitorDate gives null, and
        // the !! below throws.
        val date = convertDateToString(cal.time)
        val currentDate = convertStringToDate(date)
        return if (selectedDate!!.compareTo(currentDate!!) > 0) {
            if (showToast)
            // The toast is optional, but the true result is returned either way, so callers can
            // block a future day without a message.
            showToast("You can’t track on a day in the future.", context)
           true
        } else {
            false
        }
    }

    /**
     * Implemented by callers of both date-picker helpers; onDateSelected receives a Calendar set
     * to the chosen day.
     */
    interface Callbacks {
        fun onDateSelected(calender: Calendar)
    }

   /**
    * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry. The
    * container is then replaced by a ServerErrorFragment carrying the message, and that step is
    * added to the back stack. Both operations are queued in this order. With a null
    * FragmentManager nothing is shown, though the fragment is still created.
    */
   fun navigateToServerErrorScreen(errorMessage : String , containerId: Int , fragmentManager: FragmentManager?) {
       fragmentManager?.popBackStack(null,
           FragmentManager.POP_BACK_STACK_INCLUSIVE);
       val serverErrorFragment : Fragment =  ServerErrorFragment.newInstance(errorMessage)
       fragmentManager?.beginTransaction()?.replace(containerId, serverErrorFragment)?.addToBackStack(null)
           ?.commit();
   }

    /**
     * Serialises the map as a JSON object with a new Gson instance on each call; the keys become
     * property names.
     */
    fun getStringFromHashMap(map: HashMap<String?, Any?>): String {
        return Gson().toJson(map).toString()
    }
    /**
     * Opens the system app-details screen for this package through a "package" Uri. No
     * FLAG_ACTIVITY_NEW_TASK is added, so the context must be one that can start an activity
     * directly, such as an Activity.
     */
    fun navigateToAppSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    /**
     * Unlike showNetworkAlert, setCancelable(false) also blocks the back button, so only Ok closes
     * this dialog.
     */
    fun showAlertMessageDialog(context: Context, message : String) {
        val builderSingle = android.app.AlertDialog.Builder(context)
        builderSingle.setMessage(message)
        (builderSingle
            .setPositiveButton("Ok"
        ) { dialog: DialogInterface, _: Int -> dialog.dismiss() })
        val dialog = builderSingle.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false);
        dialog.show()
    }

    /**
     * Signs out the stored user and wipes preferences, keeping only the tutorial flag and the user
     * image path. Those two values are read before clear() and written back after it. The sign-out
     * looks the user up by the stored Logged_User_Name, so it must run before the clear. A null
     * user pool throws at the !! before anything is cleared.
     */
    fun clearPreferencesData(context: Context, keyValueStorageApi: KeyValueStorageApi) {
        UserLoginDetails.rejuvenationRunningDuration = ""
        val tutorialShown = keyValueStorageApi.get("tutorialShown",false)
        val userImagePath = keyValueStorageApi.get("USERIMAGE_PATH","")!!
        val pool = UserLoginDetails.getAwsUserPool(context)!!
        pool.getUser(keyValueStorageApi.get("Logged_User_Name","")!!).signOut()

        keyValueStorageApi.clear()
        keyValueStorageApi.set("tutorialShown",tutorialShown)
        keyValueStorageApi.set("USERIMAGE_PATH",userImagePath)
        UserLoginDetails.userSelectedDate = null
        UserLoginDetails.userSession = null
    }

    /**
     * Confirms an edit of the start weight. Ok passes the item to onStartWeightEditAlertOkClick
     * with no connectivity check, and Cancel only dismisses. The message comes from
     * formatDateToReadable, so a malformed timeStamp throws before any dialog is built.
     */
    fun showStartWeightSwipeAlert(context: Context,  dailyWeightObj : DailyWeightListItem, callback : StartWeightAlertCallback) {
        val alert = android.app.AlertDialog.Builder(context)
        alert.setMessage("Editing weight  for "+ formatDateToReadable(dailyWeightObj.timeStamp)+" will update the start weight.")
        alert.setPositiveButton("ok") { dialogInterface, i ->
            callback.onStartWeightEditAlertOkClick(dailyWeightObj)
        }
        alert.setNegativeButton("cancel") { dialogInterface, i ->
            dialogInterface.dismiss()
        }
        var alertDialog : Dialog ?= alert.create()

        alertDialog?.dismiss()
        alertDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog?.setCanceledOnTouchOutside(false)
        if(!alertDialog!!.isShowing) {
            alertDialog.show()
        }
    }

    /**
     * Ok dismisses first, then rechecks connectivity. When offline, it shows the network alert and
     * returns without calling the callback; when online, it calls onDeleteWeightConsent. Cancel
     * only dismisses.
     */
    fun showRemoveWeightDialog(context: Context, dailyWeightListItem: DailyWeightListItem , callback : StartWeightAlertCallback) {
        val builderSingle = android.app.AlertDialog.Builder(context)
        builderSingle.setMessage(context.getString(R.string.delete_weight_from_log)+" "+formatDateToReadable(dailyWeightListItem.timeStamp)+" ?")
        builderSingle.setPositiveButton(
            "Ok"
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss();
            if(!isNetworkConnected(context)) {
                showNetworkAlert(context)
                return@setPositiveButton;
            }
           callback.onDeleteWeightConsent(dailyWeightListItem)

        }
        builderSingle.setNegativeButton(
            "Cancel"
        ) { dialog: DialogInterface, _: Int  ->  dialog.dismiss()};
        val dialog = builderSingle.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

   fun showWeightReplaceAlert(context: Context,
                              lastWeight : Float ,
                              currentWeight : String,
                              callback : HistoryWeightUpdateAlertCallback) {
        val builderSingle = android.app.AlertDialog.Builder(context)

        // currentWeight is parsed with toFloat() while the message is built, so a non-numeric
        // string throws NumberFormatException before the dialog exists. Floats print through
        // toString, so 150 appears as "150.0".
        builderSingle.setMessage("Are you sure you want to replace your weight on this day from "+lastWeight+" lbs to "+currentWeight.toFloat()+" lbs?")
        builderSingle.setPositiveButton(
            "Ok"
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss();
            if(!isNetworkConnected(context)) {
                showNetworkAlert(context)
                return@setPositiveButton;
            }
          // Reached only after Ok with a network connection; when offline, the network alert shows
          // instead and the callback is skipped.
          callback.onHistoryWeightEditClick()

        }
        builderSingle.setNegativeButton(
            "Cancel"
        ) { dialog: DialogInterface, _: Int ->
            callback.onHistoryListWeightEditCancelClick()
            dialog.dismiss()}
        val dialog = builderSingle.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
    interface ScaleWeightUpdateAlertCallback{
        fun onScaleWeightConfirmClick()
        fun onScaleWeightCancelClick()
    }
    /**
     * Implemented by callers of showWeightReplaceAlert and updateStartWeightAlert. The edit method
     * fires only after Ok with a network connection, and the cancel method fires on Cancel.
     */
    interface HistoryWeightUpdateAlertCallback{
        fun onHistoryWeightEditClick()
        fun onHistoryListWeightEditCancelClick()
    }

    /**
     * Same Ok and Cancel flow as showWeightReplaceAlert, but the caller supplies the full message.
     */
    fun updateStartWeightAlert(context: Context, message: String,
                               callback: HistoryWeightUpdateAlertCallback) {
        val builderSingle = android.app.AlertDialog.Builder(context)

        builderSingle.setMessage(message)
        builderSingle.setPositiveButton(
            "Ok"
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss();
            if(!isNetworkConnected(context)) {
                showNetworkAlert(context)
                return@setPositiveButton;
            }
            callback.onHistoryWeightEditClick()

        }
        builderSingle.setNegativeButton(
            "Cancel"
        ) { dialog: DialogInterface, _: Int ->
            callback.onHistoryListWeightEditCancelClick()
            dialog.dismiss()}
        val dialog = builderSingle.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Rounds to one decimal using the default locale: 72.46f gives "72.5", but a locale with a
     * decimal comma gives "72,5".
     */
    fun roundOfFloatValue(value : Float): String {
        return String.format("%.1f", value)
    }
}
