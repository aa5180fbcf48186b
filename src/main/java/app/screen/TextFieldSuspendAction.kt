/*
 * A suspending block that ignores the CoroutineScope it receives. It forwards each interaction
 * from scope.interactions to an Emitter built from the density, state, padding and layout
 * direction.
 */
package app.screen

import I.m0_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.misc.Emitter
import app.recorder.ui.Resources2
import kotlinx.coroutines.CoroutineScope

// Collects every interaction of the field and hands it to the text state
internal class TextFieldSuspendAction(
   private val scope: MutableInteractionSource,
   private val density: Density,
   private val state: Resources2,
   private val contentPadding: m0_2,
   private val layoutDirection: LayoutDirection
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(p1: CoroutineScope) {
      val slot = this.scope.interactions
      // collect returns only if the flow completes, so cancelling the calling coroutine is what
      // stops it.
      slot.collect(Emitter(this.density, this.state, this.contentPadding, this.layoutDirection, 2))
   }
}
