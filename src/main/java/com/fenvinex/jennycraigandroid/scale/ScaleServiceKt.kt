/*
 * Shared scan settings and intent keys: the timeout passed to each scan, the SCALE_EVENT extra and
 * its values, and the model list given to every scan.
 */
package com.fenvinex.jennycraigandroid.scale

import com.vtrump.vtble.VTModelIdentifier

internal const val SCAN_TIME_OUT = 30

const val SCALE_EVENT = "SCALE_EVENT"
const val SCALE_EVENT_ACTIVITY_START = "SCALE_EVENT_ACTIVITY_STARTED"
const val SCALE_EVENT_ACTIVITY_STOP = "SCALE_EVENT_ACTIVITY_STOP"

internal val supportedModels = arrayListOf(
    VTModelIdentifier(
        3.toByte(),
        3.toByte(),
        16.toByte(),
        0xFF.toByte()
    ),
)
