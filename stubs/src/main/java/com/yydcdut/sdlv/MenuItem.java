/*
 * Holds the values SlideAndDragListView reads to draw one button; Builder fields left unset stay
 * zero or null, so a button with no width is laid out zero wide.
 */
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for SlideAndDragListView's MenuItem: one button of a Menu, made with its Builder.
 */
public class MenuItem {

    /** Returned by OnMenuItemClickListener to have the item removed. */
    public static final int ACTION_DELETE = 2;

    final int width;
    final Drawable background;
    final String text;
    final int direction;
    final int textColor;
    final int textSize;

    private MenuItem(Builder b) {
        width = b.width;
        background = b.background;
        text = b.text;
        direction = b.direction;
        textColor = b.textColor;
        textSize = b.textSize;
    }

    public static class Builder {
        private int width;
        private Drawable background;
        private String text;
        private int direction;
        private int textColor;
        private int textSize;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** In sp. */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
