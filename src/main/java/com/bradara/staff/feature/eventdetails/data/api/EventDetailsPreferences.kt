/*
 * Singleton that stores one millisecond timestamp per venue ID for accreditation and for uniform
 * entries, and persists each map as JSON in a private SharedPreferences file through Gson. Every
 * add, remove and same-day check first reloads its map from storage into memory, then reads or
 * changes it, and writes the whole map back with apply(). init must run before those calls because
 * they read the lateinit context. isItemAddedAndBefore and isSameDay never touch the context.
 * isItemAddedAndBefore reads only the in-memory maps, so it sees stored entries only after an
 * earlier call in this process has loaded that map.
 */
package com.bradara.staff.feature.eventdetails.data.api

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Calendar
import java.util.Date

object EventDetailsPreferences {

    private const val ACCRED_PREFS: String = "ACCRED_PREFS"
    private const val UNIFORM_PREFS: String = "UNIFORM_PREFS"
    private const val EVENT_DETAILS_FILE: String = "EVENT_DETAILS_FILE"

    /**
     * In-memory copies keyed by venue ID, holding the stored time. Both start empty and are
     * refilled whenever the matching preference is read.
     */
    private val accreds: MutableMap<Long, Long> = mutableMapOf()
    private val uniforms: MutableMap<Long, Long> = mutableMapOf()

    lateinit var context: Context

    /**
     * Keeps the application context rather than the one passed in, so the singleton does not hold
     * on to a shorter-lived context such as an Activity.
     */
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * The reload matters because the map is empty in a fresh process; skipping it would overwrite
     * the stored JSON with only this entry. A second add for the same venue replaces the earlier
     * time.
     */
    fun addAccreditation(venueId: Long, startTime: Long) {
        this.getAccreditations(context)

        accreds[venueId] = startTime

        val prefs = context.getSharedPreferences(EVENT_DETAILS_FILE, Context.MODE_PRIVATE)
        prefs.edit().putString(ACCRED_PREFS, Gson().toJson(accreds)).apply()
    }

    fun removeAccreditation(venueId: Long) {
        this.getAccreditations(context)

        accreds.remove(venueId)

        val prefs = context.getSharedPreferences(EVENT_DETAILS_FILE, Context.MODE_PRIVATE)
        prefs.edit().putString(ACCRED_PREFS, Gson().toJson(accreds)).apply()
    }

    fun addUniform(venueId: Long, startTime: Long) {
        this.getUniforms(context)

        uniforms[venueId] = startTime

        val prefs = context.getSharedPreferences(EVENT_DETAILS_FILE, Context.MODE_PRIVATE)
        prefs.edit().putString(UNIFORM_PREFS, Gson().toJson(uniforms)).apply()
    }

    fun removeUniform(venueId: Long) {
        this.getUniforms(context)

        uniforms.remove(venueId)

        val prefs = context.getSharedPreferences(EVENT_DETAILS_FILE, Context.MODE_PRIVATE)
        prefs.edit().putString(UNIFORM_PREFS, Gson().toJson(uniforms)).apply()
    }

    /**
     * True only if the stored time for venueId falls on the same calendar day as timeToCheck.
     * Returns false when the venue has no entry.
     */
    fun isAccreditationRetrieved(venueId: Long, timeToCheck: Long): Boolean {
        this.getAccreditations(context)

        for (key in accreds.keys.iterator()) {
            if (key == venueId) {
                accreds[key]!!.run {
                    if (isSameDay(this, timeToCheck)) return true
                }
            }
        }

        return false
    }

    fun isUniformRetrieved(venueId: Long, timeToCheck: Long): Boolean {
        this.getUniforms(context)

        for (key in uniforms.keys.iterator()) {
            if (key == venueId) {
                uniforms[key]!!.run {
                    if (isSameDay(this, timeToCheck)) return true
                }
            }
        }

        return false
    }

    /**
     * Type 20 reads the accreditation map and 30 the uniform map; any other type gives false. A
     * missing key yields 0, which the range excludes, so the result is true only for a stored time
     * from 1 to startTime - 1. For example, stored 500 with startTime 1000 gives true, and stored
     * 1000 gives false.
     */
    fun isItemAddedAndBefore(key: Long, type: Int, startTime: Long): Boolean {
        return when (type) {
            20 -> {
                val retrievedTime: Long = accreds[key] ?: 0
                (retrievedTime in 1 until startTime)
            }
            30 -> {
                val retrievedTime: Long = uniforms[key] ?: 0
                (retrievedTime in 1 until startTime)
            }
            else -> false
        }
    }

    /**
     * When nothing is stored, the in-memory map is left as it is rather than cleared. Otherwise it
     * is replaced wholesale by the decoded JSON.
     */
    private fun getAccreditations(context: Context): Map<Long, Long> {
        val prefs = context.getSharedPreferences(EVENT_DETAILS_FILE, Context.MODE_PRIVATE)
        prefs.getString(ACCRED_PREFS, null)?.let {
            accreds.clear()

            val gosn = Gson()
            accreds.putAll(gosn.fromJson(it))
        }
        return accreds
    }

    private fun getUniforms(context: Context): Map<Long, Long> {
        val prefs = context.getSharedPreferences(EVENT_DETAILS_FILE, Context.MODE_PRIVATE)
        prefs.getString(UNIFORM_PREFS, null)?.let {
            uniforms.clear()

            val gosn = Gson()
            uniforms.putAll(gosn.fromJson(it))
        }
        return uniforms
    }

    /**
     * @param time1 - Milliseconds, time to compare
     * @param time2 - Milliseconds, time to compare
     * @return true if the time is at the same day
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        // Year and day-of-year are compared in the default time zone that Calendar.getInstance
        // uses. So 23:30 and 00:30 the next day give false even though they are an hour apart.
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar1.time = Date(time1)
        calendar2.time = Date(time2)

        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR))
    }
}

/**
 * The reified type lets Gson decode to a parameterized type such as Map<Long, Long>; the anonymous
 * TypeToken subclass keeps the type arguments that erasure would otherwise drop.
 */
inline fun <reified T> Gson.fromJson(json: String) = fromJson<T>(json, object : TypeToken<T>() {}.type)
