package com.molihuan.pathselector.listener;

import android.view.View;

import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;

/**
 * Stand-in for PathSelector's file item listener: a tap on a file of an allowed type, and a tap
 * on a file of another type.
 */
public abstract class FileItemListener {

    public abstract boolean onClick(View view, FileBean fileBean, String currentPath, BasePathSelectFragment pathSelectFragment);

    public boolean onLongClick(View view, FileBean fileBean, String currentPath, BasePathSelectFragment pathSelectFragment) {
        return false;
    }

    public void fileNotSupported() {
    }
}
