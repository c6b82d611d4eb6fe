/*
 * Binds a mixed list of Transport items to travel or transfer row views, choosing the row type for
 * each item and marking at most one row as highlighted. Replacing items redraws the whole list,
 * while changing the highlight redraws only the rows whose state changed.
 */
package com.bradara.staff.feature.transport.mvp.views

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.transport.mvp.models.TransferModel
import com.bradara.staff.feature.transport.mvp.models.Transport
import com.bradara.staff.feature.transport.mvp.models.TravelModel
import com.bradara.staff.widget.views.TransferItemView
import com.bradara.staff.widget.views.TravelItemView

class TransportListAdapter(val context: Context, val theme: Theme) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var items: List<Transport> = listOf()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  /**
   * -1 means no highlight. Moving the highlight from 2 to 5 rebinds rows 2 and 5, and setting 5
   * again rebinds only row 5.
   */
  var highlightedPosition = -1
    set(value) {
      val previous = field
      field = value
      if (previous != -1 && previous != value) notifyItemChanged(previous)
      if (value != -1) notifyItemChanged(value)
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      TRAVEL_TYPE ->
        TravelViewHolder(TravelItemView(context, theme))
      else ->
        TransferViewHolder(TransferItemView(context, theme))
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]

    when (holder) {
      is TravelViewHolder -> holder.travelItemView.bind(item as TravelModel, highlightedPosition == position)
      is TransferViewHolder -> holder.transferItemView.bind(item as TransferModel, highlightedPosition == position)
    }
  }

  override fun getItemViewType(position: Int): Int {
    // Any item that is not a TravelModel gets the transfer row, and onBindViewHolder then casts it
    // to TransferModel, so items must be one of these two types.
    return when (items[position]) {
      !is TravelModel -> TRANSFER_TYPE
      else -> TRAVEL_TYPE
    }
  }

  override fun getItemCount(): Int = items.size

  class TravelViewHolder(val travelItemView: TravelItemView) : RecyclerView.ViewHolder(travelItemView)
  class TransferViewHolder(val transferItemView: TransferItemView) : RecyclerView.ViewHolder(transferItemView)

  companion object {
    private const val TRAVEL_TYPE = 0
    private const val TRANSFER_TYPE = 1
  }
}
