@file:JvmName("SubMenuListItemKt")

package com.fenvinex.jennycraigandroid.model.api.response

// First week day flagged as selected ("1"), or null if none is
fun SubMenuListItem.selectedWeekItem() =
    weekDay.firstOrNull { it.isSelected == "1" }
