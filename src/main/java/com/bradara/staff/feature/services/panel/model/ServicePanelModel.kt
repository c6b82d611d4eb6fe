/*
 * Display data for one service panel entry: a name and a nullable icon of any type.
 */
package com.bradara.staff.feature.services.panel.model

data class ServicePanelModel(
    val name: String,
    val icon: Any?
)
