package com.fenvinex.jennycraigandroid.widgets

/**
 * Angles are in degrees; the _DP sizes are density-independent pixels.
 */
private const val START_ANGLE = 180f
private const val ROTATION_DEGREE = 180f
private const val SWEEP_ANGLE = 180f
private const val MAX_ANGLE = 180f
private const val ICON_INDICATOR_SIZE_DP = 20f
private const val INDICATOR_SIZE_DP = 35f
private const val ARC_STROKE_WIDTH_DP = 3f
