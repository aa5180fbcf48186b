/*
 * A note's checklist entry as an immutable data class, with alias properties for its order and for
 * one shared empty placeholder.
 */
package app.model

data class Task(
    val id: Long,
    val noteId: Long,
    val title: String,
    val order: Int,
    val isChecked: Boolean,
) {
    /** The task's place in its checklist: callers' name for [order]. */
    val position: Int get() = order

    /**
     * DEFAULT is a single shared instance, and EMPTY returns that same object each time.
     */
    companion object {
        /**
         * Placeholder task with zero ids, empty title, order 0, unchecked.
         */
        val DEFAULT = Task(
            id = 0,
            noteId = 0,
            title = "",
            order = 0,
            isChecked = false
        )

        /** Callers' name for [DEFAULT]. */
        val EMPTY: Task get() = DEFAULT
    }
}
