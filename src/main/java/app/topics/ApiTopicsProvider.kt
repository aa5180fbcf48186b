/*
 * Changes topics requests and responses by kind. For kinds 0, 1, 2 and 4 the request also carries
 * the caller's shouldRecordObservation flag, and other kinds use the base request. Kinds 0 and 2
 * map responses with topicsFromResponse, and the rest use the base mapping.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager

class ApiTopicsProvider(
    manager: TopicsManager,
    private val kind: Int
) :
    TopicsProvider(manager) {

    override fun buildRequest(
        b: FeatureOwner
    ): GetTopicsRequest {
        when (kind) {
            0, 1, 2, 4 -> {
                val builder = TopicsRequestBuilders.prepare(GetTopicsRequest.Builder())
                    .setShouldRecordObservation(b.shouldRecordObservation)
                val request = builder.build()

                return request
            }
        }

        return super.buildRequest(b)


    }

    override fun mapResponse(response: GetTopicsResponse): TopicsSnapshot {
        return when (kind) {
            0, 2 -> topicsFromResponse(response)

            else -> super.mapResponse(response)
        }
    }
}
