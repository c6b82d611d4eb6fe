// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which the registry does not serve: an ImageView that shows its image.
package com.github.chrisbanes.photoview

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * A plain image view with no pinch zoom or panning, unlike PhotoView.
 */
class PhotoView(context: Context) : AppCompatImageView(context)
