/*
 * Holds a league's color palette: six base colors, supplied or defaulted, plus fade variants
 * derived from them on first read. The primary and secondary fades composite a translucent base
 * color over a fixed opaque background, which gives an opaque tint, while the light fades only
 * lower alpha and stay see-through. Only the six base colors travel through a Parcel, and the
 * fades are recomputed lazily on the rebuilt instance.
 */
package com.bradara.staff.common.model

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.ColorUtils.compositeColors
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

data class Theme(

    @ColorInt val primaryColor: Int,

    @ColorInt val primaryColorLight: Int,

    @ColorInt val secondaryColor1: Int =  Color.parseColor("#FFCD44"),

    @ColorInt val secondaryColor2: Int =  Color.parseColor("#23AA4A"),

    @ColorInt val secondaryColor3: Int =  Color.parseColor("#0061AF"),

    @ColorInt val secondaryColor4: Int =  Color.parseColor("#009FE3")

) : Parcelable {

    /**
     * Alpha 255*0.35 = 89.25 rounds to 89, so the primary color is mixed at about 35% over grey;
     * lazy with NONE computes once per instance without locking, so first reads should stay on one
     * thread.
     */
    @get:SuppressLint("RestrictedApi")
    @get:ColorInt val primaryColorFade1: Int by lazy(LazyThreadSafetyMode.NONE) {
        compositeColors(
            ColorUtils.setAlphaComponent(this.primaryColor, (255 * 0.35).roundToInt()),
            Color.parseColor("#B5B5B5")
        )
    }

    @get:SuppressLint("RestrictedApi")
    @get:ColorInt val primaryColorFade2: Int  by lazy(LazyThreadSafetyMode.NONE) {
        compositeColors(
            ColorUtils.setAlphaComponent(this.primaryColor, (255 * 0.07).roundToInt()),
            Color.parseColor("#C0C0C0")
        )
    }

    @get:SuppressLint("RestrictedApi")
    @get:ColorInt val primaryColorFade3: Int  by lazy(LazyThreadSafetyMode.NONE) {compositeColors(
            ColorUtils.setAlphaComponent(this.primaryColor, (255 * 0.02).roundToInt()),
            Color.parseColor("#DDDDDD")
        )
    }

    @get:SuppressLint("RestrictedApi")
    @get:ColorInt val primaryColorFade4: Int by lazy(LazyThreadSafetyMode.NONE) {
        compositeColors(
            ColorUtils.setAlphaComponent(this.primaryColor, (255 * 0.03).roundToInt()),
            Color.parseColor("#F6F6F6")
        )
    }

    /**
     * Unlike the fades above, no background is blended in, so the result keeps alpha 46 (255*0.18
     * = 45.9) and shows whatever it is drawn over.
     */
    @get:SuppressLint("RestrictedApi")
    @get:ColorInt val primaryColorLightFade1: Int by lazy(LazyThreadSafetyMode.NONE) { ColorUtils.setAlphaComponent(this.primaryColorLight, (255 * 0.18).roundToInt())
    }

    @get:SuppressLint("RestrictedApi")
    @get:ColorInt val primaryColorLightFade2: Int by lazy(LazyThreadSafetyMode.NONE) {ColorUtils.setAlphaComponent(this.primaryColorLight, (255 * 0.07).roundToInt())
    }

    /**
     * The white background makes this an opaque tint; 255*0.30 = 76.5 rounds up to 77.
     */
    @get:SuppressLint("RestrictedApi")
    @get:ColorInt val secondaryColor1Fade: Int by lazy(LazyThreadSafetyMode.NONE) {
        compositeColors(
            ColorUtils.setAlphaComponent(this.secondaryColor1, (255 * 0.30).roundToInt()),
            Color.WHITE
        )
    }

    @get:SuppressLint("RestrictedApi")
    @get:ColorInt val secondaryColor2Fade: Int by lazy(LazyThreadSafetyMode.NONE) {compositeColors(
            ColorUtils.setAlphaComponent(this.secondaryColor2, (255 * 0.13).roundToInt()),
            Color.WHITE
        )
    }

    @get:SuppressLint("RestrictedApi")
    @get:ColorInt val secondaryColor3Fade: Int by lazy(LazyThreadSafetyMode.NONE) {compositeColors(
            ColorUtils.setAlphaComponent(this.secondaryColor3, (255 * 0.20).roundToInt()),
            Color.WHITE
        )
    }


    /**
     * Reads the six ints in exactly the order writeToParcel writes them; reordering either side
     * would silently swap colors.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(primaryColor)
        parcel.writeInt(primaryColorLight)
        parcel.writeInt(secondaryColor1)
        parcel.writeInt(secondaryColor2)
        parcel.writeInt(secondaryColor3)
        parcel.writeInt(secondaryColor4)
    }

    /**
     * Zero because the parcel holds only ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable lookup needs a static field named CREATOR, and naming the companion CREATOR
     * provides it.
     */
    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            return Theme(parcel)
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }
}
