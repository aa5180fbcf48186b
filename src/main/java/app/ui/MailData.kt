/*
 * Immutable value holding a package name, subject and body text.
 */
package app.ui

data class MailData(val packageName: String, val subject: String, val text: String)
