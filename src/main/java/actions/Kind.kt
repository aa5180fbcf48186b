package actions

/** The kinds of note that search narrows to (SearchResultFilter). */
enum class Kind { DRAWING, AUDIO, IMAGE, TASK }
