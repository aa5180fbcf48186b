/*
 * Lets code in this package use screens.EventHandler by its short name.
 */
package app.ui.util

typealias EventHandler = screens.EventHandler
