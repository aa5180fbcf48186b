package app.model

data class Task(
    val id: Long,
    val noteId: Long,
    val title: String,
    val order: Int,
    val isChecked: Boolean,
) {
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
    }
}
