/*
 * Continuation for RepeatOnLifecycle.repeatOnLifecycle. l stores the resumed result, sets label's
 * sign bit, and calls repeatOnLifecycle again with this object.
 */
package app.common

class RepeatOnLifecycleContinuation(completion: ka.c_2<*>?) : ma.c_2(completion) {

	var lifecycleOwner: androidx.lifecycle.q_2? = null
	var stateRef: kotlin.jvm.internal.A_2? = null
	var result: Any? = null
	var label = 0

	override fun l(obj: Any?): Any? {

		result = obj
		label = label or Integer.MIN_VALUE
		return RepeatOnLifecycle.repeatOnLifecycle(null, this)
	}
}
