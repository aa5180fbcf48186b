/*
 * Maps an item's index to one of two values and ignores the media.
 */
package app.ui3

import app.model.Media

class IndexThresholdLambda(
    private val total: Int,
    private val margin: Int
) : (Int, Media) -> Any {
    /**
     * For example, with total 10 and margin 2, indexes 0 to 7 give a and index 8 and above give b.
     */
    override fun invoke(index: Int, media: Media): Any =
        if (index < total - margin) N.z_2.a else N.z_2.b
}
