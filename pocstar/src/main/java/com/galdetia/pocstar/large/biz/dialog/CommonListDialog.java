/*
 * Shows a generic bottom-anchored dialog with a title and a scrolling list of items of any type.
 * The caller's OnResultListener does two jobs: convert fills each row's view binding, and onResult
 * receives the item the user taps. Tapping a row closes the dialog. A touch outside or the back
 * key also cancels it, without a result.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.databinding.DialogCommonListBinding;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.databinding.LargeItemCommonListDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class CommonListDialog<T> extends Dialog {
    private final List<T> data;
    private final OnResultListener<T> listener;
    private final int titleResID;

    public CommonListDialog(Context context, int titleResID, List<T> data, OnResultListener<T> listener) {
        super(context, R.style.CommBottomDialog);
        this.listener = listener;
        this.titleResID = titleResID;
        // A null list is replaced by an empty one so the adapter always gets a list; a non-null
        // list is used as given.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity and size are set on the window so the dialog sits at the bottom, spans the full
        // width and is only as tall as its content.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        DialogCommonListBinding binding = DialogCommonListBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        binding.tvtitle.setText(this.titleResID);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        CommAdapter<T, LargeItemCommonListDialogBinding> adapter = new CommAdapter<T, LargeItemCommonListDialogBinding>(getContext(), data) {
            @Override
            public void convert(LargeItemCommonListDialogBinding binding, T data, int pos) {
                // Rows are left unbound when no listener was given.
                if (CommonListDialog.this.listener != null) {
                    CommonListDialog.this.listener.convert(binding, data, pos);
                }
            }

            @Override
            public LargeItemCommonListDialogBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemCommonListDialogBinding.inflate(inflater, parent, attachToParent);
            }

        };
        binding.recycler.setAdapter(adapter);
        // onResult is skipped for a null item, but the dialog is dismissed on every tap either
        // way.
        adapter.setOnItemClickListener((pos, data) -> {
            if (CommonListDialog.this.listener != null && data != null) {
                CommonListDialog.this.listener.onResult(data);
            }
            CommonListDialog.this.dismiss();
        });
    }


    public interface OnResultListener<T> {
        void convert(LargeItemCommonListDialogBinding binding, T data, int pos);

        void onResult(T data);
    }
}
