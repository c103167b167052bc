/*
 * Pairs a new item list with the optional diff from the previous list.
 */
package com.fenvinex.jennycraigandroid.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fueled.reclaim.AdapterItem

internal class ListUpdate(val items: List<AdapterItem<*>>, val diffResult: DiffUtil.DiffResult? = null)
