// Stand-in for Reclaim's BaseViewHolder: the view holder type of every Reclaim row.
package com.fueled.reclaim

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
