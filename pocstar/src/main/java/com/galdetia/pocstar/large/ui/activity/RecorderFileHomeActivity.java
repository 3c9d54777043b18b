/*
 * Lists the recorder's stored files and opens the one tapped. initData scans the image, audio and
 * video folders, going into their subfolders. It sorts everything newest first and hands the list
 * to the adapter. A tap goes through open, which chooses the in-app audio player or a system
 * viewer by the file's MIME type.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecorderStorageUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityInviteQueueBinding;
import com.galdetia.pocstar.large.databinding.LargeItemCommonListDialogBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recorder's files (recorder home, "files"): the photos, recordings and videos of the recorder
 * folders, newest first. A recording opens in the recorder's player, a photo or video in the
 * system's viewer.
 */
public class RecorderFileHomeActivity extends PocBaseActivity<IPresenter, LargeActivityInviteQueueBinding> {

    /**
     * Holds plain File objects; each row shows the name followed by the last-modified time.
     */
    private CommAdapter<File, LargeItemCommonListDialogBinding> adapter;

    @Override
    public LargeActivityInviteQueueBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityInviteQueueBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.recorder_home_file);
        adapter = new CommAdapter<File, LargeItemCommonListDialogBinding>(this, new ArrayList<>()) {
            @Override
            public void convert(LargeItemCommonListDialogBinding binding, File file, int position) {
                binding.tvcontent.setText(file.getName() + "  " + DateTimeUtil.getTime(file.lastModified(), DateTimeUtil.DATE_FORMAT_YYMMDDHHMM));
            }

            @Override
            public LargeItemCommonListDialogBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemCommonListDialogBinding.inflate(inflater, parent, attachToParent);
            }
        };
        // Taps are routed to open with the tapped File.
        adapter.setOnItemClickListener((position, file) -> open(file));
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Prepares the recorder storage paths before any folder is looked up in the loop below.
        RecorderStorageUtils.instance().initStoragePathFile();
        List<File> files = new ArrayList<>();
        // One folder per media type is scanned, and all files from the three go into a single
        // list.
        for (int type : new int[]{RecorderStorageUtils.IMAGE, RecorderStorageUtils.AUDIO, RecorderStorageUtils.VIDEO}) {
            collect(RecorderStorageUtils.instance().getStorageFile(type, true), files);
        }
        // Larger lastModified first: a file changed at 2000 ms sorts above one changed at 1000 ms.
        // ArrayList sorting is stable, so equal times keep their scan order.
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        adapter.addAllData(files);
    }

    /** The files under dir and its day folders. */
    private static void collect(File dir, List<File> into) {
        // A null dir, a path that is not a folder, or a failed listing gives a null array and adds
        // nothing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders are walked recursively to any depth, so only regular files end up in
                // the list.
                collect(child, into);
            } else {
                into.add(child);
            }
        }
    }

    private void open(File file) {
        // The extension is lowercased before the lookup, so "A.JPG" and "a.jpg" both give the same
        // type. A name with no extension gives an empty string and usually no MIME type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        // Audio files open in the recorder's own player by absolute path and never reach the
        // system viewer.
        if (mime != null && mime.startsWith("audio")) {
            RecorderAudioPlayActivity.start(file.getAbsolutePath());
            return;
        }
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured folders. startActivity throws ActivityNotFoundException when no app
            // handles the type. Both are RuntimeExceptions, caught below, and the file name is
            // shown instead. An unknown type is passed on as a null MIME type.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (RuntimeException e) {
            ToastUtils.showShort(file.getName());
        }
    }
}
