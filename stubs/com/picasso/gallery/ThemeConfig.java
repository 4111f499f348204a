package com.picasso.gallery;

/** Stand-in for the gallery's theme: no gallery screen is in this code. */
public class ThemeConfig {
    public static class Builder {
        public ThemeConfig a() {
            return new ThemeConfig();
        }
    }
}
