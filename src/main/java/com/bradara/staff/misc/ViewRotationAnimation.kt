/*
 * Spins a view 180 degrees around its own centre over 200 ms with deceleration, choosing the
 * direction from isOpened, and holds the end angle after the animation finishes.
 */
package com.bradara.staff.misc

import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation

object ViewRotationAnimation {

    fun rotate(v: View, isOpened: Boolean) {
        val setAnims = AnimationSet(true)
        setAnims.interpolator = DecelerateInterpolator()
        setAnims.fillAfter = true
        setAnims.isFillEnabled = true

        // When closed it turns from 0 to 180 degrees, when opened from 180 back to 0, so alternate
        // calls flip it back and forth.
        val rotation = if (!isOpened) {
            RotateAnimation(
                0.toFloat(), (180).toFloat(),
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            )
        } else {
            RotateAnimation(
                (180).toFloat(), 0.toFloat(),
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            )
        }
        rotation.duration = 200
        rotation.fillAfter = true
        setAnims.addAnimation(rotation) //add the animation to the AnimationSet

        v.startAnimation(setAnims)
    }
}
