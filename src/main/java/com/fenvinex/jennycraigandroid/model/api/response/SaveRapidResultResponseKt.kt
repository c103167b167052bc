/*
 * JvmName lets Java call the extension below as
 * SaveRapidResultResponseKt.rapidResultItem(response).
 */
@file:JvmName("SaveRapidResultResponseKt")

package com.fenvinex.jennycraigandroid.model.api.response

/**
 * Passes arguments by position, so their order must match RapidResultItem's constructor.
 */
fun SaveRapidResultResponse.rapidResultItem() = RapidResultItem(
    rapidresult.rapidType,
    rapidresult.firstCalorieTime,
    rapidresult.lastCalorieTime,
    rapidresult.rejuvenationPeriod,
    nextDayfirstCalory,
    rapidresult.timeStamp
)
