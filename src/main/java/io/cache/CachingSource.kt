package io.cache

import callback.CloseCallback
import io.buffer.Buffer
import io.buffer.BufferedSource
import io.buffer.RealBufferedSink
import io.buffer.Source
import io.buffer.Timeout
import java.io.IOException
import util.skipAll

/**
 * A [Source] that reads another source, writing all of the consumed bytes to a sink
 * on its way by. The cache sink is closed once the upstream source is exhausted.
 */
class CachingSource(val upstream: BufferedSource, val onFinish: CloseCallback, val cacheSink: RealBufferedSink) : Source {

    var finished = false

    /**
     * finished makes sure the cache sink is closed or onFinish is called at most once, across both
     * reads and close.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesReadCount = try {
            upstream.read(sink, byteCount)
        }
        catch (e: IOException) {
            if (!finished) {
                finished = true
                onFinish.onClose()
            }
            throw e
        }
        // Clean exhaustion closes the cache, while a read error calls onFinish instead.
        if (bytesReadCount == -1L) { // Source exhausted.
            if (!finished) {
                finished = true
                cacheSink.close()
            }
            return -1L
        }

        // The read appended bytesReadCount bytes to the end of sink, so copying that tail mirrors
        // exactly this read into the cache.
        sink.copyTo(cacheSink.buffer, sink.size - bytesReadCount, bytesReadCount)
        // Only complete segments are written now, and any partial segment stays buffered in
        // cacheSink.
        cacheSink.emitCompleteSegments()
        return bytesReadCount
    }

    override fun timeout(): Timeout = upstream.timeout()

    override fun close() {
        if (!finished && !skipAll()) {
            finished = true
            onFinish.onClose()
        }
        upstream.close()
    }
}
