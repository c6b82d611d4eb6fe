/*
 * Holds a hotel's contact details, all non-null strings.
 */
package com.bradara.staff.feature.accommodationtimeline.data.parser

data class NestedHotelInfo(
	val phone: String,
	val email: String,
	val address: String,
	val postCode: String,
	val city: String,
	val country: String
)
