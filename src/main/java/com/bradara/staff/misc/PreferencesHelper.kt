/*
 * Stores small app settings in one private preferences file: a lazily created install id, a
 * push-token flag, venue choices per event, preferred project ids and a conditions flag. Lists are
 * kept as Gson JSON strings, so each change reads the whole value, edits it in memory and writes
 * it back with apply, which updates the in-memory copy at once and saves to disk in the
 * background.
 */
package com.bradara.staff.misc

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.misc.model.VenueSelectionPreferenceModel
import java.util.UUID

class PreferencesHelper(context: Context, private val gson: Gson) {

    private val prefs: SharedPreferences = context.getSharedPreferences("app-preferences", Context.MODE_PRIVATE)

    companion object {
        private const val VENUES_PREFERENCE = "venues"
        private const val PREFERRED_PROJECTS = "PREFERRED_PROJECTS"
        const val MUST_SEND_PUSH_TOKEN = "MUST_SEND_PUSH_TOKEN"
        private const val CONDITIONS_ACCEPTED = "conditions_accepted"
    }

    private val _keyAppId = "keyAppId"

    private var _appId: String?
        get() = prefs.getString(_keyAppId, null)
        set(value) = prefs.edit().putString(_keyAppId, value).apply()

    /**
     * The first read with nothing stored creates a random UUID and saves it, so later reads return
     * that same id until the setter replaces it.
     */
    var appId: String
        get() = _appId
            ?: run {
                val id = UUID.randomUUID().toString()
                _appId = id
                id
            }
        set(value) = prefs.edit().putString(_keyAppId, value).apply()

    /**
     * Defaults to true, so the token counts as unsent until false is stored.
     */
    var mustSendPushToken: Boolean
        get() = prefs.getBoolean(MUST_SEND_PUSH_TOKEN, true)
        set(value) = prefs.edit().putBoolean(MUST_SEND_PUSH_TOKEN, value).apply()

    /**
     * Keeps one entry per event id in a JSON array; a found entry is edited in place, which
     * reaches the written array because toMutableList copies the list but shares its elements.
     */
    fun saveVenuePreference(eventId: Long, myVenueModel: MyVenueModel) {
        val venuesPreference = prefs.getString(VENUES_PREFERENCE, "[]")
        val venuesSelectionPreference =
            gson.fromJson<List<VenueSelectionPreferenceModel>>(
                venuesPreference,
                object : TypeToken<List<VenueSelectionPreferenceModel>>() {}.type
            ).toMutableList()
        val eventPreference = venuesSelectionPreference.find { it.eventId == eventId }

        if (eventPreference != null) {
            eventPreference.myVenueModels.removeWhen {
                it.venueId == myVenueModel.venueId
            } // Removing if already present
            // Appending after the removal leaves the saved venue last in that event's list.
            eventPreference.myVenueModels.add(myVenueModel)
        } else {
            venuesSelectionPreference.add(
                VenueSelectionPreferenceModel(
                    eventId,
                    mutableListOf(myVenueModel)
                )
            )
        }

        prefs.edit()
            .putString(VENUES_PREFERENCE, gson.toJson(venuesSelectionPreference))
            .apply()

    }


    /**
     * Returns the event's saved venues, or an empty list when no entry matches.
     */
    fun getListOfVenues(eventId: Long): List<MyVenueModel> {
        val venuesPreference = prefs.getString(VENUES_PREFERENCE, "[]")
        val venuesSelectionPreference =
            gson.fromJson<List<VenueSelectionPreferenceModel>>(
                venuesPreference,
                object : TypeToken<List<VenueSelectionPreferenceModel>>() {}.type
            )
        val eventPreference = venuesSelectionPreference.find { it.eventId == eventId }

        return eventPreference?.myVenueModels ?: emptyList()
    }

    /**
     * With no key stored, the empty default makes Gson return null, hence the nullable type; both
     * writers below treat null as an empty list.
     */
    fun getPreferredProjects(): List<String>? {
        return prefs.getString(PREFERRED_PROJECTS, "")
            .let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }
    }

    /**
     * Adds the id when absent and removes it when present: with ["a","b"] stored, toggling "a"
     * leaves ["b"] and toggling "c" gives ["a","b","c"].
     */
    fun togglePreferredProject(projectId: String) {
        val oldProjects = getPreferredProjects()

        val newProjects = oldProjects?.toMutableList() ?: mutableListOf()

        if (newProjects.contains(projectId))
            newProjects.remove(projectId)
        else
            newProjects.add(projectId)

        prefs.edit().putString(PREFERRED_PROJECTS, gson.toJson(newProjects)).apply()
    }

    /**
     * Unlike the toggle this never removes, and the contains check keeps an id from being stored
     * twice.
     */
    fun savePreferredProject(projectId: String) {
        val oldProjects = getPreferredProjects()

        val newProjects = oldProjects?.toMutableList() ?: mutableListOf()

        if (!newProjects.contains(projectId))
            newProjects.add(projectId)

        prefs.edit().putString(PREFERRED_PROJECTS, gson.toJson(newProjects)).apply()
    }

    fun clearPreferredProjects() {
        prefs.edit().remove(PREFERRED_PROJECTS).apply()
    }

    fun hasAcceptedConditions(): Boolean {
        return prefs.getBoolean(CONDITIONS_ACCEPTED, false)
    }

    fun saveConditionsAccepted() {
        prefs.edit().putBoolean(CONDITIONS_ACCEPTED, true).apply()
    }
}
