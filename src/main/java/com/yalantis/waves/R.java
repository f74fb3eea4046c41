package com.yalantis.waves;

public final class R {
    public static final class raw {
        public static final int bz_frag = 2131623936;
        public static final int bz_vert = 2131623937;
    }
    public static final class string {
        public static final int app_name = 2131689502;
    }
}
