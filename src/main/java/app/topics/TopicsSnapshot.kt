package app.topics

import java.util.Objects

/**
 * Result of a topics request: the topics and the encrypted topics.
 */
class TopicsSnapshot {

    constructor(
        topics: List<TopicEntry>,
        encryptedTopics: List<Any>
    ) {
        this.topics = topics
        this.encryptedTopics = encryptedTopics
    }

    constructor(topics: List<TopicEntry>) : this(topics, emptyList())

    /**
     * The topics of the response.
     */
    val topics: List<TopicEntry>

    /**
     * The encrypted topics; empty when none were given.
     */
    val encryptedTopics: List<Any>

    /**
     * Equality ignores order: both lists must match in size and hold the same distinct elements.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicsSnapshot) {
            return false
        }
        // Sizes plus sets, not counts: [a, a, b] equals [a, b, b], while [a, b] never equals [a,
        // a, b].
        return topics.size == other.topics.size
                && encryptedTopics.size == other.encryptedTopics.size
                && topics.toSet() == other.topics.toSet()
                && encryptedTopics.toSet() == other.encryptedTopics.toSet()
    }

    override fun hashCode(): Int {
        return Objects.hash(topics.toSet(), encryptedTopics.toSet())
    }

    override fun toString(): String {
        return (("GetTopicsResponse: Topics=" + topics)
                + ", EncryptedTopics=" + encryptedTopics)
    }
}
