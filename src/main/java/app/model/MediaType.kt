package app.model

/** Kind of a note attachment; stored in the database by constant name. */
enum class MediaType { IMAGE, AUDIO }
