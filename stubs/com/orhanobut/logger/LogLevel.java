package com.orhanobut.logger;

/** Replacement for the orhanobut logger's level: FULL logs, NONE is silent. */
public enum LogLevel {
    FULL, NONE
}
