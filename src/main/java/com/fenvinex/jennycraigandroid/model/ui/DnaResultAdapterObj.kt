/*
 * Pairs a key string with a value string for one DNA result entry.
 */
package com.fenvinex.jennycraigandroid.model.ui

data class DnaResultAdapterObj(val key: String, val value: String)
