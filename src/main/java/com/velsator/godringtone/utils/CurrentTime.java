/*
 * Converts between millisecond or second counts and "HH:MM:SS" text, takes the text between two
 * markers, and picks a file path that does not yet exist by adding a counter. The methods are
 * independent static helpers that share no state.
 */
package com.velsator.godringtone.utils;

import java.io.File;

public final class CurrentTime {

    /**
     * Hours do not wrap at 24 and leftover milliseconds are dropped, so 90061000 ms gives totalSec
     * 90061, hour 25, min 1, s 1, which returns "25:01:01".
     */
    public static String formatDuration(int ms) {
        int m = ms % 1000;
        int s = (ms / 1000) % 60;
        int totalSec = ms / 1000;
        int unit = 60;
        int min = (totalSec / unit) % unit;
        int hour = (ms / 1000) / unit / unit;
        String _ms = String.valueOf(m);
        String _ss = String.valueOf(s);
        String _mi = String.valueOf(min);
        String _hh = String.valueOf(hour);
        if (_hh.length() == 1) {
            _hh = "0" + _hh;
        }
        if (_mi.length() == 1) {
            _mi = "0" + _mi;
        }
        if (_ss.length() == 1) {
            _ss = "0" + _ss;
        }
        // milliseconds are padded but not part of the result
        if (_ms.length() == 1) {
            _ms = "00" + _ms;
        }
        return _hh + ":" + _mi + ":" + _ss;
    }

    public static long parseDurationMillis(String timeStr) {
        try {
            String s = timeStr.trim();
            if (s.length() == 0) return 0;

            // Only the first three colon fields are read and any further ones are ignored, so
            // "01:02:03" gives 3600 + 120 + 3 = 3723 s, returned as 3723000 ms.
            String[] ts = s.split(":");
            if (ts.length < 3) return 0;

            long hh = Long.parseLong(ts[0]) * 60 * 60;
            long mi = Long.parseLong(ts[1]);
            long ss = Long.parseLong(ts[2]) + (hh + mi * 60);

            return (ss * 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same parsing as parseDurationMillis, but the total is returned in seconds.
     */
    public static long parseDurationSeconds(String timeStr) {
        try {
            String s = timeStr.trim();
            if (s.length() == 0) return 0;

            String[] ts = s.split(":");
            if (ts.length < 3) return 0;

            long hh = Long.parseLong(ts[0]) * 60 * 60;
            long mi = Long.parseLong(ts[1]);
            long ss = Long.parseLong(ts[2]) + (hh + mi * 60);

            return ss;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String substringBetween(String str, String open, String close) {
        int start = str.indexOf(open);
        if (start >= 0) {
            start += open.length();
            // The search for close starts after open, so "a[b]c" with "[" and "]" yields "b". If
            // either marker is missing, the method returns "".
            int end = str.indexOf(close, start);
            if (end > 0) {
                return str.substring(start, end);
            }
        }
        return "";
    }

    public static String findAvailableFilePath(String path, String prefix, String ext) {

        String pathFixed = path + prefix + ext;
        File f = new File(pathFixed);
        boolean exists = f.exists();

        // Tries prefix + ext first, then prefix(1), prefix(2) and so on, until a path does not
        // exist. The path is joined by plain concatenation, so it must already end with a
        // separator.
        for (int i = 1; exists; i++) {

            pathFixed = path + prefix+ "(" + i + ")" + ext;
            f = new File(pathFixed);
            exists = f.exists();
        }

        return pathFixed;
    }
}
