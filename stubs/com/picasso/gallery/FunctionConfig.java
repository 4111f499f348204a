package com.picasso.gallery;

/** Stand-in for the gallery's function switches: no gallery screen is in this code, so they are not kept. */
public class FunctionConfig {
    public static class Builder {
        public Builder a(boolean on) {
            return this;
        }

        public Builder b(boolean on) {
            return this;
        }

        public Builder c(boolean on) {
            return this;
        }

        public Builder d(boolean on) {
            return this;
        }

        public Builder e(boolean on) {
            return this;
        }

        public Builder f(boolean on) {
            return this;
        }

        public Builder g(boolean on) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
