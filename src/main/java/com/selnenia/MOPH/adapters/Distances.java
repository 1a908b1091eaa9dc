package com.selnenia.MOPH.adapters;

import java.util.Locale;

/**
 * The second line of a place's row: its region, and its distance once it is known.
 */
class Distances {

    static String describe(String region, float metres) {
        if (metres == Float.MAX_VALUE) {
            return region;
        }
        return String.format(Locale.US, "%s · %.1f km", region, metres / 1000);
    }
}
