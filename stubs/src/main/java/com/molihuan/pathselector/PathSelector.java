package com.molihuan.pathselector;

import android.content.Context;

import com.molihuan.pathselector.service.IConfigDataBuilder;

/**
 * Stand-in for PathSelector (io.github.molihuan:pathselector; the served 1.1.16 lacks the
 * FileItemListener.fileNotSupported callback the chat screen overrides): a plain file list picker.
 */
public final class PathSelector {

    private PathSelector() {
    }

    public static IConfigDataBuilder build(Context context, int type) {
        return new IConfigDataBuilder(context, type);
    }
}
