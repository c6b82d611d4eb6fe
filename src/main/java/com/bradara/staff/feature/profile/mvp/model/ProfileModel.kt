/*
 * Holds the name that the profile screen shows, which may be null.
 */
package com.bradara.staff.feature.profile.mvp.model

data class ProfileModel(val name: String?)
