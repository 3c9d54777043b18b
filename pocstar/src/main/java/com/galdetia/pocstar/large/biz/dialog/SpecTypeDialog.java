/*
 * Lets the user pick a spec type from a tree by walking down its levels in a bottom dialog. The
 * constructor groups the flat input by parent id. setData then shows the children of the chosen
 * node in the main list and, on a forward step, appends that node to a horizontal breadcrumb tab
 * bar. Tapping a tab drops the tabs after it and shows that level again. The OK button reports the
 * last chosen node whose id is not zero.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.response.SpecDictListResponseBean;
import com.galdetia.pocstar.common.databinding.DialogSpecTypeBinding;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.ui.adapter.SpecTypeDialogAdapter;
import com.galdetia.pocstar.large.ui.adapter.SpecTypeDialogTabAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecTypeDialog extends Dialog {
    private DialogSpecTypeBinding binding;
    private final OnResultListener listener;
    /**
     * Children of each node, keyed by parent id; setData looks up id 0 for the root level. Stays
     * null when the input is null or empty, so no list is shown.
     */
    private Map<Integer, List<SpecDictListResponseBean>> map;
    /**
     * Last selected node; null while the root is selected, so OK then reports nothing.
     */
    private SpecDictListResponseBean currentType;
    private SpecTypeDialogTabAdapter tabAdapter;
    private SpecTypeDialogAdapter adapter;

    public SpecTypeDialog(Context context, List<SpecDictListResponseBean> data, OnResultListener listener) {
        super(context, R.style.CommBottomDialog);
        this.listener = listener;
        // Example: A(id 1, pId 0) and B(id 2, pId 1) give {0: [A], 1: [B]}.
        if (data != null && data.size() > 0) {
            map = new HashMap<>();
            for (SpecDictListResponseBean item : data) {
                int pid = item.pId;
                if (map.containsKey(pid)) {
                    List<SpecDictListResponseBean> entities = map.get(pid);
                    entities.add(item);
                } else {
                    List<SpecDictListResponseBean> entities = new ArrayList<>();
                    entities.add(item);
                    map.put(pid, entities);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding = DialogSpecTypeBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        LinearLayoutManager tablm = new LinearLayoutManager(getContext());
        tablm.setOrientation(RecyclerView.HORIZONTAL);
        binding.tablist.setLayoutManager(tablm);
        tabAdapter = new SpecTypeDialogTabAdapter(getContext(), new ArrayList<>());
        binding.tablist.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((pos, data) -> {
            // Clears the tabs after the clicked one in the list getAllData returns, so the clicked
            // tab becomes the last crumb.
            List<SpecDictListResponseBean> entities = tabAdapter.getAllData().subList(pos + 1, tabAdapter.getItemCount());
            entities.clear();
            tabAdapter.notifyDataSetChanged();
            // addTab is false because the clicked node already has a tab.
            setData(data, false);
        });

        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        adapter = new SpecTypeDialogAdapter(getContext(), new ArrayList<>());
        binding.recycler.setAdapter(adapter);
        // Shows the root level and adds its "all" tab before any item can be clicked.
        setData(null, true);
        adapter.setOnItemClickListener((pos, data) -> setData(data, true));

        binding.tvok.setOnClickListener(v -> {
            if (listener != null && currentType != null) {
                listener.onResult(currentType);
            }
            dismiss();
        });
    }


    private void setData(SpecDictListResponseBean type, boolean addTab) {
        // A null type stands for the root: a placeholder with id 0 whose name is the "all" string.
        if (type == null) {
            type = new SpecDictListResponseBean();
            type.id = 0;
            type.name = getContext().getString(R.string.spec_detail_all);
        }
        if (type.id != 0) {
            binding.tvcurrenttype.setText(String.format(getContext().getString(R.string.spec_detail_current_spectype), type.name));
            currentType = type;
        } else {
            binding.tvcurrenttype.setText(String.format(getContext().getString(R.string.spec_detail_current_spectype), ""));
            currentType = null;
        }
        // With the example map, the root shows [A]. Tapping A sets currentType to A, shows [B] and
        // appends tab A. Tapping B sets currentType to B, but B has no children, so the list and
        // tabs stay unchanged.
        List<SpecDictListResponseBean> entities = map == null ? null : map.get(type.id);
        if (entities != null && entities.size() > 0) {
            // The list and tab bar get field-by-field copies of the beans, not the instances
            // stored in map.
            List<SpecDictListResponseBean> tempList = new ArrayList<>();
            for (SpecDictListResponseBean item : entities) {
                SpecDictListResponseBean e = new SpecDictListResponseBean();
                e.name = item.name;
                e.value = item.value;
                e.id = item.id;
                e.pId = item.pId;
                tempList.add(e);
            }
            adapter.addAllData(tempList);
            if (addTab) {
                SpecDictListResponseBean e = new SpecDictListResponseBean();
                e.name = type.name;
                e.value = type.value;
                e.id = type.id;
                e.pId = type.pId;
                tabAdapter.addData(e);
                binding.tablist.scrollToPosition(tabAdapter.getItemCount() - 1);
            }
        }
    }

    public interface OnResultListener {
        void onResult(SpecDictListResponseBean type);
    }
}
