/*
 * Shows each MapModel as a row with an image loaded by Glide and a location label tinted with the
 * theme's primary color. ListAdapter compares old and new lists using itemCallback and then
 * rebinds only the rows that changed. A click on a row sends its current adapter position to the
 * OnClickListener given to the constructor.
 */
package com.bradara.staff.feature.services.maps.mvp.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.maps.mvp.model.MapModel
import com.bradara.staff.misc.RatioBitmapTransformation

class MapsAdapter internal constructor(val context: Context, private val listener: OnClickListener, private val theme: Theme) : ListAdapter<MapModel, MapsAdapter.ViewHolder>(itemCallback) {

    interface OnClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView
        val location: TextView

        init {
            imageView = itemView.findViewById(R.id.map) as ImageView
            location = itemView.findViewById(R.id.location) as TextView
        }
    }

    companion object {
        /**
         * Both checks use equals. A MapModel whose fields change therefore counts as a removed row
         * plus an inserted row, not as an update to the same row.
         */
        private val itemCallback = object : DiffUtil.ItemCallback<MapModel>() {
            override fun areItemsTheSame(oldItem: MapModel, newItem: MapModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: MapModel, newItem: MapModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.fragment_service_maps_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Inside apply, imageUrl and locationName refer to the bound MapModel.
        getItem(position)?.apply {

            applyTheme(holder)

            // 16 / 9f is computed in floating point and gives about 1.778. Written as 16 / 9,
            // integer division would give 1.
            val options = RequestOptions().transform(RatioBitmapTransformation(16 / 9f))

            Glide.with(context).load(imageUrl).apply(options).into(holder.imageView)

            holder.location.text = locationName
        }

        // The position is read when the click happens, not when the row is bound, so it stays
        // correct after rows move. It can be RecyclerView.NO_POSITION, which the listener has to
        // handle.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.adapterPosition) }
    }

    private fun applyTheme(holder: ViewHolder) {
        holder.location.setTextColor(theme.primaryColor)
    }
}
