/*
 * Stand-in for com.yalantis.waves.util.Horizon, the OpenGL wave renderer, which no registry here
 * serves and which is not rebuilt: it takes the surface and the samples and draws nothing.
 */
package com.yalantis.waves.util;

import android.opengl.GLSurfaceView;

public class Horizon {

    public Horizon(GLSurfaceView glSurfaceView, int backgroundColor, int sampleRate, int channels, int bits) {
    }

    public void setMaxVolumeDb(int maxVolumeDb) {
    }

    public void updateView(byte[] buffer) {
    }
}
