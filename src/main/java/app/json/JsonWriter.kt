/*
 * Wraps one of two targets, chosen by constructor and recorded in kind: a JSON generator (kind 0)
 * or a disk LRU cache (kind 1). Close and flush dispatch on kind. The other operations cast the
 * target without checking: remove works only with a cache, and writeValue only with a generator.
 * writeValue serializes values recursively. It picks the JSON form from the runtime type, and for
 * each field of a data object it decides whether to write numbers as strings from that field's
 * StringValue annotation.
 */
package app.json

import app.common.AppHelpers2
import app.common.CollectionUtils
import app.ui.compose4.checkArgument
import io.http.CacheRequest
import io.cache.DiskLruCache
import db.DiskCacheDefaults
import json.annotations.StringValue
import json.writer.JsonGenerator

import com.google.api.client.util.ClassInfo
import com.google.api.client.util.Data
import com.google.api.client.util.DateTime
import com.google.api.client.util.FieldInfo
import com.google.api.client.util.GenericData

import java.io.Closeable
import java.io.File
import java.io.Flushable
import java.io.IOException
import java.lang.reflect.Field
import java.math.BigDecimal
import java.math.BigInteger

internal class JsonWriter private constructor(
    private val kind: Int,
    private val target: Any
) : Closeable, Flushable {

    /**
     * The generator is switched to lenient mode before any value is written.
     */
    constructor(generator: JsonGenerator) : this(kind = 0, target = generator) {
        generator.lenient = true
    }

    constructor(file: File, maxSize: Long) : this(
        kind = 1,
        target = DiskLruCache(directory = file, maxSize = maxSize, executorService = DiskCacheDefaults.ioExecutor)
    )

    /**
     * Removes the cache entry keyed by the hashed request URL. All steps run while holding the
     * cache's lock, so they do not interleave with other synchronized cache operations.
     */
    fun remove(request: CacheRequest) {
        val diskCacheStorage = target as DiskLruCache
        val urlHashString: String = AppHelpers2.hashUrl(request.url)
        synchronized(diskCacheStorage) {
            diskCacheStorage.checkNotClosed()
            diskCacheStorage.evictIfNeeded()
            DiskLruCache.validateKey(urlHashString)
            // A URL with no entry leaves the cache unchanged, apart from the eviction already
            // done.
            val diskLruCacheEntry = diskCacheStorage.lruEntries[urlHashString] ?: return
            diskCacheStorage.removeEntry(diskLruCacheEntry)
            // mustRebuild is cleared only when the size is still within maxSize after the removal.
            if (diskCacheStorage.size <= diskCacheStorage.maxSize) {
                diskCacheStorage.mustRebuild = false
            }
        }
    }

    override fun close() {
        when (kind) {
            0 -> (target as JsonGenerator).close()
            else -> (target as DiskLruCache).close()
        }
    }

    /**
     * A Kotlin null writes nothing at all. A value that Data reports as its null marker writes
     * JSON null. asString makes numbers be written as strings, and nested values inherit it unless
     * a field annotation decides instead.
     */
    @Throws(IOException::class)
    fun writeValue(value: Any?, asString: Boolean) {
        if (value == null) {
            return
        }
        val valueType: Class<*> = value::class.java
        if (Data.isNull(value)) {
            (target as JsonGenerator).nullValue()
            return
        }
        if (value is String) {
            (target as JsonGenerator).stringValue(value)
            return
        }
        val generator: JsonGenerator = target as JsonGenerator
        if (value is Number) {
            // With asString, for example, the Long 42 is written as the string "42" rather than
            // the number 42.
            if (asString) {
                generator.stringValue(value.toString())
            } else if (value is BigDecimal) {
                generator.numberValue(value)
            } else if (value is BigInteger) {
                generator.numberValue(value)
            } else if (value is Long) {
                generator.longValue(value)
            } else if (value is Float) {
                val floatValue: Float = value.toFloat()
                // JSON has no infinity or NaN, so such floats fail the argument check instead of
                // being written.
                checkArgument(!java.lang.Float.isInfinite(floatValue) && !java.lang.Float.isNaN(floatValue))
                generator.floatValue(floatValue)
            } else if ((value is Int) || (value is Short) || (value is Byte)) {
                generator.longValue(value.toInt().toLong())
            } else {
                // Any other Number is written as a double after the same finiteness check.
                val doubleValue: Double = value.toDouble()
                checkArgument(!java.lang.Double.isInfinite(doubleValue) && !java.lang.Double.isNaN(doubleValue))
                generator.doubleValue(doubleValue)
            }
        } else if (value is Boolean) {
            generator.booleanValue(value)
        } else if (value is DateTime) {
            generator.stringValue(value.toStringRfc3339())
        } else if ((value is Iterable<*>) || valueType.isArray) {
            // Entries with null values are skipped. For GenericData, each key is looked up as a
            // field of the class.
            if ((value is Map<*, *>) || (value is GenericData)) {
                val isPlainMap: Boolean = value is Map<*, *> && value !is GenericData
                val classInfo: ClassInfo? = if (isPlainMap) null else ClassInfo.of(valueType, false)
                val entrySet: MutableSet<MutableMap.MutableEntry<Any?, Any?>> =
                    (Data.mapOf(value) as MutableMap<Any?, Any?>).entries
                generator.beginObject()
                for (entry in entrySet) {
                    val fieldValue = entry.value ?: continue
                    val key = entry.key as String
                    var fieldAsString = asString
                    if (!isPlainMap) {
                        val fieldInfo = classInfo!!.getFieldInfo(key)
                        val field: Field? = fieldInfo?.field
                        // The field's annotation replaces the inherited flag, so an unannotated
                        // field writes numbers as numbers even when the parent had asString set.
                        fieldAsString = field != null && field.getAnnotation(
                            StringValue::class.java
                        ) != null
                    }
                    generator.name(key)
                    writeValue(fieldValue, fieldAsString)
                }
                generator.endObject()
            } else {
                (target as JsonGenerator).beginArray()
                // Each element is written with the same asString flag as its container.
                for (item in CollectionUtils.toIterable(value)) {
                    writeValue(item, asString)
                }
                (target as JsonGenerator).endArray()
            }
        } else if (valueType.isEnum) {
            // The enum constant's name comes from FieldInfo, and when that name is null the
            // constant is written as JSON null.
            val enumName = FieldInfo.of(value as Enum<*>).name
            if (enumName == null) {
                (target as JsonGenerator).nullValue()
            } else {
                (target as JsonGenerator).stringValue(enumName)
            }
        } else {
            // Any other object is turned into a key/value map by Data.mapOf and written as a JSON
            // object. Null fields are skipped, and each field's StringValue annotation decides how
            // its numbers are written.
            generator.beginObject()
            val isPlainMap: Boolean = value is Map<*, *> && value !is GenericData
            val classInfo: ClassInfo? = if (isPlainMap) null else ClassInfo.of(valueType, false)
            val entrySet: MutableSet<MutableMap.MutableEntry<Any?, Any?>> =
                (Data.mapOf(value) as MutableMap<Any?, Any?>).entries
            for (entry in entrySet) {
                val fieldValue = entry.value ?: continue
                val key = entry.key as String
                var fieldAsString = asString
                if (!isPlainMap) {
                    val fieldInfo = classInfo!!.getFieldInfo(key)
                    val field: Field? = fieldInfo?.field
                    fieldAsString = field != null && field.getAnnotation(
                        StringValue::class.java
                    ) != null
                }
                generator.name(key)
                writeValue(fieldValue, fieldAsString)
            }
            generator.endObject()
        }
    }

    /**
     * Forwards flush to whichever target was chosen at construction.
     */
    override fun flush() {
        when (kind) {
            0 -> (target as JsonGenerator).flush()
            else -> (target as DiskLruCache).flush()
        }
    }
}
