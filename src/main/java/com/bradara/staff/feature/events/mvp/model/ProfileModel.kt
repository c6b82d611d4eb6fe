/*
 * Carries a single name value with data-class equality and copy.
 */
package com.bradara.staff.feature.events.mvp.model

data class ProfileModel(val name : String)
