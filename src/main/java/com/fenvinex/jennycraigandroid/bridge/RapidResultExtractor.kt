/*
 * Maps a used-menu response to its rapidresult item as a function object; the result may be null,
 * so callers must handle that case.
 */
package com.fenvinex.jennycraigandroid.bridge

import com.fenvinex.jennycraigandroid.model.api.response.RapidResultItem
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorUsedMenuResponse

private object RapidResultExtractor : (SelfMonitorUsedMenuResponse) -> RapidResultItem? {
    override fun invoke(response: SelfMonitorUsedMenuResponse) = response.rapidresult
}
