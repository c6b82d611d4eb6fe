/*
 * Extends Gson's streaming JsonReader with reads that fall back to a default instead of failing.
 * The try methods accept only the exact expected token type. The opt methods treat only JSON null
 * as missing and hand every other token to Gson's typed read. On the default path each method
 * skips the whole current value, nested object or array included, so the next read lines up with
 * the next name or element.
 */
package com.bradara.staff.common.parser

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken.BEGIN_ARRAY
import com.google.gson.stream.JsonToken.BEGIN_OBJECT
import com.google.gson.stream.JsonToken.BOOLEAN
import com.google.gson.stream.JsonToken.NULL
import com.google.gson.stream.JsonToken.NUMBER
import com.google.gson.stream.JsonToken.STRING
import java.io.IOException
import java.io.Reader

class SimpleJsonReader(input: Reader) : JsonReader(input) {

    @JvmOverloads
    @Throws(IOException::class)
    fun tryBoolean(defValue: Boolean = false): Boolean {
        return if (peek() == BOOLEAN) {
            super.nextBoolean()
        } else {
            skipValue()
            defValue
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun tryDouble(defValue: Double = 0.0): Double {
        return if (peek() == NUMBER) {
            super.nextDouble()
        } else {
            skipValue()
            defValue
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun tryInt(defValue: Int = 0): Int {
        return if (peek() == NUMBER) {
            super.nextInt()
        } else {
            skipValue()
            defValue
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun tryLong(defValue: Long = 0L): Long {
        return if (peek() == NUMBER) {
            super.nextLong()
        } else {
            skipValue()
            defValue
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun tryString(defValue: String? = null): String? {
        return if (peek() == STRING) {
            super.nextString()
        } else {
            skipValue()
            defValue
        }
    }

    @Throws(IOException::class)
    fun tryBeginObject(): Boolean {
        return if (peek() == BEGIN_OBJECT) {
            super.beginObject()
            true
        } else {
            skipValue()
            false
        }
    }

    @Throws(IOException::class)
    fun tryBeginArray(): Boolean {
        return if (peek() == BEGIN_ARRAY) {
            super.beginArray()
            true
        } else {
            skipValue()
            false
        }
    }

    /** Runs the block only when the token opened an object. */
    @Throws(IOException::class)
    fun tryBeginObject(block: SimpleJsonReader.() -> Unit) {
        // The block must read every member and call endObject itself, since this method never
        // closes the object.
        if (tryBeginObject()) block()
    }

    /** Runs the block only when the token opened an array. */
    @Throws(IOException::class)
    fun tryBeginArray(block: SimpleJsonReader.() -> Unit) {
        if (tryBeginArray()) block()
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun optBoolean(defValue: Boolean = false): Boolean {
        return if (peek() != NULL) {
            super.nextBoolean()
        } else {
            skipValue()
            defValue
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun optDouble(defValue: Double = 0.0): Double {
        return if (peek() != NULL) {
            super.nextDouble()
        } else {
            skipValue()
            defValue
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun optInt(defValue: Int = 0): Int {
        // A non-null string goes to Gson's nextInt, which parses a quoted "5" as 5.
        return if (peek() != NULL) {
            super.nextInt()
        } else {
            skipValue()
            defValue
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun optLong(defValue: Long = 0L): Long {
        return if (peek() != NULL) {
            super.nextLong()
        } else {
            skipValue()
            defValue
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun optString(defValue: String? = null): String? {
        return if (peek() != NULL) {
            super.nextString()
        } else {
            skipValue()
            defValue
        }
    }

    @Throws(IOException::class)
    fun optBeginObject(): Boolean {
        return if (peek() != NULL) {
            super.beginObject()
            true
        } else {
            skipValue()
            false
        }
    }

    @Throws(IOException::class)
    fun optBeginArray(): Boolean {
        return if (peek() != NULL) {
            super.beginArray()
            true
        } else {
            skipValue()
            false
        }
    }

    @Throws(IOException::class)
    fun skipAllValues() {
        while (hasNext()) {
            skipValue()
        }
    }
}
