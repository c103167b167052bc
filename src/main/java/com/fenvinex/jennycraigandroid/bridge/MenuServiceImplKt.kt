/*
 * Declares menu constants: two date patterns, a sync-date key and a replay count private to this
 * file, and module-wide id and food-category lists.
 */
package com.fenvinex.jennycraigandroid.bridge

private const val API_DATE_FORMAT = "yyyy-MM-dd"

private const val UTC_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

private const val LAST_SYNC_DATE = "LAST_SYNC_DATE"

private const val REPLAY_COUNT = 1

internal val NOT_FOOD_IDS = listOf("0", "11111111", "22222222")

/**
 * The fruit and protein groups have no foodDB_add category, unlike the milk, vegetable and fat
 * groups.
 */
internal val MILK_TYPES = arrayOf("foodDB_add_Milks", "foodDB_grocery_Milks", "customUSR_grocery_Milks")

internal val FRUIT_TYPES = arrayOf("foodDB_grocery_Fruits", "customUSR_grocery_Fruits")

internal val VEGGIES_TYPES = arrayOf("foodDB_add_Vegetables", "foodDB_grocery_Vegetables", "customUSR_grocery_Vegetables")

internal val FAT_TYPES = arrayOf("foodDB_add_Fats", "foodDB_grocery_Fats", "customUSR_grocery_Fats")

internal val PROTEIN_TYPES = arrayOf("foodDB_grocery_Protein", "customUSR_grocery_Protein")
