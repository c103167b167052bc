package com.fenvinex.jennycraigandroid.view.ui.home.settings

/**
 * Request codes for activity results; each value must stay distinct from the others.
 */
private const val TAKE_PICTURE = 1
private const val PICK_FROM_GALLERY = 12
private const val REQUEST_WEARABLE_OPTION_ACTIVITY=444
