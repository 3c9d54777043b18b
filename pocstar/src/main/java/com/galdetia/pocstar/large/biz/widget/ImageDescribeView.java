/*
 * Keeps the picked files in its own list and shows one at a time: setImages replaces the list and
 * shows the first, and a thumbnail tap shows that one. The description field edits the dec of
 * whichever file is shown. show loads the preview with Glide, marks videos with a play icon and
 * fills the field from the file; the showing flag keeps that fill from being written back.
 * getEntities gives the host the files with their edited descriptions.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galdetia.pocstar.common.biz.listener.TextChangeListener;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeViewImageDescribeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Before picked images or a video are sent: a large preview of the chosen one, the row of all of
 * them, and a description (at most 200 characters) that goes with the one shown. Send and back are
 * handed to the host's listeners.
 */
public class ImageDescribeView extends LinearLayout {
    private static final int MAX_DESCRIPTION = 200;
    private final LargeViewImageDescribeBinding binding;
    private final List<FileEntity> entities = new ArrayList<>();
    /**
     * Index of the shown file; it keeps its old value when the list is emptied, so readers check
     * it against the size.
     */
    private int current;
    /**
     * True only while show sets the field's text, so the watcher does not store that text as a
     * description.
     */
    private boolean showing;

    public ImageDescribeView(Context context) {
        this(context, null);
    }

    public ImageDescribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LargeViewImageDescribeBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvTitle.setText(R.string.image_describe_title);
        binding.recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recycler.setAdapter(new Thumbnails());
        binding.tvDec.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming edits s, which calls this watcher again with 200 characters; that
                // nested call stores the text and sets the counter, so this call just returns.
                // Pasting up to 230 characters ends with 200 kept and 200/200 shown.
                if (s.length() > MAX_DESCRIPTION) {
                    s.delete(MAX_DESCRIPTION, s.length());
                    return;
                }
                // Also skips storing when the list is empty and current is left over from an
                // earlier list.
                if (!showing && current < entities.size()) {
                    entities.get(current).dec = s.toString();
                }
                binding.textNum.setText(s.length() + "/" + MAX_DESCRIPTION);
            }
        });
    }

    public void setImages(List<FileEntity> images) {
        entities.clear();
        if (images != null) {
            entities.addAll(images);
        }
        binding.recycler.getAdapter().notifyDataSetChanged();
        // The thumbnail row only serves for choosing, so it shows for two or more files.
        binding.recycler.setVisibility(entities.size() > 1 ? VISIBLE : GONE);
        // With an empty list this returns at once and leaves the old preview in place.
        show(0);
    }

    private void show(int index) {
        if (index < 0 || index >= entities.size()) {
            return;
        }
        current = index;
        FileEntity entity = entities.get(index);
        Glide.with(this).load(entity.filepath).into(binding.ivImage);
        binding.ivPlayVideo.setVisibility(entity.msgType == MsgTypeEnum.VIDEO.getValue() ? VISIBLE : GONE);
        showing = true;
        binding.tvDec.setText(entity.dec == null ? "" : entity.dec);
        showing = false;
    }

    /**
     * The pictures with their descriptions as they are now.
     */
    public List<FileEntity> getEntities() {
        // A new list holding the same FileEntity objects: changing the returned list does not
        // affect this view, but edits to its entries do.
        return new ArrayList<>(entities);
    }

    public void clickSendImage(OnClickListener listener) {
        binding.sendClick.setOnClickListener(listener);
    }

    public void clickCancelSendImage(OnClickListener listener) {
        binding.imgBack.setOnClickListener(listener);
    }

    private class Thumbnails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // 64 dp thumbnails with an eighth of that, 8 dp, around each side.
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Glide.with(holder.itemView).load(entities.get(position).filepath).into((ImageView) holder.itemView);
            // The position is read at tap time; a NO_POSITION of -1 is dropped by show's range
            // check.
            holder.itemView.setOnClickListener(v -> show(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }
}
