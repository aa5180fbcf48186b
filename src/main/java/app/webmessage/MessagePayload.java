package app.webmessage;

import java.util.Objects;

/**
 * Payload of a posted web message: either a String message or an ArrayBuffer
 * given as a byte array.
 */
public final class MessagePayload {
    /**
     * The two type tags; mType always holds one of them, set only by the constructors.
     */
    private static final int TYPE_STRING = 0;
    private static final int TYPE_ARRAY_BUFFER = 1;

    public final String mStringValue;
    public final byte[] mArrayBufferValue;
    public final int mType;

    /**
     * @return the String value as the message payload.
     * @throws IllegalStateException when the underlying type is not string.
     */
    public final String getAsString() {
        // Only a String payload can be read as a String; an ArrayBuffer payload throws instead of
        // returning null.
        if (mType != TYPE_STRING) {
            throw new IllegalStateException("Wrong data accessor type detected. " +
                    typeToString(mType) + " expected, but got " + typeToString(TYPE_STRING));
        }
        return mStringValue;
    }

    /**
     * Tags other than the two constants map to "Unknown" rather than throwing.
     */
    private static String typeToString(int type) {
        switch(type) {
            case TYPE_STRING: return "String";
            case TYPE_ARRAY_BUFFER: return "ArrayBuffer";
            default:
                return "Unknown";
        }
    }

    /**
     * A null String is accepted and later returned as is by getAsString.
     */
    public MessagePayload(String stringMessage) {
        mStringValue = stringMessage;
        mArrayBufferValue = null;
        mType = TYPE_STRING;
    }

    /**
     * A null array throws NullPointerException here, before any field is set.
     */
    public MessagePayload(byte[] arrayBufferMessage) {
        Objects.requireNonNull(arrayBufferMessage);
        mStringValue = null;
        mArrayBufferValue = arrayBufferMessage;
        mType = TYPE_ARRAY_BUFFER;
    }
}
