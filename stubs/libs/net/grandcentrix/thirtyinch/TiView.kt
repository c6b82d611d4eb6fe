// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch), which no registry serves: the members the app calls.
package net.grandcentrix.thirtyinch

/** Marks the interface a screen implements for its presenter. */
interface TiView
