package com.molihuan.pathselector.service;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;
import com.molihuan.pathselector.listener.FileItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for PathSelector's configuration builder. show() opens a plain list of the external
 * storage: folders open, ".." goes up, a file of an allowed type goes to the FileItemListener and
 * any other file to its fileNotSupported(). Colours, counts and the storage button are kept only.
 */
public class IConfigDataBuilder {
    private final Context context;
    private int requestCode;
    private Integer titlebarBG;
    private String statusBarColor;
    private List<String> fileTypes = new ArrayList<>();
    private Integer maxCount = -1;
    private boolean radio;
    private FontBean title;
    private Boolean showSelectStorageBtn = true;
    private FileItemListener fileItemListener;

    /**
     * The type is ignored here, so show() always opens a dialog; in PathSelector the build type
     * chooses whether the selector opens as an activity, a fragment or a dialog.
     */
    public IConfigDataBuilder(Context context, int type) {
        this.context = context;
    }

    public IConfigDataBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public IConfigDataBuilder setTitlebarBG(Integer color) {
        this.titlebarBG = color;
        return this;
    }

    public IConfigDataBuilder setSelectFileTypes(String... types) {
        this.fileTypes = new ArrayList<>();
        for (String type : types) {
            fileTypes.add(type.toLowerCase(Locale.ROOT));
        }
        return this;
    }

    public IConfigDataBuilder setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public IConfigDataBuilder setStatusBarColor(String color) {
        this.statusBarColor = color;
        return this;
    }

    public IConfigDataBuilder setRadio() {
        this.radio = true;
        return this;
    }

    public IConfigDataBuilder setTitlebarMainTitle(FontBean title) {
        this.title = title;
        return this;
    }

    public IConfigDataBuilder setShowSelectStorageBtn(Boolean show) {
        this.showSelectStorageBtn = show;
        return this;
    }

    public IConfigDataBuilder setFileItemListener(FileItemListener listener) {
        this.fileItemListener = listener;
        return this;
    }

    public BasePathSelectFragment show() {
        return open(Environment.getExternalStorageDirectory());
    }

    private boolean allowed(File file) {
        if (fileTypes.isEmpty()) {
            return true;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && fileTypes.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    private BasePathSelectFragment open(File dir) {
        File[] children = dir.listFiles();
        List<File> entries = new ArrayList<>(children == null ? new ArrayList<>() : Arrays.asList(children));
        entries.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
        boolean hasParent = dir.getParentFile() != null && !dir.equals(Environment.getExternalStorageDirectory());
        List<String> names = new ArrayList<>();
        if (hasParent) {
            names.add("..");
        }
        for (File entry : entries) {
            names.add(entry.isDirectory() ? entry.getName() + "/" : entry.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title.getText());
        }
        final BasePathSelectFragment[] page = new BasePathSelectFragment[1];
        builder.setItems(names.toArray(new String[0]), (dialog, which) -> {
            if (hasParent && which == 0) {
                dialog.dismiss();
                open(dir.getParentFile());
                return;
            }
            File chosen = entries.get(hasParent ? which - 1 : which);
            if (chosen.isDirectory()) {
                dialog.dismiss();
                open(chosen);
            } else if (fileItemListener == null) {
                dialog.dismiss();
            } else if (allowed(chosen)) {
                // The view is always null here, where PathSelector passes the tapped item's view;
                // onLongClick is never called by this stub.
                fileItemListener.onClick(null, new FileBean(chosen), dir.getAbsolutePath(), page[0]);
            } else {
                fileItemListener.fileNotSupported();
            }
        });
        AlertDialog dialog = builder.create();
        page[0] = new BasePathSelectFragment(dialog);
        dialog.show();
        return page[0];
    }
}
