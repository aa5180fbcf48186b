package app.settings.proto

import androidx.glance.appwidget.protobuf.A_2
import androidx.glance.appwidget.protobuf.H_2
import androidx.glance.appwidget.protobuf.T_2
import androidx.glance.appwidget.protobuf.W_2
import androidx.glance.appwidget.protobuf.j_2
import androidx.glance.appwidget.protobuf.u_2
import d2.a0
import d2.b_2
import d2.i0_2
import java.io.FileInputStream

object ProtoSerializer : a0 {
    override val defaultValue: AppSettingsProto = AppSettingsProto.getDefaultInstance()

    override fun f(input: FileInputStream): Any {
        try {
            return AppSettingsProto.parseFrom(input)
        } catch (exception: A_2) {
            // Only an A_2 from parsing is rewrapped as b_2 with this message; any other exception
            // from parseFrom propagates unchanged.
            throw b_2("Cannot read proto.", exception)
        }
    }

    override fun c(t: Any?, output: i0_2) {
        val message: u_2 = t as AppSettingsProto
        // Buffer at most 4096 bytes before writing through to the output
        val serializedSize = message.a(null)
        // Example: a 10000-byte message gets a 4096-byte buffer, and a 200-byte message gets a
        // 200-byte one.
        val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
        val codedOutput = j_2(output, bufferSize)
        val schema: W_2 = T_2.c.a(message.javaClass)
        val writer: H_2? = codedOutput.o
        schema.c(message, writer ?: H_2(codedOutput))
        if (codedOutput.r > 0) {
            codedOutput.P()
        }
    }
}
