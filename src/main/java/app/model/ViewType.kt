package app.model

/** Layout of the notes feed. */
enum class ViewType { GRID, LINEAR }
