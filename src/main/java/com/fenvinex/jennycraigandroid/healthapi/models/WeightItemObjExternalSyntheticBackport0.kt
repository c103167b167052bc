/*
 * Declares an empty class with no members, visible only inside this module.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

internal class WeightItemObjExternalSyntheticBackport0
