// Plain stand-in for Google Analytics (play-services-analytics, whose impl the registry refused).
package com.google.android.gms.analytics

object HitBuilders {

    class EventBuilder {
        private val hit = mutableMapOf("&t" to "event")

        fun setCategory(category: String) = apply { hit["&ec"] = category }

        fun setAction(action: String) = apply { hit["&ea"] = action }

        fun setLabel(label: String) = apply { hit["&el"] = label }

        /**
         * Gives its live map; Google Analytics returns a copy.
         */
        fun build(): Map<String, String> = hit
    }

    class ScreenViewBuilder {
        fun build(): Map<String, String> = mapOf("&t" to "screenview")
    }
}
