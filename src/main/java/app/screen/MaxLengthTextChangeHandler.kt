package app.screen

import app.notes.ui2.LabelProvider
import app.recorder.ui.Resources2
import text.style.g_2
import i1.y_2

// Passes a new value on to the state unless its text is longer than maxLength
internal class MaxLengthTextChangeHandler(
   private val maxLength: Int,
   private val onOverflow: LabelProvider,
    val state: Resources2,
) : Function1<y_2, Unit> {
   override fun invoke(newState: y_2) {
      val text: g_2 = newState.a
      // A text exactly maxLength long is passed on. A longer one never reaches the state; only
      // onOverflow runs, so this call leaves the state unchanged.
      if (text.length > this.maxLength) {
         var prefix = "BasicTextField :::: Text length "
         val s1 = prefix + text.length + " exceeds maxLength " + this.maxLength + ", clamping"
         kotlin.io.println(s1)
         this.onOverflow.invoke()
      } else {
         this.state.handleValueChange(newState)
      }
   }
}
