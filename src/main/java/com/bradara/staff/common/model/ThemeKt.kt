/*
 * Publishes the CHAMPIONS_LEAGUE theme instance as the shared default palette.
 */
@file:JvmName("ThemeKt")

package com.bradara.staff.common.model

val defaultTheme = League.CHAMPIONS_LEAGUE.theme
