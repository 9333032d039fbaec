/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex digits. padStart restores the
 * leading zeros that BigInteger drops.
 */
package com.belberel.android.core.util

import java.math.BigInteger
import java.security.MessageDigest

object Digest {
    fun md5(input: String): String {
        return MessageDigest
            .getInstance("MD5")
            .digest(input.toByteArray())
            .let { BigInteger(1,it).toString(16).padStart(32, '0') }
    }
}
