/*
 * Combines event sending and screen sending into one tagging contract, and holds the string
 * constants callers pass to it. Category names are in the companion object, screen names in
 * Screen, and action names in Action. All of them are plain strings, so sendEvent does not check
 * that a category and an action belong together.
 */
package com.bradara.staff.standardtaggingplan.common

interface StandardTaggingPlan: SendEventTaggingPlan, SendScreenTaggingPlan {

    /**
     * Because MainCategory is the companion, its constants can be reached as
     * StandardTaggingPlan.LOGIN without naming the object.
     */
    companion object MainCategory {
        const val ACCOMMODATION = "accommodation"
        const val ACTIVITY_DETAILS = "activity_details"
        const val ACTIVITY_PLAN = "activity_plan"
        const val CONTACT_DETAILS = "contact_details"
        const val CONTACT_LIST = "contact_list"
        const val EVENTS_LIST = "events_list"
        const val LOGIN = "login"
        const val PROFILE = "profile"
        const val OPENING_HOURS = "opening_hours"
        const val ERROR = "error"
    }

    /**
     * Some screen values equal category values, such as accommodation and activity_plan. However,
     * CONTACTS_LIST here is "contacts_list", while CONTACT_LIST in MainCategory is "contact_list".
     */
    object Screen{
        const val ACCOMMODATION = "accommodation"
        const val ACTIVITY_PLAN = "activity_plan"
        const val CONTACTS_LIST = "contacts_list"
        const val RADIO_CHANNELS = "radio_channels"
        const val SERVICES = "service_panel"
        const val EVENTS = "events_list"
        const val ACCREDITATION = "accreditation"
        const val TRANSPORT = "transport"
        const val MAPS = "maps"
        const val WIFI = "wifi"
    }

    object Action {
        // Login
        const val LOGIN_CLICK = "login_click"
        const val LOGOUT_CLICK = "logout_click"

        // Contact details
        const val START_CALL_CLICK = "contact_details_call_click"
        const val SEND_MAIL_CLICK = "contact_details_email_click"
        const val SEND_MESSAGE_CLICK = "contact_details_message_click"
        /**
         * Unlike its neighbours, this constant's name ends in CLICKED, though its value still ends
         * in _click.
         */
        const val SEND_TEAMS_CLICKED = "contact_details_teams_click"
        const val DETAILS_CONTACT_CLICK = "contact_details_click"

        // activity_plan
        const val ACTIVITY_CLICK = "activity_click"

        // contact list
        const val CONTACT_LIST_SEARCH = "contact_list_search"

        // opening hours
        const val OPENING_HOURS_SEARCH = "opening_hours_search"
        const val OPENING_HOURS_CLICK = "opening_hours_click"

        // events list
        const val EVENT_CLICK = "event_click"

        // accommodation
        const val ACCOMMODATION_START_CALL_CLICK = "accommodation_call_click"
        const val ACCOMMODATION_SEND_MAIL_CLICK = "accommodation_email_click"
        const val ACCOMMODATION_GET_DIRECTIONS_CLICK = "accommodation_direction_click"

        // activity_details
        const val GET_DIRECTIONS_CLICK = "activity_directions_click"
        const val ADD_TO_CALENDAR_CLICK = "activity_add_calendar_click"
        const val MARK_AS_DONE_CLICK = "activity_mark_done_click"

        // Errors
        const val ERROR_THROWN = "error_thrown"
    }
}
