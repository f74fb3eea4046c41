package com.andremion.music.cover;

public final class R {

    public static final class attr {
        public static final int shape = 0x7f040197;
        public static final int trackColor = 0x7f040200;
    }

    public static final class styleable {
        public static final int MusicCoverView_shape = 0;
        public static final int MusicCoverView_trackColor = 1;
        public static final int[] MusicCoverView = {
            R.attr.shape, R.attr.trackColor
        };
    }

    public static final class id {
        public static final int circle = 0x7f0a0035;
        public static final int rectangle = 0x7f0a00b5;
    }

    public static final class string {
        public static final int app_name = 0x7f0f001e;
    }
}
