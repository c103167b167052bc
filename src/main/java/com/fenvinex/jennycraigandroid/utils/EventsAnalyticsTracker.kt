/*
 * Sends each app event to two analytics services at once, Firebase Analytics and Flurry. Every
 * method builds a Firebase Bundle and, when the event has parameters, a HashMap with the same keys
 * and values for Flurry, then logs the same event name to both services. Most event names are
 * fixed strings, but some methods take the event name, or a parameter key, from the caller.
 * Firebase must be set up through initFirebase before any other method runs. Flurry is reached
 * through its static agent, which this object never sets up.
 */
package com.fenvinex.jennycraigandroid.utils

import android.content.Context
import android.os.Bundle
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * As a singleton, it holds one Firebase handle that every caller in the process shares, so it only
 * needs to be initialised once.
 */
object EventsAnalyticsTracker {

    /**
     * Each event method reads this field. Kotlin throws UninitializedPropertyAccessException if it
     * is read before initFirebase has assigned it.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Call this early, before any event method. Calling it again reassigns the field to whatever
     * getInstance returns.
     */
    fun initFirebase(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Sets the user id on both services and also logs a user_id event with the id under the key
     * "id". A single call therefore both tags later events and records the assignment itself.
     */
    fun setId(id: String) {
        val bundle = Bundle()
        bundle.putString("id", id)
        firebaseAnalytics.setUserId(id)
        firebaseAnalytics.logEvent("user_id", bundle)

        val param1 = HashMap<String, String>()
        param1["id"] = id
        FlurryAgent.setUserId(id)
        FlurryAgent.logEvent("user_id", param1)
    }

    /**
     * Firebase gets this event as login_event but Flurry gets it as login, so each service's
     * reports use a different name for it.
     */
    fun loginEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("login_event", bundle)

        FlurryAgent.logEvent("login")
    }

    fun signupEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("sign_up", bundle)

        FlurryAgent.logEvent("sign_up")
    }

    /**
     * The link string is stored under the fixed key "link" in both payloads. Example: "settings"
     * is logged as navigation_click with {link: settings}.
     */
    fun screenNavigationEvent(link: String) {
        val bundle = Bundle()
        bundle.putString("link", link)
        firebaseAnalytics.logEvent("navigation_click", bundle)

        val param1 = HashMap<String, String>()
        param1["link"] = link
        FlurryAgent.logEvent("navigation_click", param1)
    }

    fun smsCallEvent(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        firebaseAnalytics.logEvent("contact_click", bundle)

        val param1 = HashMap<String, String>()
        param1["action"] = action
        FlurryAgent.logEvent("contact_click", param1)
    }

    /**
     * The caller's startStop string becomes the parameter key, not a value. Example: ("start",
     * "08:00") logs nourishment_period with {start: 08:00}, and ("stop", "20:00") logs {stop:
     * 20:00}.
     */
    fun nourishmentLogTime(startStop: String, time: String) {
        val bundle = Bundle()
        bundle.putString(startStop, time)
        firebaseAnalytics.logEvent("nourishment_period", bundle)

        val param1 = HashMap<String, String>()
        param1[startStop] = time
        FlurryAgent.logEvent("nourishment_period", param1)
    }

    fun viewProgressEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("view_progress", bundle)

        FlurryAgent.logEvent("view_progress")
    }

    /**
     * Logs one caller-chosen key and value pair under the fixed name center_locator. The same
     * single-pair pattern is used by trackFoodItem and trackMilestoneEvent.
     */
    fun centerLocatorEvent(key: String, value: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        firebaseAnalytics.logEvent("center_locator", bundle)

        val param1 = HashMap<String, String>()
        param1[key] = value
        FlurryAgent.logEvent("center_locator", param1)
    }

    fun appKillEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("app_exit", bundle)

        FlurryAgent.logEvent("app_exit")
    }

    fun trackFoodItem(key: String, value: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        firebaseAnalytics.logEvent("track_foodItem", bundle)

        val param1 = HashMap<String, String>()
        param1[key] = value
        FlurryAgent.logEvent("track_foodItem", param1)
    }

    /**
     * All five values go under fixed keys. Both Bundle and HashMap are keyed, so the order of the
     * puts has no effect on what is sent.
     */
    fun selfMonitorEvent(menu: String, calorie: String, week: String, day: String, timestamp: String) {
        val bundle = Bundle()
        bundle.putString("menu", menu)
        bundle.putString("week", week)
        bundle.putString("calorie", calorie)
        bundle.putString("day", day)
        bundle.putString("timestamp", timestamp)
        firebaseAnalytics.logEvent("self_monitor", bundle)

        val param1 = HashMap<String, String>()
        param1["menu"] = menu
        param1["week"] = week
        param1["calorie"] = calorie
        param1["day"] = day
        param1["timestamp"] = timestamp
        FlurryAgent.logEvent("self_monitor", param1)
    }

    /**
     * The email argument is logged under the key "username", not "email", in the sign_up2 event.
     */
    fun preSignUpEvent(email: String) {
        val bundle = Bundle()
        bundle.putString("username", email)
        firebaseAnalytics.logEvent("sign_up2", bundle)

        val param1 = HashMap<String, String>()
        param1["username"] = email
        FlurryAgent.logEvent("sign_up2", param1)
    }

    /**
     * Logs the detailed sign-up step as sign_up1, with four fixed keys. The account-creation event
     * itself is sent separately by signupEvent as sign_up.
     */
    fun signUpDetailsEvent(username: String, startWeight: String, goalWeight: String, country: String) {
        val bundle = Bundle()
        bundle.putString("username", username)
        bundle.putString("start_weight", startWeight)
        bundle.putString("goal_weight", goalWeight)
        bundle.putString("country", country)
        firebaseAnalytics.logEvent("sign_up1", bundle)

        val param1 = HashMap<String, String>()
        param1["username"] = username
        param1["start_weight"] = startWeight
        param1["goal_weight"] = goalWeight
        param1["country"] = country
        FlurryAgent.logEvent("sign_up1", param1)

    }


    fun sharePdfEvent(startDate: String, endDate: String) {
        val bundle = Bundle()
        bundle.putString("start_date", startDate)
        bundle.putString("end_date", endDate)
        firebaseAnalytics.logEvent("share_PDF", bundle)

        val param1 = HashMap<String, String>()
        param1["start_date"] = startDate
        param1["end_date"] = endDate
        FlurryAgent.logEvent("share_PDF", param1)
    }

    /**
     * The event name comes entirely from the caller, and no parameters are sent.
     * progressTabChangeEvent and trackPdfEvents have the same body, so they differ only in what
     * the callers pass.
     */
    fun selfMonitorTabChangeEvent(eventName: String) {
        val bundle = Bundle()
        firebaseAnalytics.logEvent(eventName, bundle)

        FlurryAgent.logEvent(eventName)
    }

    /**
     * addWeightEvent and weightSaveEvent log separate names, add_weight and add_weight_save, so
     * opening the screen and saving can be counted apart. The measurement pair follows the same
     * pattern.
     */
    fun addWeightEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("add_weight", bundle)

        FlurryAgent.logEvent("add_weight")
    }

    fun weightSaveEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("add_weight_save", bundle)

        FlurryAgent.logEvent("add_weight_save")
    }

    fun addMeasurementsEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("add_measurements", bundle)

        FlurryAgent.logEvent("add_measurements")
    }

    fun saveMeasurementsEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("add_measurements_save", bundle)

        FlurryAgent.logEvent("add_measurements_save")
    }

    fun openHomeDashboardTabEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("homedashboard_tab", bundle)

        FlurryAgent.logEvent("homedashboard_tab")

    }

    fun openProgressTabEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("progress_tab", bundle)

        FlurryAgent.logEvent("progress_tab")

    }

    fun progressTabChangeEvent(eventName: String) {
        val bundle = Bundle()
        firebaseAnalytics.logEvent(eventName, bundle)

        FlurryAgent.logEvent(eventName)

    }

    fun openConnectTabEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("connect_tab", bundle)

        FlurryAgent.logEvent("connect_tab")
    }

    fun reachMilestoneEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("reach_milestone", bundle)

        FlurryAgent.logEvent("reach_milestone")
    }

    fun shareMilestoneEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("share_milestone", bundle)

        FlurryAgent.logEvent("share_milestone")
    }

    /**
     * Passing a new Bundle inline sends the same empty payload as building it in a local variable
     * first.
     */
    fun addWaterEvent() {
        firebaseAnalytics.logEvent("water_add", Bundle())

        FlurryAgent.logEvent("water_add")
    }

    fun editWaterEvent() {
        firebaseAnalytics.logEvent("water_edit", Bundle())

        FlurryAgent.logEvent("water_edit")
    }

    fun editMotivationEvent() {
        firebaseAnalytics.logEvent("motivation", Bundle())

        FlurryAgent.logEvent("motivation")
    }

    fun saveMotivationEvent() {
        firebaseAnalytics.logEvent("motivation_save", Bundle())

        FlurryAgent.logEvent("motivation_save")
    }

    /**
     * The value goes under the fixed key "track" in the quick_track event.
     */
    fun quickTrackEvent(value: String) {

        val bundle = Bundle()
        bundle.putString("track", value)
        firebaseAnalytics.logEvent("quick_track", bundle)

        val param1 = HashMap<String, String>()
        param1["track"] = value
        FlurryAgent.logEvent("quick_track", param1)
    }

    fun measurementScreenNavigateEvent() {
        firebaseAnalytics.logEvent("measurements_screen", Bundle())

        FlurryAgent.logEvent("measurements_screen")
    }

    fun openMoreTabEvent() {
        firebaseAnalytics.logEvent("more_tab", Bundle())

        FlurryAgent.logEvent("more_tab")
    }

    fun emailProgressEvent() {
        firebaseAnalytics.logEvent("email_progress", Bundle())

        FlurryAgent.logEvent("email_progress")
    }

    fun trackMilestoneEvent(key: String, value: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        firebaseAnalytics.logEvent("track_milestone", bundle)

        val param1 = HashMap<String, String>()
        param1[key] = value
        FlurryAgent.logEvent("track_milestone", param1)
    }

    /**
     * Here the key is used both as the event name and as the parameter key. Example:
     * ("dna_report", "opened") logs an event named dna_report with {dna_report: opened}.
     */
    fun trackDnaEvent(key: String, value: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        firebaseAnalytics.logEvent(key, bundle)

        val param1 = HashMap<String, String>()
        param1[key] = value
        FlurryAgent.logEvent(key, param1)
    }

    /**
     * This and the next two methods log fixed, parameterless names for opening a given document.
     * trackPdfEvents covers the same kind of event when the caller supplies the name.
     */
    fun freshAndFreePdfEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("fresh_and_free", bundle)

        FlurryAgent.logEvent("fresh_and_free")
    }

    fun visualCuesPdfEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("visual_cues", bundle)

        FlurryAgent.logEvent("visual_cues")
    }

    fun gettingStartedPdfEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("getting_started_guide", bundle)

        FlurryAgent.logEvent("getting_started_guide")
    }

    fun trackPdfEvents(name: String) {
        val bundle = Bundle()
        firebaseAnalytics.logEvent(name, bundle)

        FlurryAgent.logEvent(name)
    }

 /**
  * Event name, key and value all come from the caller, so this method can emit any
  * single-parameter event. Example: ("food_add", "meal", "lunch") logs food_add with {meal: lunch}
  * to both services.
  */
 fun trackFoodEvents(eventname: String, key: String, value: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        firebaseAnalytics.logEvent(eventname, bundle)

        val param1 = HashMap<String, String>()
        param1[key] = value
        FlurryAgent.logEvent(eventname, param1)
    }
}
