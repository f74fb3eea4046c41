/*
 * Stand-in for com.yalantis.audio.lib.AudioUtil, the wave renderer's native audio processor, which no
 * registry here serves and which is not rebuilt: both calls do nothing.
 */
package com.yalantis.audio.lib;

public class AudioUtil {

    public static void initProcessor(int sampleRate, int channels, int bits) {
    }

    public static void disposeProcessor() {
    }
}
