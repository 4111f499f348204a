package com.picasso.gallery;

/** Stand-in for the gallery's theme: no gallery screen is in this code. */
public class ThemeConfig {
    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
