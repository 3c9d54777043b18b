package com.molihuan.pathselector.entity;

import java.io.Serializable;

/**
 * Stand-in for PathSelector's FontBean: a text with its size (sp) and colour (-1 for the default).
 */
public class FontBean implements Serializable {
    private final CharSequence text;
    private final Integer size;
    private final Integer color;

    public FontBean(CharSequence text) {
        this(text, 18, -1);
    }

    public FontBean(CharSequence text, Integer size) {
        this(text, size, -1);
    }

    public FontBean(CharSequence text, Integer size, Integer color) {
        this.text = text;
        this.size = size;
        this.color = color;
    }

    public CharSequence getText() {
        return text;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getColor() {
        return color;
    }
}
