/*
 * Pairs a language name with its code; equality compares both.
 */
package app.model

data class Language(val name: String, val code: String)
