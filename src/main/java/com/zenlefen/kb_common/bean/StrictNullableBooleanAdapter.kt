/*
 * Gson adapter that reads only JSON booleans as Boolean; a JSON null and every other token become
 * null.
 */
package com.zenlefen.kb_common.bean

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StrictNullableBooleanAdapter : TypeAdapter<Boolean?>() {
    override fun read(input: JsonReader): Boolean? {
        return when (input.peek()) {
            JsonToken.BOOLEAN -> input.nextBoolean()
            JsonToken.NULL -> {
                input.nextNull()
                null
            }
            else -> {
                // Skipping consumes the whole mismatched value, including nested arrays or
                // objects, so the reader stays aligned; even the string "true" gives null.
                input.skipValue()
                null
            }
        }
    }

    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }
}
