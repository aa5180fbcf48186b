/*
 * Runs one of four actions on owner, chosen by kind. Kind 0 passes the negated flag to a callback,
 * and kinds 1 and 2 emit Unit only when the flag is true. Any other kind sets a BackupSyncer's
 * enabled flag, then calls its change callback.
 */
package app.ui.actions

class ActionRunner(
    private val owner: Any?,
    private val either: Boolean,
    private val kind: Int,
) : Function0<Unit> {

    constructor(either: Boolean, owner: Any?, kind: Int) : this(owner, either, kind)

    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                (owner as Function1<Boolean, Unit>).invoke(!either)
            }

            1 -> {
                val unit = Unit
                if (either) {
                    (owner as FlowEmitter).emit(unit)
                }
            }

            2 -> {
                val unit = Unit
                if (either) {
                    (owner as IconFactory).emitterOrNull()?.emit(unit)
                }
            }

            else -> {
                val syncer = owner as BackupSyncer
                syncer.enabled = either
                syncer.enabledChangedCallback?.invoke()
            }
        }
    }
}
