/*
 * Bundles fifteen registration fields into a data class that Android can pass through a Parcel.
 * writeToParcel writes the fields in declaration order, and the secondary constructor reads them
 * back in that same order. The two sequences must change together, because a field added, dropped
 * or moved in only one shifts every later value. CREATOR lets the framework rebuild instances by
 * calling that constructor.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import android.os.Parcel
import android.os.Parcelable

data class RegisterUserRequest(
    val username: String?,
    val password: String?,
    val firstName: String?,
    val lastName: String?, val phone: String?, val jennyid: String?,
    val startingWeight: Float,
    val goalWeight: Float,
    val deviceType: String?,
    val deviceToken: String?,
        val purpose: String?,
    val motivation: String?, val purpose_reminder: Int,
    val motivation_reminder: Int,
    val country: String?
    ):Parcelable{
    /**
     * Reads strictly in write order, so swapping the two weight writes would swap startingWeight
     * and goalWeight on read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()) {
    }

    /**
     * Order pairs one-for-one with the constructor: six strings, two floats, four strings, two
     * ints, one string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phone)
        parcel.writeString(jennyid)
        parcel.writeFloat(startingWeight)
        parcel.writeFloat(goalWeight)
        parcel.writeString(deviceType)
        parcel.writeString(deviceToken)
        parcel.writeString(purpose)
        parcel.writeString(motivation)
        parcel.writeInt(purpose_reminder)
        parcel.writeInt(motivation_reminder)
        parcel.writeString(country)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR when unparcelling, so the companion needs this
     * name.
     */
    companion object CREATOR : Parcelable.Creator<RegisterUserRequest> {
        override fun createFromParcel(parcel: Parcel): RegisterUserRequest {
            return RegisterUserRequest(parcel)
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<RegisterUserRequest?> {
            return arrayOfNulls(size)
        }
    }
}
