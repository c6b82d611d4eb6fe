/*
 * Parses the "results" array of a JSON response into a list of Project values. parse finds
 * "results" and passes it to parseProjects, which gathers each element parsed by parseProject into
 * a set and then turns it into a list. parseProject reads name, externalId and description, and
 * needs both name and externalId to produce a Project. Elements missing either field are
 * discarded, and unrecognised keys are skipped at every level.
 */
package com.bradara.staff.feature.services.interests.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.feature.services.interests.model.Project
import com.bradara.staff.misc.safeLet

class ProjectParser : AbstractJsonPullParser<List<Project>>() {

    override fun parse(
        reader: SimpleJsonReader,
        response: HttpResponse?
    ): List<Project> {

        var projects : List<Project> = emptyList()

        reader.tryBeginObject {
            while(reader.hasNext()) {
                when (reader.nextName()) {
                    "results" -> {
                        projects = parseProjects(reader)
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
        }

        return projects.toList()
    }

    private fun parseProjects(
        reader: SimpleJsonReader,
    ): List<Project> {

        // Entries equal to one already added are kept once; mutableSetOf keeps insertion order, so
        // the returned list follows the array's order of first appearance.
        val projects : MutableSet<Project> = mutableSetOf()

        reader.tryBeginArray {
            while(reader.hasNext()) {
                parseProject(reader)?.also {
                    projects.add(it)
                }
            }
            reader.endArray()
        }

        return projects.toList()
    }

    private fun parseProject(
        reader: SimpleJsonReader,
    ): Project? {

        var name : String? = null
        var desc : String? = null
        var id : String? = null

        reader.tryBeginObject {
            while(reader.hasNext()) {
                when (reader.nextName()) {
                    "name" -> {
                        name = reader.tryString()
                    }
                    "externalId" -> {
                        id = reader.tryString()
                    }
                    "description" -> {
                        desc = reader.tryString()
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
        }

        // externalId becomes the third constructor argument and the possibly null description the
        // second; for example {"name":"A","externalId":"7"} yields Project("A", null, "7").
        return safeLet(
            name,
            id
        ) { projectName, integrationId ->
            Project(
                projectName,
                desc,
                integrationId
            )
        }
    }
}
