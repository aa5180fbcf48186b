package app.ui3

/**
 * Passes an index together with the list item at that index to [transform].
 */
class IndexedItemMapper(
    val transform: va.e_2,
    val items: List<*>,
    val mode: Int,
) : va.c_2 {
    override fun invoke(value: Any?): Any? {
        val index = (value as Number).toInt()
        // An index outside items throws IndexOutOfBoundsException before transform runs.
        return transform.invoke(index, items[index])
    }
}
