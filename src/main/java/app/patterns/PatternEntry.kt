package app.patterns

/** A pattern drawn on the set-password screen before it is confirmed, as its dots' code. */
data class PatternEntry(val code: String)
