package com.orhanobut.logger;

import android.util.Log;

/** Replacement for the orhanobut logger: logs through android.util.Log with the set tag, unless the level is NONE. */
public class Logger {
    private static final Settings settings = new Settings();

    public static Settings init(String tag) {
        settings.tag = tag;
        return settings;
    }

    public static void b(String message) {
        if (settings.level != LogLevel.NONE) {
            Log.d(settings.tag, message);
        }
    }

    public static class Settings {
        private String tag = "PRETTYLOGGER";
        private LogLevel level = LogLevel.FULL;

        public Settings logLevel(LogLevel level) {
            this.level = level;
            return this;
        }

        /** The count of stack lines shown around a message; plain Log lines show none. */
        public Settings a(int methodCount) {
            return this;
        }
    }
}
