/*
 * Registers one grid entry per element of the chunk list built from items. That list is built once
 * per call and shared by the type provider, the span provider and ChunkItemContent, so their
 * indices agree with itemCount.
 */
package app.ui3

/**
 * Fills a lazy horizontal staggered grid with the items split into chunks of [columns].
 */
class StaggeredGridContent(
    val items: List<*>,
    val columns: Int,
    val spacing: Int,
    val itemWidth: Float,
    val headerContent: va.c_2,
    val itemContent: va.c_2,
    val reverseLayout: Boolean,
) : va.c_2 {
    override fun invoke(value: Any?): Any? {
        val scope = value as N.d_2
        val allItems = items
        val chunks = ha.m.Z0(allItems, columns)
        val spanCalculator = SpanCalculator(columns, spacing)
        val itemCount = chunks.size
        val typeProvider = ChunkTypeProvider(chunks, 0)
        val spanProvider = S0.Y_2(4, spanCalculator, chunks)
        val content =
            ChunkItemContent(chunks, spacing, itemWidth, columns, allItems, headerContent, itemContent, reverseLayout)
        val composableContent = o0.c_2(284833944, content, true)
        val interval = N.c_2(null, typeProvider, spanProvider, composableContent)
        // The count passed is chunks.size, not items.size, so each entry maps to one chunk.
        scope.c.d(itemCount, interval)
        return Unit
    }
}
