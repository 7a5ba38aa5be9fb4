@file:JvmName("DateExtensions")

package com.garlerex.connector.sdk.extension

import java.util.Date

// Kotlin's receiver form of the date helpers in Date_ExtensionsKt, for the Kotlin callers.

fun Date.startOfDay(): Date = Date_ExtensionsKt.startOfDay(this)

fun Date.endOfDay(): Date = Date_ExtensionsKt.endOfDay(this)

fun Date.minusDays(days: Int): Date = Date_ExtensionsKt.minusDays(this, days)

fun Date.addMinutes(minutes: Int): Date = Date_ExtensionsKt.addMinutes(this, minutes)

fun Date.subtractMinutes(minutes: Int): Date = Date_ExtensionsKt.subtractMinutes(this, minutes)
