/*
 * Formats a Date as a 24-hour time such as 14:05, in the default time zone.
 */
package com.bradara.staff.misc

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.toHourAndMinutes(): String {
    return SimpleDateFormat("HH:mm", Locale.US).format(this)
}
