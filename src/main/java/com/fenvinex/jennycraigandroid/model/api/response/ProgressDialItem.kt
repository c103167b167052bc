package com.fenvinex.jennycraigandroid.model.api.response

/**
 * Only constructor properties count in equals, hashCode and copy; the change fields don't.
 */
data class ProgressDialItem(
    val mealType: String,
    var isChecked: Int,
    var isStartViewChecked: Int = 0
) {
    // Tracks the last explicitly changed value; setting it also updates isChecked
    var changeIsChecked: Int = isChecked
        set(value) {
            // Assigning isChecked directly leaves changeIsChecked stale.
            isChecked = value
            field = value
        }

    // Tracks the last explicitly changed value; setting it also updates isStartViewChecked
    var changeStartViewChecked: Int = isStartViewChecked
        set(value) {
            isStartViewChecked = value
            field = value
        }
}
