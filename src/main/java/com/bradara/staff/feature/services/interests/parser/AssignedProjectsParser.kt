/*
 * Turns a JSON response into a list of AssignedProject values. parse walks the top-level object
 * and hands the "results" value to parseProjects, which loops over that array and calls
 * parseProject for each element. parseProject collects name and description and yields null when
 * no name was read, so that element is dropped. Unknown keys at both object levels are skipped,
 * and each loop closes its container with endObject or endArray once hasNext turns false.
 */
package com.bradara.staff.feature.services.interests.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.feature.services.interests.model.AssignedProject

class AssignedProjectsParser : AbstractJsonPullParser<List<AssignedProject>>() {

    override fun parse(
        reader: SimpleJsonReader,
        response: HttpResponse?
    ): List<AssignedProject> {

        // Stays empty when no "results" key is read; if "results" appears twice, the later array
        // replaces the earlier one.
        var projects : List<AssignedProject> = emptyList()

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

        return projects
    }

    private fun parseProjects(
        reader: SimpleJsonReader,
    ): List<AssignedProject> {

        val projects : MutableList<AssignedProject> = mutableListOf()

        reader.tryBeginArray {
            while(reader.hasNext()) {
                // A null from parseProject skips the element, so the list can be shorter than the
                // array, while keeping the array's order.
                parseProject(reader)?.also {
                    projects.add(it)
                }
            }
            reader.endArray()
        }

        return projects
    }

    private fun parseProject(
        reader: SimpleJsonReader,
    ): AssignedProject? {

        var name : String? = null
        var description : String? = null

        reader.tryBeginObject {
            while(reader.hasNext()) {
                when (reader.nextName()) {
                    "name" -> {
                        name = reader.optString()
                    }
                    "description" -> {
                        description = reader.optString()
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
        }

        // Only name is required and description may stay null; for example {"description":"x"}
        // gives null and is not added, while {"name":"A"} gives a project with a null description.
        return name?.let {
            AssignedProject(
                name = it,
                description = description
            )
        }
    }
}
