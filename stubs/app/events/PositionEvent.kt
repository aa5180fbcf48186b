// Stand-in for the drawing library's touch point (the library is not served), where a brush
// stamp (app.effects.Particle) is drawn.
package app.events

class PositionEvent(@JvmField val x: Float, @JvmField val y: Float)
