/*
 * Base list adapter that sizes rows to a fixed row height instead of their content. The height
 * starts from XinCommonUtils.getSingleHeight and can be replaced through setViewHeight, which the
 * activity's layout listener does after measuring a container. Subclasses call resetViewSize with
 * a row's root and child views, so the children become squares and the root takes the full screen
 * width and a multiple of the row height.
 */
package com.obsatra.xin.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obsatra.xin.R;
import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;

import java.util.List;

public abstract class BaseXinAdapter<T, V extends ViewBinding> extends CommAdapter<T, V> {

    /**
     * Row height in pixels used by resetViewSize; a change affects only rows sized afterwards.
     */
    private int viewHeight;

    public BaseXinAdapter(Context context, List<T> data) {
        super(context, data);
        viewHeight = XinCommonUtils.getSingleHeight();
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    protected void resetViewSize(View layView, @Nullable View... views) {
        // Single-row form of the method below.
        resetViewSize(layView, 1, views);
    }

    /**
     * 重新设置view的高度，LinearLayout的子控件需要自己handler一下
     *
     * @param layView 总界面
     * @param count   总界面包含的行数
     * @param views   子的界面集合
     */
    protected void resetViewSize(View layView, int count, @Nullable View... views) {
        // Children are skipped when the varargs array is null or empty.
        if (ObjectUtils.isNotEmpty(views)) {
            for (View view : views) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
                    // Each child becomes a square of row height minus d5 per side, so a 60 px row
                    // gives a square of 60 px minus d5.
                    params.width = viewHeight - XinCommonUtils.getDimen(R.dimen.d5);
                    params.height = viewHeight - XinCommonUtils.getDimen(R.dimen.d5);
                    // LinearLayout children also get a d5 left margin; children of other parent
                    // types get only width and height.
                    params.setMargins(XinCommonUtils.getDimen(R.dimen.d5), 0, 0, 0);
                    view.setLayoutParams(params);
                } else {
                    lp.width = viewHeight - XinCommonUtils.getDimen(R.dimen.d5);
                    lp.height = viewHeight - XinCommonUtils.getDimen(R.dimen.d5);
                    view.setLayoutParams(lp);
                }
            }
        }

        if (layView != null) {
            ViewGroup.LayoutParams params1 = layView.getLayoutParams();
            params1.width = ScreenUtils.getAppScreenWidth();
            // The root spans count rows, e.g. 60 px rows and count 3 give 180 px.
            params1.height = viewHeight * count;
            layView.setLayoutParams(params1);
        }
    }
}
