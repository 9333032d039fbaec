/*
 * Supplies clock and formatting helpers: current time in seconds or milliseconds, US-locale date
 * and clock strings, the current year, the last seven calendar dates and stopwatch-style
 * durations.
 */
package com.belberel.android.core.util

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Time {

    fun now(inMillis: Boolean = false): Long {
        val millis = System.currentTimeMillis()
        // Whole seconds by integer division unless asked for milliseconds, so 1,700,000,123,456 ms
        // returns 1,700,000,123.
        return if (inMillis) millis else millis / 1000
    }

    fun toDate(timestamp: Long): String {
        // The Long is read as epoch milliseconds and formatted in the device's default time zone.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(timestamp)
    }

    fun toTime(timestamp: Long): String {
        // 12-hour clock with an AM/PM marker and the time zone name.
        return SimpleDateFormat("hh:mm:ss a z", Locale.US).format(timestamp)
    }

    fun thisYear(): Int {
        val cal: Calendar = Calendar.getInstance()
        cal.time = Date()
        return cal.get(Calendar.YEAR)
    }

    fun getLast7Dates(): List<String> {
        val dates: MutableList<String> = ArrayList()
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        val date = Calendar.getInstance()
        // Stepping back seven days, then forward one before each format, yields six days ago
        // through today; reversing puts today first, so on 03/10 the list runs from 03/10 down to
        // 03/04.
        date.add(Calendar.DAY_OF_YEAR, -7)
        for (i in 0..6) {
            date.add(Calendar.DAY_OF_YEAR, 1)
            val day = date.getTime()
            dates.add(sdf.format(day))
        }
        dates.reverse()
        return dates
    }

    /** [time] in milliseconds; true -> mm:ss; false -> hh:mm:ss */
    fun displayStopWatchTime(time: Long, minuteSecondOnly: Boolean = false): String {
        // Convert all to seconds
        var secondsInt = (time / 1000).toInt()
        val minutesInt = secondsInt / 60
        val hoursInt = minutesInt / 60

        // Get seconds, minutes over 60
        secondsInt = secondsInt % 60

        val timeString: String
        if (minuteSecondOnly) {
            val minutesString = String.format(Locale.US, "%02d", minutesInt % 60)
            val secondsString = String.format(Locale.US, "%02d", secondsInt)
            timeString = "$minutesString:$secondsString"
        } else {
            val hoursString = String.format(Locale.US, "%02d", hoursInt)
            val minutesString = String.format(Locale.US, "%02d", minutesInt % 60)
            val secondsString = String.format(Locale.US, "%02d", secondsInt)

            timeString = "$hoursString:$minutesString:$secondsString"
        }
        return timeString
    }
}
