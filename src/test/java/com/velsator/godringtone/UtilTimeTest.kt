/*
 * Unit tests for the time and file helpers in CurrentTime and Util, run on the plain JVM with a
 * temporary folder for the file-name checks.
 */
package com.velsator.godringtone

import com.velsator.godringtone.utils.CurrentTime.*
import com.velsator.godringtone.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class UtilTimeTest {
    @get:Rule val tmp = TemporaryFolder()

    /** HH:MM:SS both ways; blank, short, non-numeric and null input parse to 0. */
    @Test fun formatAndParse() {
        assertEquals("01:02:05", formatDuration(3725000))
        assertEquals("00:00:00", formatDuration(999))
        // Hours are not limited to two digits: 360000000 ms is 100 hours.
        assertEquals("100:00:00", formatDuration(360000000))
        assertEquals(3725000L, parseDurationMillis("01:02:05"))
        assertEquals(3725L, parseDurationSeconds(" 01:02:05 "))
        // Fields past the third are ignored: 1 hour, 2 minutes and 3 seconds give 3723.
        assertEquals(3723L, parseDurationSeconds("1:2:3:4"))
        for (s in listOf("", " ", "1:2", "1:x:3", null)) {
            assertEquals(0L, parseDurationMillis(s))
            assertEquals(0L, parseDurationSeconds(s))
        }
    }

    /** Text between markers, "" when either is missing; free file names are numbered. */
    @Test fun betweenAndFreePath() {
        assertEquals("b", substringBetween("a[b]c]", "[", "]"))
        assertEquals("", substringBetween("ab]", "[", "]"))
        assertEquals("", substringBetween("a[b", "[", "]"))
        val dir = tmp.root.path + "/"
        assertEquals(dir + "r.mp3", findAvailableFilePath(dir, "r", ".mp3"))
        tmp.newFile("r.mp3")
        // Each taken name pushes the number up by one: r, then r(1), then r(2).
        assertEquals(dir + "r(1).mp3", findAvailableFilePath(dir, "r", ".mp3"))
        tmp.newFile("r(1).mp3")
        assertEquals(dir + "r(2).mp3", findAvailableFilePath(dir, "r", ".mp3"))
    }

    /** Progress in whole seconds kept in 0..100, its inverse without overflow, and the timer text. */
    @Test fun progress() {
        // Both values are cut to whole seconds first. 999 of 2500 is 0 of 2 seconds, so 0, and
        // 1000 is 1 of 2, so 50. A zero duration gives 0, and a position past the end stays at
        // 100.
        assertEquals(listOf(0, 0, 50, 100, 100), listOf(999L to 2500L, 900L to 900L, 1000L to 2500L, 2000L to 2500L, 5000L to 2500L)
            .map { Util.getProgressPercentage(it.first, it.second) })
        // 50 of 2,000,000,000 must give 1,000,000,000, which an Int product of 50 times the total
        // would overflow.
        assertEquals(listOf(0, 1250, 2500, 1_000_000_000), listOf(0 to 2500, 50 to 2500, 100 to 2500, 50 to 2_000_000_000)
            .map { Util.progressToTimer(it.first, it.second) })
        assertEquals("01:02:05", Util.milliSecondsToTimer(3725000L))
    }
}
