/*
 * Builds colour animators that work on every API level, and resets a view's property-animator
 * interpolator to the platform default.
 */
package com.bradara.staff.misc

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.os.Build
import android.view.View

import androidx.annotation.ColorInt

object AnimatorUtils {

    /**
     * Animates a colour property of target through the given colours. Below Lollipop, the int
     * animator gets an ArgbEvaluator, so alpha, red, green and blue are interpolated separately
     * instead of the packed int as one number.
     */
    fun ofArgb(target: Any, propertyName: String, @ColorInt vararg values: Int): Animator {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator.ofArgb(target, propertyName, *values)
        } else {
            ObjectAnimator.ofInt(target, propertyName, *values).apply {
                setEvaluator(ArgbEvaluator())
            }
        }
    }

    /**
     * Same fallback for a target-less ValueAnimator whose animated value the caller reads.
     */
    fun ofArgb(@ColorInt vararg values: Int): ValueAnimator {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ValueAnimator.ofArgb(*values)
        } else {
            ValueAnimator.ofInt(*values).apply {
                setEvaluator(ArgbEvaluator())
            }
        }
    }

    /**
     * Filled lazily by clearInterpolator and stays null until its first call.
     */
    private var sDefaultInterpolator: TimeInterpolator? = null

    /**
     * Clears the interpolator by resetting it to the default interpolator of [ValueAnimator].
     */
    fun clearInterpolator(view: View) {
        if (sDefaultInterpolator == null) {
            sDefaultInterpolator = ValueAnimator().interpolator
        }
        view.animate().interpolator = sDefaultInterpolator
    }
}
