/*
 * One supported shipping carrier, with a name the dashboard matches case-insensitively against an
 * order's carrier and a tracking link that appends the number.
 */
package com.fenvinex.jennycraigandroid.main.home

import com.fenvinex.android.logic.viewmodel.home.DashboardContract

object FedEx : DashboardContract.SupportedCarrier {
    override val name: String = "FedEx"

    override fun trackingUrl(trackingNum: String): String {
        return "https://www.fedex.com/fedextrack/?tracknumbers=$trackingNum"
    }
}
