package app.settings.proto

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.preferences.UserPreferences as AppSettingsProto
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ProtoSerializer : Serializer<AppSettingsProto> {
    override val defaultValue: AppSettingsProto = AppSettingsProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): AppSettingsProto {
        try {
            return AppSettingsProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Only an InvalidProtocolBufferException from parsing is rewrapped as
            // CorruptionException with this message; any other exception from parseFrom
            // propagates unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: AppSettingsProto, output: OutputStream) {
        val message: GeneratedMessageLite<*, *> = t
        // Buffer at most 4096 bytes before writing through to the output
        val serializedSize = message.serializedSize
        // Example: a 10000-byte message gets a 4096-byte buffer, and a 200-byte message gets a
        // 200-byte one.
        val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
        val codedOutput = CodedOutputStream.newInstance(output, bufferSize)
        // The message's schema writes it through the coded stream's writer.
        message.writeTo(codedOutput)
        // Writes out what is still buffered.
        codedOutput.flush()
    }
}
