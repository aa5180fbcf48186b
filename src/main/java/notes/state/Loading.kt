/*
 * Holds the reason, progress and file list of a loading state, with hand-written equality, hashing
 * and text form.
 */
package notes.state

class Loading(
    val reason: LoadReason,
    val progress: LoadProgress,
    val files: List<Path>
) : LoadingState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Loading) {
            return false
        }
        // reason is compared by identity, while progress and files use equals. Two equal reasons
        // that are separate instances therefore make the states unequal.
        if (reason !== other.reason) {
            return false
        }
        if (progress != other.progress) {
            return false
        }
        return if (files != other.files) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = reason.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + files.hashCode()
        return result
    }

    override fun toString(): String {
        return "Loading(reason=$reason, progress=$progress, files=$files)"
    }
}
