/*
 * Builds DividerViewItemLine list dividers from color and dimension resource ids. Each divider
 * gets one height dimension and a padding resolved to pixels and used for both sides. The default
 * lines pick the dark or light divider color from CommUtils.isDarkMode.
 */
package com.galdetia.pocstar.common.utils;

import com.blankj.utilcode.util.ColorUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.DividerViewItemLine;
import com.galdetia.pocstar.common.R;

public class RecyclerUtil {

    public static DividerViewItemLine getDefaultLine() {
        // 0 is not a dimension id, so the lookup below throws and the padding falls back to 0 px.
        return getDefaultPaddingLine(0);
    }

    public static DividerViewItemLine getDefaultPaddingLine(int left) {
        if (CommUtils.isDarkMode())
            return getDefaultPaddingLine(R.color.pocstar_common_divide_dark, R.dimen.d1, left, true);
        else return getDefaultPaddingLine(R.color.pocstar_common_divide, R.dimen.d1, left, true);
    }

    public static DividerViewItemLine getColorLine(int colorRID) {
        return getDefaultPaddingLine(colorRID, R.dimen.d1, 0, true);
    }

    public static DividerViewItemLine getColorLine(int colorRID,boolean needLast) {
        return getDefaultPaddingLine(colorRID, R.dimen.d1, 0, needLast);
    }

    public static DividerViewItemLine getDefaultPaddingLine(int colorRID, int width, int paddingLeft, boolean needLast) {
        int paddingLeftPx = 0;
        // paddingLeft is a dimension resource id; an invalid one such as 0 is swallowed and leaves
        // 0 px. width has no such guard.
        try {
            paddingLeftPx = BaseApplication.context().getResources().getDimensionPixelSize(paddingLeft);
        } catch (Exception ignored) {
        }
        // The same pixel padding value is passed for both padding arguments.
        DividerViewItemLine dividerViewItemLine = new DividerViewItemLine(ColorUtils.getColor(colorRID),
                BaseApplication.context().getResources().getDimensionPixelSize(width),
                paddingLeftPx,
                paddingLeftPx);
        dividerViewItemLine.setDrawLastItem(needLast);
        return dividerViewItemLine;
    }

}
