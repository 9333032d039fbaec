/*
 * Builds log tags by prefixing names with "gpsft_". Names longer than 17 characters are cut to 16,
 * giving 22-character tags within the 23 limit.
 */
package com.belberel.android.core.util

class Log {
    companion object {
        private const val LOG_PREFIX = "gpsft_"
        private const val LOG_PREFIX_LENGTH = LOG_PREFIX.length
        private const val MAX_LOG_TAG_LENGTH = 23

        fun tag(name: String): String {
            return if (name.length > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
                LOG_PREFIX + name.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1)
            } else {
                LOG_PREFIX + name
            }
        }
    }
}
