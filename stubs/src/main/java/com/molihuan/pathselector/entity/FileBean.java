package com.molihuan.pathselector.entity;

import java.io.File;

/**
 * Stand-in for PathSelector's FileBean (io.github.molihuan:pathselector; the served version lacks
 * FileItemListener.fileNotSupported, which the chat screen overrides): one file or folder shown.
 */
public class FileBean {
    private final File file;

    public FileBean(File file) {
        this.file = file;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public String getName() {
        return file.getName();
    }

    public long getSize() {
        return file.isFile() ? file.length() : 0;
    }

    public boolean isDir() {
        return file.isDirectory();
    }
}
