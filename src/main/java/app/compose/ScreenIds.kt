/*
 * Gives a Voyager screen an id string, "Screen#" followed by a random UUID. Java callers reach it
 * through the ComposeHelpers class name.
 */
@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose

import cafe.adriel.voyager.core.screen.Screen
import java.util.UUID

/**
 * Each call makes a fresh random id, so two calls for the same screen differ.
 */
fun Screen.generateScreenId(): String {
    val id = UUID.randomUUID().toString()
    return "Screen#" + id
}
