/*
 * Turns a paged list of contacts into RecyclerView rows and adds one footer row after the loaded
 * items. The footer shows a loading view, an error view or nothing, depending on lastItemMode.
 * PagedListAdapter supplies the items and the diffing through itemCallback. getItemCount adds the
 * footer row, getItemViewType marks the last position as the footer, and onBindViewHolder sends
 * each holder to its own binder. Clicks are passed to an optional OnClickListener together with
 * the holder's current adapter position.
 */
package com.bradara.staff.feature.services.contacts.mvp.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.contacts.mvp.model.ContactModel

class ContactListAdapter(val context: Context, private val theme: Theme)
    : PagedListAdapter<ContactModel, RecyclerView.ViewHolder>(itemCallback) {

    companion object {
        /**
         * Both checks use full equality, so an item whose fields change is treated as a different
         * item, not as the same item with new content.
         */
        private val itemCallback = object : DiffUtil.ItemCallback<ContactModel>() {
            override fun areItemsTheSame(oldItem: ContactModel, newItem: ContactModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ContactModel, newItem: ContactModel): Boolean {
                return oldItem == newItem
            }

        }

        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1

        /**
         * Allowed values for lastItemMode, which choose what the footer row shows.
         */
        const val LAST_ITEM_MODE_LOADING = 0
        const val LAST_ITEM_MODE_ERROR = 1
        const val LAST_ITEM_MODE_NONE = 2
    }

    var listener: OnClickListener? = null

    /**
     * The setter rebinds only the footer at itemCount - 1, and setting the current value again
     * does nothing.
     */
    var lastItemMode = LAST_ITEM_MODE_LOADING
        set(value) {
            if (value != field) {
                field = value
                notifyItemChanged(itemCount - 1)
            }
        }

    private val inflater = LayoutInflater.from(context)

    /**
     * The last position is always the footer; for example, 20 loaded items give itemCount 21, with
     * items at positions 0 to 19 and the footer at 20.
     */
    override fun getItemViewType(position: Int): Int =
            if (position != itemCount - 1) VIEW_TYPE_ITEM else VIEW_TYPE_LOADING

    // One extra row at the end for the loading/error footer
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        // With no loaded items there is no footer either, so neither the loading view nor the
        // error view appears for an empty list.
        return if (count > 0) count + 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType != VIEW_TYPE_ITEM) {
                val holder = ErrorViewHolder(inflater.inflate(
                        R.layout.paged_list_loading_item, parent, false) as ViewSwitcher)
                // A new footer starts on child 0, the loading view, until binding picks the child
                // for the current mode.
                holder.switcher.displayedChild = 0
                holder.errorTextView.setTextColor(theme.primaryColor)
                holder
            } else {
                ItemViewHolder(inflater.inflate(
                        R.layout.contacts_item_view, parent, false))
                        .also {
                            // Colours come from the theme alone and not from the item, so they are
                            // applied once when the holder is created and not on every bind.
                            paintWithTheme(it)
                        }
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            onBindItemViewHolder(holder, position)
        } else if (holder is ErrorViewHolder) {
            onBindErrorViewHolder(holder)
        }
    }

    private fun onBindItemViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem may return null for a position that is not loaded yet; the fields are then left
        // as they were, but the row click listener is still set.
        val model = getItem(position)

        model?.also {
            holder.contactName.text = it.name
            holder.contactPosition.text = it.position

            holder.phoneView.isEnabled = it.hasPhoneNumber
            // The listener and adapterPosition are read at click time, so the reported position
            // follows any moves made after binding.
            holder.phoneView.setOnClickListener { _ ->
                listener?.onPhoneClick(holder.adapterPosition)
            }


            (it.pictureUrl)?.takeIf { it.isNotEmpty() }
                    ?.also { pictureUrl ->
                        val options = RequestOptions()
                                .centerCrop()
                                .circleCrop()
                                .placeholder(R.drawable.ico_avatar_small)

                        Glide.with(context)
                                .load(Uri.parse(pictureUrl))
                                .apply(options)
                                .into(holder.profilePic)
                    } ?: run {
                // A null or empty URL clears any Glide request still pending on this recycled
                // view, so an earlier load cannot replace the placeholder avatar.
                Glide.with(context).clear(holder.profilePic)
                holder.profilePic.setImageResource(R.drawable.ico_avatar_small)
            }
        }

        holder.itemView.setOnClickListener {
            listener?.onItemClick(holder.adapterPosition)
        }
    }

    private fun onBindErrorViewHolder(holder: ErrorViewHolder) {
        holder.itemView.setOnClickListener {
            listener?.onErrorClick(holder.adapterPosition)
        }

        // LAST_ITEM_MODE_NONE hides the footer with GONE, but the row is still counted in
        // getItemCount.
        when (lastItemMode) {
            LAST_ITEM_MODE_LOADING -> {
                holder.itemView.visibility = View.VISIBLE
                holder.switcher.displayedChild = 0
            }
            LAST_ITEM_MODE_ERROR -> {
                holder.itemView.visibility = View.VISIBLE
                holder.switcher.displayedChild = 1
            }
            LAST_ITEM_MODE_NONE -> {
                holder.itemView.visibility = View.GONE
            }
        }
    }

    private fun paintWithTheme(viewHolder: ItemViewHolder) {
        viewHolder.apply {
            contactPosition.setTextColor(theme.primaryColorFade1)
            contactName.setTextColor(theme.primaryColor)
            // MULTIPLY tints the existing background drawables with the faded theme shades,
            // keeping their shapes.
            background.background.setColorFilter(PorterDuffColorFilter(
                    theme.primaryColorFade3, PorterDuff.Mode.MULTIPLY))
            profilePic.background.setColorFilter(PorterDuffColorFilter(
                    theme.primaryColorFade2, PorterDuff.Mode.MULTIPLY))
        }
    }

    interface OnClickListener {
        fun onItemClick(position: Int)

        fun onErrorClick(position: Int)

        fun onPhoneClick(position: Int)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val background: View = itemView.findViewById<View>(R.id.contact_view_background)
        val profilePic: ImageView = itemView.findViewById(R.id.contacts_profile_view)
        val contactPosition: TextView = itemView.findViewById(R.id.contact_position)
        val contactName: TextView = itemView.findViewById(R.id.contact_name)
        val phoneView: View = itemView.findViewById(R.id.contacts_phone_view)
    }

    /**
     * The footer layout's root is a ViewSwitcher, where child 0 is shown for loading and child 1
     * for error.
     */
    class ErrorViewHolder(val switcher: ViewSwitcher) : RecyclerView.ViewHolder(switcher) {
        val errorTextView: TextView = itemView.findViewById(R.id.error)
    }
}
