/*
 * Gets topics from the platform TopicsManager as a suspend call. fetchTopics builds a request with
 * buildRequest, suspends on a cancellable continuation that is handed to the manager's callback,
 * and turns the response into a TopicsSnapshot with mapResponse. Subclasses change the request and
 * mapping by overriding those two hooks.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsProvider(
    val topicsManager: TopicsManager
) {

    open fun buildRequest(
        request: FeatureOwner
    ): GetTopicsRequest {
        return TopicsRequestBuilders.prepare(GetTopicsRequest.Builder())
            .build()
    }

    open fun mapResponse(response: GetTopicsResponse): TopicsSnapshot {
        // Each entry keeps the taxonomy version, model version and topic id. The one-argument
        // snapshot constructor leaves encrypted topics empty.
        val topics = ArrayList<TopicEntry>()

        for (topic in response.topics) {
            topics.add(
                TopicEntry(
                    topic.taxonomyVersion,
                    topic.modelVersion,
                    topic.topicId
                )
            )
        }
        return TopicsSnapshot(
            topics
        )
    }

    open suspend fun fetchTopics(
        request: FeatureOwner
    ): TopicsSnapshot {
        val topicsRequest = buildRequest(request)
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(
                topicsRequest,
                TopicsExecutor(0),
                TopicsCallback(continuation)
            )
        }
        return mapResponse(
            response
        )
    }
}
