package com.tormelin.endorfire;

public final class R {
    public R() {
    }

    public static final class style {
        public style() {
        }

        public static final int GdxTheme = 2130968576;
    }

    public static final class string {
        public string() {
        }

        public static final int app_name = 2130903040;
        public static final int common_google_play_services_unknown_issue = 2130903041;
    }

    public static final class integer {
        public integer() {
        }

        public static final int google_play_services_version = 2130837504;
    }

    public static final class drawable {
        public drawable() {
        }

        public static final int ic_launcher = 2130771968;
    }
}
