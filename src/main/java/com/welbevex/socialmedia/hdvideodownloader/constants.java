/*
 * Holds one fixed moment as epoch milliseconds, shared as a constant for the app's time
 * comparisons.
 */
package com.welbevex.socialmedia.hdvideodownloader;

public class constants {

    /**
     * A fixed moment, 2030-01-01 00:00 UTC, in milliseconds since the epoch. Before it, YouTube
     * addresses are refused and a failed Unity banner leaves the ad slot empty.
     */
    public static final long time2 = 1893456000000L;
}
