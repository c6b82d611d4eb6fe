/*
 * Joins ThirtyInch's TiView with the app's BaseView into one contract for every event-details
 * screen.
 */
package com.bradara.staff.feature.eventdetails.mvp.view

import com.bradara.staff.common.lse.BaseView

import net.grandcentrix.thirtyinch.TiView

interface BaseEventDetailsView: TiView, BaseView
