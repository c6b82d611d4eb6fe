/*
 * Checks the Maps service: the locations that have a map, grouped under sticky venue headers
 * sorted by venue name, and the full-screen map that a tap opens. Headers are found by drawing the
 * list onto a canvas that records its text. The opened map is checked by the colour of one pixel
 * of its loaded image.
 */
package com.bradara.staff.feature.services.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.feature.services.openService
import com.bradara.staff.feature.services.texts
import com.bradara.staff.feature.services.views
import com.bradara.staff.host.AppHost
import com.github.chrisbanes.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapsTest {

    @Test
    fun locationsWithMapsUnderVenueHeadersOpenTheTappedMapFullScreen() {
        val host = AppHost().openService("Maps")
        // Staff Canteen has no map; sorted by venue name, while the server answers Stade Central's first.
        assertEquals(listOf("Media Centre", "Accreditation Centre", "Volunteer Lounge"), host.texts("location"))
        assertEquals(listOf("Arena Nord", "Stade Central"), headersDrawn(host.views("content_view").single() as RecyclerView))

        // Scrolls the list so the last location comes within reach before the tap.
        host.scroll("Media Centre", down = true).tap("Volunteer Lounge")
        // The top window's root is either the PhotoView itself or a view group holding one, which
        // is searched depth-first.
        val photo = host.windowRoots().last() as? PhotoView ?: host.windowRoots().last().let { root ->
            (root as android.view.ViewGroup).let { findPhoto(it) }
        }
        assertNotNull("full-screen map shown", photo)
        // The image arrives later, so this waits up to 40 rounds of 100 ms, about four seconds,
        // settling the host each round until a drawable is set.
        repeat(40) { if (photo!!.drawable == null) { Thread.sleep(100); host.settle() } }
        val bitmap = (photo!!.drawable as BitmapDrawable).bitmap
        // The mask keeps the red, green and blue bytes and drops alpha, so the pixel compares with
        // the 24-bit hash colour.
        assertEquals(colourOf("map-302.png"), bitmap.getPixel(1, 1) and 0xFFFFFF)
    }

    /**
     * Returns the first PhotoView in a depth-first walk, or null when the tree has none.
     */
    private fun findPhoto(v: android.view.View): PhotoView? = when (v) {
        is PhotoView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findPhoto(v.getChildAt(it)) }
        else -> null
    }

    /** The stand-in's one-colour map image for this file name. */
    private fun colourOf(name: String) = name.hashCode() and 0xFFFFFF

    /** The venue names the list draws over its rows (the sticky headers). */
    private fun headersDrawn(list: RecyclerView): List<String> {
        val drawn = ArrayList<String>()
        // Bitmap.createBitmap rejects a zero width or height, so a list not yet laid out still
        // gets a one-pixel canvas.
        val canvas = object : Canvas(Bitmap.createBitmap(list.width.coerceAtLeast(1), list.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)) {
            // Only this drawText overload is recorded; text sent through the other overloads is
            // not collected.
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn.add(text)
            }
        }
        // RecyclerView.draw runs its item decorations' onDrawOver after the rows, so text drawn
        // over the rows is caught here.
        list.draw(canvas)
        return drawn
    }
}
