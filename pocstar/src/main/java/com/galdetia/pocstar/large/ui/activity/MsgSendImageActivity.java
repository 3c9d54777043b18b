/*
 * Loads every gallery image path from MediaStore on an IO thread, shows the paths in a
 * three-column grid, and keeps the picks in the ordered chosen list. Each tap goes through
 * toggle(), which updates chosen and then redraws the grid ticks and the title counter. The
 * title's right text serves as the send button. confirm() wraps the chosen paths as image
 * FileEntity items for the result. refreshTitle reads title, so initCommTitle must run before it.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityMsgSendImageBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgSendImageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's gallery, newest first, at most "maxCount" (9 unless given).
 * The chosen ones go back as the result's "data", a list of FileEntity.
 */
public class MsgSendImageActivity extends PocBaseActivity<IPresenter, LargeActivityMsgSendImageBinding> {
    /**
     * Holds the picked paths in tap order. confirm() returns them in this order, and convert()
     * checks membership here to tick each cell.
     */
    private final List<String> chosen = new ArrayList<>();
    /**
     * Clamped to at least 1, so a zero or negative extra still allows one pick. For example,
     * maxCount 0 becomes 1 and the screen acts as single-pick.
     */
    private int maxCount;
    private CommAdapter<String, LargeItemMsgSendImageBinding> adapter;
    private LayoutCommonTitleBinding title;

    @Override
    public LargeActivityMsgSendImageBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMsgSendImageBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        maxCount = Math.max(1, getIntent().getIntExtra("maxCount", 9));
        title = CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.tv_image);
        // The title's right text both shows the pick count and sends the picks.
        title.tvRight.setOnClickListener(v -> confirm());
        refreshTitle();
        adapter = new CommAdapter<String, LargeItemMsgSendImageBinding>(this, new ArrayList<>()) {
            @Override
            public void convert(LargeItemMsgSendImageBinding binding, String path, int position) {
                Glide.with(binding.ivImage).load(path).into(binding.ivImage);
                // The tick is worked out from chosen on every bind, so the notifyDataSetChanged
                // after each toggle keeps all ticks in step.
                binding.cbCheck.setChecked(chosen.contains(path));
            }

            @Override
            public LargeItemMsgSendImageBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemMsgSendImageBinding.inflate(inflater, parent, attachToParent);
            }
        };
        adapter.setOnItemClickListener((position, path) -> toggle(path));
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.recycler.setAdapter(adapter);
        viewBinding.tvEmpty.setText(R.string.image_none);
    }

    @Override
    public void initData() {
        // The MediaStore query runs off the main thread, and onSuccess then fills the adapter on
        // the main thread.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<String>>() {
            @Override
            public List<String> doInBackground() {
                return galleryImages();
            }

            @Override
            public void onSuccess(List<String> result) {
                adapter.addAllData(result);
                // The empty label shows when the gallery has no pictures or the query returned no
                // cursor.
                viewBinding.tvEmpty.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private List<String> galleryImages() {
        List<String> paths = new ArrayList<>();
        // Only the DATA column, the file path, is fetched, and it is read below as column 0.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor gives an empty list instead of an error.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            }
        }
        return paths;
    }

    /**
     * A single-pick screen swaps the picture; otherwise picks stop at maxCount.
     */
    private void toggle(String path) {
        // Tapping a picked path always unpicks it, even at the limit. With maxCount 9 and nine
        // picks, a tenth new tap shows the limit toast and changes nothing.
        if (chosen.contains(path)) {
            chosen.remove(path);
        } else if (maxCount == 1) {
            chosen.clear();
            chosen.add(path);
        } else if (chosen.size() < maxCount) {
            chosen.add(path);
        } else {
            showToastStr(getString(R.string.image_max_count, maxCount));
            // Returns before the redraw because the picks did not change.
            return;
        }
        adapter.notifyDataSetChanged();
        refreshTitle();
    }

    private void refreshTitle() {
        // For example, two picks out of nine format the string with 2 and 9.
        title.tvRight.setText(getString(R.string.image_send_count, chosen.size(), maxCount));
    }

    private void confirm() {
        // With nothing picked the send text does nothing and the screen stays open.
        if (chosen.isEmpty()) {
            return;
        }
        ArrayList<FileEntity> entities = new ArrayList<>();
        for (String path : chosen) {
            // Each path becomes an image-type FileEntity with "" as its second argument.
            entities.add(new FileEntity(path, "", MsgTypeEnum.IMAGE.getValue()));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("data", entities);
        setResult(RESULT_OK, data);
        finish();
    }
}
