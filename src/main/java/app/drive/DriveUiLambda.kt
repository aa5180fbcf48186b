/*
 * Packs three callbacks into one Function1 chosen by tag, where primary and secondary hold
 * tag-specific values that invoke casts on every call, so a wrong type throws ClassCastException.
 * Tag 0 forwards upload progress, tag 1 adjusts a window controller from a Boolean state, and any
 * other tag fills a list.
 */
package app.drive

import android.content.Context
import app.compose.ListenerConfig
import app.dispatch.LambdaDispatcher
import app.effects.DisposeAction
import app.recorder.ui.ComposeContentLambda
import app.ui.compose.ItemContentLambda
import app.ui3.IndexedItemLookup
import app.notes.ui2.MappingFunction
import app.util.findActivity
import app.widget.FadeSpecs
import g0.X_2
import java.io.File

class DriveUiLambda(
    val tag: Int,
    val primary: Any?,
    val secondary: Any?,
) : Function1<Any?, Any?> {

    override operator fun invoke(receiver: Any?): Any? {
        when (tag) {
            0 -> {
                // Tag 0 treats the receiver as the progress fraction and sends it to the
                // dispatcher with the file held in secondary, as uploadFilesSuspend builds it.
                val progress = receiver as Float
                (primary as LambdaDispatcher).invoke(secondary as File, progress)
                return Unit
            }

            1 -> {
                // Null when the context has no activity or window, and every controller call below
                // is then skipped.
                val listenerConfig = (primary as Context).findActivity()?.window?.let {
                    ListenerConfig(it, it.decorView)
                }
                if ((secondary as X_2<Boolean>).value) {
                    listenerConfig?.let { it.controller.reset() }
                    listenerConfig?.let { it.controller.release() }
                } else {
                    listenerConfig?.let { it.controller.setMode(519) }
                }
                // The DisposeAction receives the config even when it is null.
                return DisposeAction(listenerConfig, 1)
            }

            else -> {
                // Adds the header, the state-driven content and the footer in that order, before
                // the per-item entries.
                val list = receiver as L.l
                L.l.o(list, MappingFunction(13), FadeSpecs.headerContent)
                val state = secondary as X_2<Boolean>
                L.l.o(
                    list,
                    MappingFunction(14),
                    o0.c_2(
                        1856161671,
                        ComposeContentLambda(state, 8),
                        true,
                    ),
                )
                L.l.o(list, MappingFunction(15), FadeSpecs.footerContent)
                val items = primary as List<*>
                list.p(
                    items.size,
                    null,
                    IndexedItemLookup(items, 6),
                    o0.c_2(
                        699646206,
                        ItemContentLambda(5, items, state),
                        true,
                    ),
                )
                return Unit
            }
        }
    }
}
