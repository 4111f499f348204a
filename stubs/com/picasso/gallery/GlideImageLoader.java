package com.picasso.gallery;

/** Stand-in for the gallery's Glide image loader: no gallery screen is in this code. */
public class GlideImageLoader {
}
