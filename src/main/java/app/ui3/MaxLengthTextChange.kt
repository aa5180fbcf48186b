/*
 * Filters text changes against maxLength, passing shorter text straight on and holding back growth
 * at or past the limit. With maxLength 5, going from 4 to 5 characters calls onLimitReached and
 * leaves the text at 4.
 */
package app.ui3

class MaxLengthTextChange(
    val currentState: i1.y_2,
    val maxLength: Int,
    val onLimitReached: va.a_2,
    val onValueChange: va.c_2,
) : va.c_2 {
    override fun invoke(value: Any?): Any? {
        val newValue = value as i1.y_2
        val current = currentState
        val oldLength = current.a.b.length
        val newLength = newValue.a.b.length
        if (newLength >= maxLength) {
            if (newLength > oldLength) {
                onLimitReached.invoke()
            } else {
                // Keep the previous text with the new selection
                onValueChange.invoke(i1.y_2.b(newValue, current.a.b, 0L, 6))
            }
        } else {
            onValueChange.invoke(newValue)
        }
        return Unit
    }
}
