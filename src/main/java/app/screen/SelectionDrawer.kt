/*
 * Draws the state's span decorations behind the text in two passes. The first pass merges
 * state.spans into pairs of a decoration and a packed range, with the start in the high 32 bits
 * and the end in the low 32. A span joins the previous pair when both decorations share a class
 * and its start equals that pair's end, so 0..5 and 5..9 become 0..9. The second pass draws each
 * pair using the state's layout result.
 */
package app.screen

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.notes.util.NoteUtils
import app.recorder.ui.Resources2
import app.recorder.ui.SpanDecoration
import text.style.J_2
import text.style.L_2
import text.style.g_2

// Merges adjacent spans of the same decoration and draws them behind the text
internal class SelectionDrawer(val state: Resources2, val startPadding: Float, val endPadding: Float) : Function1<DrawScope, Unit> {
   override fun invoke(drawScope: DrawScope) {
      val spans: ArrayList<Pair<SpanDecoration, L_2>> = ArrayList()
      val backend = this.state
      val selectionSpans = backend.spans
      val var3 = selectionSpans.size

      for (var4 in 0 until var3) {
         val var5 = selectionSpans[var4]
         val var6: Pair<SpanDecoration, L_2>? = spans.lastOrNull()
         val linked = var5.linkedSpan()
         // The end comes from the linked span when there is one, otherwise from the span's own
         // range.
         val end = ((linked?.range ?: var5.range) and 0xFFFFFFFFL).toInt()
         if (var6 != null && var6.first.javaClass == var5.decoration.javaClass
            && (var6.second.a and 0xFFFFFFFFL).toInt() == (var5.range shr 32).toInt()
         ) {
            val var10: Int = spans.lastIndex
            val var13 = L_2(NoteUtils.packRange((var6.second.a shr 32).toInt(), end))
            spans[var10] = Pair(var6.first, var13)
         } else {
            val var19: SpanDecoration = var5.decoration
            val var17 = L_2(NoteUtils.packRange((var5.range shr 32).toInt(), end))
            spans.add(Pair(var19, var17))
         }
      }

      val var22: Int = spans.size

      for (var25 in 0 until var22) {
         val var7 = spans[var25]
         val var8: SpanDecoration = var7.first
         val var9: Long = var7.second.a
         // Nothing is drawn while the layout result is null or its text length differs from the
         // current text.
         val var24 = backend.layoutResultState.value as J_2?
         if (var24 != null && backend.currentText().b.length == (var24.b.a.a as g_2).b.length) {
            var8.draw(drawScope, var24, var9, backend.decorationStyle, this.startPadding, this.endPadding)
         }
      }
   }
}
