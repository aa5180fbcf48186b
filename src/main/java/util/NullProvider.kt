/*
 * Zero-argument provider whose every call returns null, typed as Any?.
 */
package util

object NullProvider : () -> Any? {
    override fun invoke(): Any? = null
}
