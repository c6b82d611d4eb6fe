/*
 * Reads the events list's cards off the screen as Card values, so a test can compare a whole list
 * with one assertEquals.
 */
package com.bradara.staff.feature.events

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.host.AppHost

/** One event card of the list as the user sees it. */
data class Card(val title: String, val status: String, val date: String, val dateColor: Int, val posterShown: Boolean)

/** The events list's cards, in list order. */
fun AppHost.cards(): List<Card> {
    val list = find("recycler_view") as RecyclerView
    /**
     * Only attached rows are children, and their child order can differ from adapter order, so
     * sorting by adapter position restores list order. Rows scrolled out of view are missing.
     */
    return (0 until list.childCount).map { list.getChildAt(it) }
            .sortedBy { list.getChildAdapterPosition(it) }
            .map { card ->
                val date = card.findViewById<TextView>(R.id.date)
                Card(card.findViewById<TextView>(R.id.title).text.toString(),
                        card.findViewById<TextView>(R.id.status).text.toString(),
                        date.text.toString(), date.currentTextColor,
                        card.findViewById<View>(R.id.poster).visibility == View.VISIBLE)
            }
}
