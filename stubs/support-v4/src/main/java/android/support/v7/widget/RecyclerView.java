// Compile-time outline of the support library's android.support.v7.widget.RecyclerView
// (recyclerview-v7 28.0.0) for the stand-ins in stubs/ that extend it (the xrecyclerview fork's
// MyXRecyclerView): only the members they use. interphone runs them on the real RecyclerView of
// its support library; pocstar never loads this class.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void onScrollStateChanged(int state) {
    }
}
