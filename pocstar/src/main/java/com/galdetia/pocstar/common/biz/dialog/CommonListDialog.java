/*
 * Builds a full-width list dialog anchored to the bottom of the screen over the given items. The
 * caller's listener does all row binding through CommAdapter. A tap on a row passes the item to
 * both onResult overloads and then dismisses the dialog. Closing it with Back or an outside touch
 * calls no listener method.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.databinding.DialogCommonListBinding;
import com.galdetia.pocstar.common.databinding.DialogCommonListItemBinding;
import com.galdetia.pocstar.common.utils.RecyclerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list picker shared by the screens: the listener binds each row and receives the item the
 * user picks (and its position); any tap closes the dialog. Without a title the title row is hidden.
 */
public class CommonListDialog<T> extends Dialog {
    private final List<T> data;
    private final OnResultListener<T> listener;
    private final int titleResID;

    public CommonListDialog(Context context, List<T> data, OnResultListener<T> listener) {
        this(context, 0, data, listener);
    }

    public CommonListDialog(Context context, int titleResID, List<T> data, OnResultListener<T> listener) {
        super(context, R.style.CommBottomDialog);
        this.listener = listener;
        this.titleResID = titleResID;
        // A null list becomes an empty one, so the dialog still opens, just with no rows. A
        // non-null list is used as given, so later changes to it by the caller reach the adapter.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        DialogCommonListBinding binding = DialogCommonListBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // 0 means no title, which is what the three-argument constructor passes. Any other value
        // is taken as a string resource id.
        if (titleResID != 0) {
            binding.tvtitle.setText(titleResID);
        } else {
            binding.tvtitle.setVisibility(View.GONE);
        }
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        CommAdapter<T, DialogCommonListItemBinding> adapter = new CommAdapter<T, DialogCommonListItemBinding>(getContext(), data) {
            @Override
            public void convert(DialogCommonListItemBinding binding, T item, int pos) {
                // Without a listener, each row is left as its layout inflates it.
                if (listener != null) {
                    listener.convert(binding, item, pos);
                }
            }

            @Override
            public DialogCommonListItemBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return DialogCommonListItemBinding.inflate(inflater, parent, attachToParent);
            }
        };
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((pos, item) -> {
            // A null item closes the dialog without calling the listener.
            if (listener != null && item != null) {
                listener.onResult(item);
                // Both overloads fire for one pick: first with the item alone, then with its
                // position. A listener that implements both sees the same pick twice.
                listener.onResult(item, pos);
            }
            // Dismiss runs after the callbacks, so anything a callback opens appears while this
            // dialog is still showing.
            dismiss();
        });
    }

    public interface OnResultListener<T> {
        void convert(DialogCommonListItemBinding binding, T data, int pos);

        /**
         * Called first on every pick, and every listener must implement it. The two-argument
         * overload is an optional no-op.
         */
        void onResult(T data);

        /**
         * The picked item with its position in the list.
         */
        default void onResult(T data, int position) {
        }
    }
}
