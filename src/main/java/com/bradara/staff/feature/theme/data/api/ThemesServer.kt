/*
 * Fetches theme items for a list of event ids by calling ThemesApi and parsing the raw response
 * body with ThemeListResponseParser.
 */
package com.bradara.staff.feature.theme.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.theme.data.model.ThemeItem
import com.bradara.staff.feature.theme.data.parser.ThemeListResponseParser
import io.reactivex.Single
import okhttp3.OkHttpClient

class ThemesServer(private val baseUrl: String, client: OkHttpClient): AbstractServer<ThemesApi>(client, ThemesApi::class.java) {
    override fun getBaseUrl(): String = baseUrl

    fun getThemeItems(eventIds: List<Long>): Single<ListResponse<ThemeItem>> {
        // joinToString uses its default ", " separator, so ids [1, 2] are sent as "1, 2", and an
        // empty list is sent as an empty string.
        return api.getBrandingThemes(eventIds.joinToString())
            .parse(ThemeListResponseParser::class.java)
    }
}
