/*
 * Builds a string id from a UUID with its dashes removed, followed by a ten-digit suffix.
 */
package com.elvazo.ltadsdk.adcore

import java.util.UUID
import kotlin.math.abs
import kotlin.random.Random

internal object IdGenerator {

    fun generateId(): String {
        try {
            val uuid = UUID.randomUUID().toString()
            val uuidStr = uuid.replace("-", "")
            val timeMillis = System.currentTimeMillis().toString()
            // Dropping the first three digits of a 13-digit millisecond value leaves 10 digits, so
            // the id is 32 hex characters plus 10 digits.
            val timestamp = if (timeMillis.length < 4) timeMillis else timeMillis.substring(3)
            return uuidStr + timestamp
        } catch (e: Exception) {
            val uuid = UUID.randomUUID().toString()
            val uuidStr = uuid.replace("-", "")
            // The fallback keeps the same length by zero-padding a random value below 10^10 to ten
            // digits.
            val random = abs(Random.nextLong()) % 10000000000L
            val sequence = String.format("%010d", random)
            return uuidStr + sequence
        }
    }
}
