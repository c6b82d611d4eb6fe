/*
 * Overloads of safeLet take from two to twelve nullable values, and a receiver form takes four.
 * Each passes the values to the block smart-cast to non-null types when none of them is null. The
 * bounds T : Any let the block declare non-null parameters, so it needs no ?. or !!. The result is
 * the block's value, or null when any argument is null. The block's return type R may itself be
 * nullable, so a null result doesn't show which of the two cases happened.
 */
package com.bradara.staff.misc

// Runs the block with every value when none of them is null; otherwise returns null without running it.

fun <T1 : Any, T2 : Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? =
        if (p1 != null && p2 != null) block(p1, p2) else null

/**
 * The checks are chained with &&, so testing stops at the first null. The caller has already
 * evaluated every argument either way.
 */
fun <T1 : Any, T2 : Any, T3 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R): R? =
        if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

/**
 * For example, safeLet(a, null, c, d) { ... } returns null and never enters the block.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R): R? =
        if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5) -> R): R? =
        if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(p1, p2, p3, p4, p5) else null

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, p6: T6?, block: (T1, T2, T3, T4, T5, T6) -> R): R? =
        if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null && p6 != null) block(p1, p2, p3, p4, p5, p6) else null

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, p6: T6?, p7: T7?, block: (T1, T2, T3, T4, T5, T6, T7) -> R): R? =
        if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null && p6 != null && p7 != null) block(p1, p2, p3, p4, p5, p6, p7) else null

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, T8 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, p6: T6?, p7: T7?, p8: T8?, block: (T1, T2, T3, T4, T5, T6, T7, T8) -> R): R? =
        if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null && p6 != null && p7 != null && p8 != null) block(p1, p2, p3, p4, p5, p6, p7, p8) else null

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, T8 : Any, T9 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, p6: T6?, p7: T7?, p8: T8?, p9: T9?, block: (T1, T2, T3, T4, T5, T6, T7, T8, T9) -> R): R? =
        if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null && p6 != null && p7 != null && p8 != null && p9 != null) block(p1, p2, p3, p4, p5, p6, p7, p8, p9) else null

/**
 * Each overload only adds one value to the one before it; the check and the call follow the same
 * pattern.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, T8 : Any, T9 : Any, T10 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, p6: T6?, p7: T7?, p8: T8?, p9: T9?, p10: T10?, block: (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10) -> R): R? =
        if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null && p6 != null && p7 != null && p8 != null && p9 != null && p10 != null) block(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10) else null

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, T8 : Any, T9 : Any, T10 : Any, T11 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, p6: T6?, p7: T7?, p8: T8?, p9: T9?, p10: T10?, p11: T11?, block: (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11) -> R): R? =
        if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null && p6 != null && p7 != null && p8 != null && p9 != null && p10 != null && p11 != null) block(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11) else null

/**
 * Twelve is the largest arity; more values need a nested call inside the block.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, T8 : Any, T9 : Any, T10 : Any, T11 : Any, T12 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, p6: T6?, p7: T7?, p8: T8?, p9: T9?, p10: T10?, p11: T11?, p12: T12?, block: (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12) -> R): R? =
        if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null && p6 != null && p7 != null && p8 != null && p9 != null && p10 != null && p11 != null && p12 != null) block(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12) else null

/**
 * An extension compiles to a static method whose receiver is the first parameter, so without its
 * own JVM name this form would have the same signature as the top-level four-value overload.
 */
@JvmName("safeLetReceiver")
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> T1?.safeLet(p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R): R? =
        safeLet(this, p2, p3, p4, block)
