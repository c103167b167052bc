/*
 * Maps a self-monitor menu data response to its activity info, as a function object that can be
 * passed wherever such a mapper is expected.
 */
package com.fenvinex.jennycraigandroid.bridge

import com.fenvinex.jennycraigandroid.model.api.response.ActivityInfo
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorMenuDataResponse

private object ActivityInfoExtractor : (SelfMonitorMenuDataResponse) -> ActivityInfo {
    override fun invoke(response: SelfMonitorMenuDataResponse) = response.activityInfo
}
