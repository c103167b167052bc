/*
 * Declares two callbacks, each taking a DailyWeightListItem: delete consent and the edit alert's
 * OK click.
 */
package com.fenvinex.jennycraigandroid.interfaces

import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem

interface StartWeightAlertCallback {
    fun onDeleteWeightConsent(dailyWeightListItem: DailyWeightListItem)
    fun onStartWeightEditAlertOkClick(dailyWeightListItem: DailyWeightListItem)
}
