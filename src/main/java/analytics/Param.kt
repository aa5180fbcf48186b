package analytics

/**
 * A single key-value pair for an analytics event parameter.
 *
 * @param key   The parameter name.
 * @param value The parameter value.
 */
data class Param(val key: String, val value: String)
