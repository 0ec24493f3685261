package com.example.sophiasdk;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131296256;

        private string() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2130968617;

        private drawable() {
        }
    }
}
