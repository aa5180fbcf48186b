package app.ui3

/**
 * Passes an index together with the list item at that index to [transform].
 */
class IndexedItemMapper(
    val transform: Function2<Any?, Any?, Any?>,
    val items: List<*>,
    val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val index = (value as Number).toInt()
        // An index outside items throws IndexOutOfBoundsException before transform runs.
        return transform.invoke(index, items[index])
    }
}
