package com.bradara.staff.feature.events

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.host.AppHost
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One event card of the list as the user sees it. */
data class Card(val title: String, val status: String, val date: String, val dateColor: Int, val posterShown: Boolean)

/** The events list's cards, in list order. */
fun AppHost.cards(): List<Card> {
    val list = find("recycler_view") as RecyclerView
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

/** Pulls the view down with a finger from its top, as a user pulls a list to refresh it. */
fun AppHost.pullDown(target: String): AppHost {
    val view = requireNotNull(find(target)) { "Nothing shown named $target" }
    val x = view.width / 2f
    val start = SystemClock.uptimeMillis()
    fun send(action: Int, step: Int) {
        val event = MotionEvent.obtain(start, start + step * 16L, action, x, 20f + step * 80f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
    send(MotionEvent.ACTION_DOWN, 0)
    for (step in 1..10) send(MotionEvent.ACTION_MOVE, step)
    send(MotionEvent.ACTION_UP, 10)
    // The spinner slides into place before the list is asked to refresh. Robolectric runs the
    // view's animation but, drawing nothing, never tells the view that it ended: tell it, as a
    // drawn frame does.
    val spinner = (view as ViewGroup).children.first { it.animation != null }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    settle()
    return this
}
