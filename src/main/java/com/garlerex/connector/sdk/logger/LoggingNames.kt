@file:JvmName("LoggingNames")

package com.garlerex.connector.sdk.logger

// Kotlin's names for the log tag helper in LoggingExtensionsKt, for the Kotlin callers.

fun <T> simpleNameOf(thing: T): String = LoggingExtensionsKt.simpleNameOf(thing)

val Any.TAG: String
    get() = LoggingExtensionsKt.simpleNameOf(this)
