/*
 * Holds a link's shown title and its url, in the form addLink takes them.
 */
package app.notes.ui2

data class RichUrl(
    val title: String,
    val url: String
)
