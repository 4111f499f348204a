package com.picasso.gallery;

/** Stand-in for the gallery's entry point: no gallery screen is in this code. */
public class GalleryFinal {
    public static void init(CoreConfig coreConfig) {
    }
}
