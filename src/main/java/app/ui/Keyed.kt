package app.ui

// A screen of the app's Voyager navigation: its key and its content.
typealias Keyed = cafe.adriel.voyager.core.screen.Screen
