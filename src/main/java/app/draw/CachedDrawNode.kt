/*
 * Runs block once to record a DrawResult and then replays that result on every draw. Detach,
 * remeasure, layout change and onEnd clear the cache and invalidate drawing, so the next draw runs
 * block again. Through the cache, the node supplies density, layout direction and size.
 */
package app.draw

import app.util.SizeConversions
import drawing.DrawResult
import helpers.HashCombiner
import modifier.ModifierNode
import nodes.DrawNode
import nodes.DrawScope
import nodes.NodeUtils
import nodes.ObserverNode
import unit.Density
import unit.LayoutNode

internal class CachedDrawNode(
    private val cache: DrawCache,
    var block: DrawCache.() -> DrawResult
) : ModifierNode(), ObserverNode, DensityProvider, DrawNode {

    /**
     * This becomes true only after block stores a result, and clearCache resets it.
     */
    private var drawn = false

    init {
        // From here on, the cache's density and fontScale come from this node's layout node.
        cache.node = this
    }

    override fun onAbandoned() {}

    override fun onDetach() {
        clearCache()
    }

    private fun clearCache() {
        drawn = false
        cache.drawResult = null
        NodeUtils.invalidateDraw(this@CachedDrawNode)
    }

    override fun onRemeasured() {
        clearCache()
    }

    override val density: Density get() = NodeUtils.requireLayoutNode(this@CachedDrawNode).density
    override val layoutDirection: LayoutNode get() = NodeUtils.requireLayoutNode(this@CachedDrawNode).layoutDirection

    override fun onLayoutChanged() {
        clearCache()
    }

    override val size: Long get() = SizeConversions.toSize(NodeUtils.requireCoordinator(this@CachedDrawNode, 128).size)

    override fun onEnd() {
        clearCache()
    }

    override fun draw(drawScope: DrawScope) {
        if (!drawn) {
            // The result is cleared first, so a stale result cannot pass the check below. Block
            // must store a result, as recordDraw does.
            cache.drawResult = null
            NodeUtils.observeReads(this@CachedDrawNode) { cache.block() }
            if (cache.drawResult == null) {
                throw HashCombiner.illegalState("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }
        // This replays the cached draw function without running block again.
        cache.drawResult!!.function.invoke(drawScope)
    }

}
