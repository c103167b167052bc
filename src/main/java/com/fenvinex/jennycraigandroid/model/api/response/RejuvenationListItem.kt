/*
 * Holds a rejuvenation period and timestamp; the change-named properties start from the
 * constructor values and copy each write into them.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class RejuvenationListItem(
        var rejuvenationPeriod: String,
        var timeStamp: String
){
    /**
     * Writes through this setter reach rejuvenationPeriod, so equals, hashCode and copy, which use
     * only constructor properties, see the new value.
     */
    var changeRejuvenationPeriod : String = rejuvenationPeriod
        set(value) { rejuvenationPeriod = value; field = value }
    var changeTimeStamp : String = timeStamp
        set(value) { timeStamp = value; field = value }
}
