/*
 * Slows a list's flings by dividing the requested fling velocity by a ratio before RecyclerView
 * handles it. The ratio starts at 1, so flings stay unchanged until a larger ratio is set.
 */
package com.bradara.staff.widget.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose flings are slowed down: the fling velocity is divided by the friction ratio
 * before the fling starts, so a ratio of 3 makes a fling travel about a third as fast.
 */
class FrictionedRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var frictionRatio = 1.0f

    /**
     * Ratios of 1 or less leave flings as they are.
     */
    fun setFrictionRatio(ratio: Float) {
        frictionRatio = if (ratio > 1.0f) ratio else 1.0f
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // A ratio of at least 1 can never raise a velocity. For example, 4500 at ratio 3 becomes
        // 1500, and toInt truncates toward zero, so 2 at ratio 3 becomes 0.
        return super.fling((velocityX / frictionRatio).toInt(), (velocityY / frictionRatio).toInt())
    }
}
