/*
 * Glide transformation that centre-crops a bitmap to a width-to-height ratio, no wider than the
 * source or target, with the ratio in the disk cache key.
 */
package com.bradara.staff.misc

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

class RatioBitmapTransformation(private val ratio: Float) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Ratio 1.5, a 1000x400 source and outWidth 800: min(1000, 400*1.5=600)=600, min(600,
        // 800)=600, height 600/1.5=400, so a 600x400 crop; outHeight is unused.
        val iWidth = minOf(
            minOf(
                toTransform.width.toFloat(),
                toTransform.height * ratio
            ).toInt(),
            outWidth
        )
        val iHeight = (iWidth / ratio).toInt()

        return TransformationUtils.centerCrop(pool, toTransform, iWidth, iHeight)
    }

    /**
     * The key must change whenever transform output changes, otherwise stale cached bitmaps are
     * reused. The ratio is part of the key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(4).putFloat(ratio).array())
    }

    companion object {
        private const val VERSION = 1
        /**
         * VERSION is part of the id, so changing it gives new cache keys.
         */
        private const val ID = "com.bradara.staff.misc.RatioBitmapTransformation.$VERSION"
        private val ID_BYTES = ID.toByteArray(CHARSET)
    }
}
