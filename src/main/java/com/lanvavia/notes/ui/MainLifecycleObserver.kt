/*
 * Acts only on ON_STOP, pushing a NotesDestination onto the Voyager navigator it was given.
 */
package com.lanvavia.notes.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cafe.adriel.voyager.navigator.Navigator
import notes.NotesDestination

/**
 * While the app lock is on: when the activity leaves the screen (not for a configuration change),
 * the lock screen goes on top of the stack, so the notes are hidden until the pattern is drawn.
 */
class MainLifecycleObserver(private val activity: MainActivity, private val backStack: Navigator) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // isChangingConfigurations is true when the stop comes from a rotation or similar
        // recreation, and the top-of-stack test keeps repeated stops from stacking a second
        // NotesDestination.
        if (event == Lifecycle.Event.ON_STOP && !activity.isChangingConfigurations && backStack.lastItemOrNull !is NotesDestination) {
            backStack.push(NotesDestination())
        }
    }
}
