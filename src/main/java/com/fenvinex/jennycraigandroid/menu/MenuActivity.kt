package com.fenvinex.jennycraigandroid.menu

/**
 * Private to this file, so the key is only usable here.
 */
private const val SCROLL_TO_WATER = "scroll_to_water"
