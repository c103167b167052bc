/*
 * Groups Activity entries with Goals and a Summary, which may be null.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.util.ArrayList

data class FitBitActivitiesResponse(
        val activities: ArrayList<Activity>,
        val goals: Goals,
        val summary: Summary?
)
