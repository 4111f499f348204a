package com.picasso.gallery;

import android.content.Context;

/** Stand-in for the gallery's core settings: no gallery screen is in this code. */
public class CoreConfig {
    public static class Builder {
        public Builder(Context context, GlideImageLoader imageLoader, ThemeConfig themeConfig) {
        }

        public Builder a(boolean on) {
            return this;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig();
        }
    }
}
