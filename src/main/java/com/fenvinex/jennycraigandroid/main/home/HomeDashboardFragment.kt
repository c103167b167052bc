package com.fenvinex.jennycraigandroid.main.home

import com.fenvinex.jennycraigandroid.R
import java.text.SimpleDateFormat
import java.util.Locale

const val HOME_BOTTOM_SHEET = "HOME_BOTTOM_SHEET"

private const val EDIT_TIME_DIALOG = "edit_time_dialog"
private const val EDIT_START_TIME = "edit_start_time"
private const val EDIT_STOP_TIME = "edit_stop_time"
private const val TRACK_THOUGHTS_BACKGROUND = "https://cdn.example/images/grocery/AppCard-HowYouFeel.png"

/**
 * Locale.US keeps month abbreviations in English whatever the device language.
 */
internal val nextAppointmentDateFormat = SimpleDateFormat("MMM d", Locale.US)
/**
 * Fasting header uses ratio "0.9", the plain header "1".
 */
internal val activeBg = FastingBg(
    ratio = "0.9",
    drawable = R.drawable.dashboard_header_background_fasting
)
internal val inactiveBg = FastingBg(
    ratio = "1",
    drawable = R.drawable.dashboard_header_background
)
