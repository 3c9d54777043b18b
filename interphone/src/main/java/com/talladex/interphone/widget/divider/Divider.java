/*
 * Immutable divider settings built through Builder, which starts at 1 px light grey with no
 * margins; the fields are public and final and are read by DividerItemDecoration.
 */
package com.talladex.interphone.widget.divider;

import android.graphics.Color;

/**
 * One divider line of a list: thickness, colour and margins (px) at its two ends.
 */
public class Divider {
    /**
     * Thickness in pixels, which is also the space reserved next to the row.
     */
    public final int size;
    public final int color;
    public final int marginStart;
    public final int marginEnd;

    private Divider(Builder builder) {
        this.size = builder.size;
        this.color = builder.color;
        this.marginStart = builder.marginStart;
        this.marginEnd = builder.marginEnd;
    }

    public static class Builder {
        private int size = 1;
        private int color = Color.LTGRAY;
        private int marginStart;
        private int marginEnd;

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder margin(int marginStart, int marginEnd) {
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
            return this;
        }

        /**
         * Margin at the start only.
         */
        public Builder margleft(int marginStart) {
            // Leaves marginEnd as it was, which is 0 unless margin set it.
            this.marginStart = marginStart;
            return this;
        }

        /**
         * Each build gives a new Divider, so the builder can be reused.
         */
        public Divider build() {
            return new Divider(this);
        }
    }
}
