/*
 * Immutable request body that bundles a confirmation flag, profile and contact details, non-null
 * Float starting and goal weights, the device type and token, and Int-typed reminder, newsletter
 * and sonicLogic settings; nullable fields may be left unset.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class ConfirmAwsUserRequest(val isConfirm:Boolean,val firstName:String?,val lastName:String?,val phone:String?,
                                 val jennyid:String?,val startingWeight:Float,val goalWeight:Float,val deviceType:String,
                                 val deviceToken:String?,val userType:String,val timeStamp:String,val  startingWeightDate:String?
                                 ,val country:String?,val purpose:String?,val motivation:String?,val purpose_reminder:Int,val motivation_reminder:Int,val newsletter:Int,val sonicLogic:Int)
