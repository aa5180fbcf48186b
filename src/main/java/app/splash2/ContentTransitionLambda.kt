/*
 * Picks one of two onboarding composables from a Boolean target state, handing each the same
 * enabled flag, content callback and state tag.
 */
package app.splash2

import app.ui4.ScreenComposables
import g0.o_2
import s0.r_2
import va.g_2

class ContentTransitionLambda(
    val enabled: Boolean,
    val contentFn: () -> Unit,
    val stateTag: r_2,
) : g_2 {
    override fun h(scope: Any?, targetState: Any?, composer: Any?, changed: Any?): Any? {
        composer as o_2
        // A non-Boolean targetState throws ClassCastException; each branch calls V with its own
        // constant before rendering and p(false) after.
        if (targetState as Boolean) {
            composer.V(1182081450)
            ScreenComposables.OnboardingPage(0, composer, stateTag, contentFn, enabled)
            composer.p(false)
        } else {
            composer.V(1182282764)
            ScreenComposables.OnboardingColumn(0, composer, stateTag, contentFn, enabled)
            composer.p(false)
        }
        return Unit
    }
}
