/*
 * Draws only the Marker overlays, as their icons or as red dots when an icon fails to load, on a
 * flat background in a Web Mercator projection around the map centre. Dragging pans the centre and
 * a tap goes to the marker click listener. Unlike the SDK's view, it draws no tiles or other
 * overlay kinds, has no pinch zoom and shows no zoom buttons, even when showZoomControls is true.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MapView (not served here): a plain renderer with no map tiles.
 * It draws the map's markers (their icons) on a flat background in a Web Mercator projection around
 * the map's centre, moves the centre by dragging, hands taps on a marker to the marker click
 * listener and shows the info window above its point.
 */
public class MapView extends FrameLayout {
    private static final float TILE_SIZE = 256f;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return zoomControlsShown;
    }

    public void onResume() {
        setVisibility(VISIBLE);
    }

    /**
     * Hides the view in this stub; the SDK's onPause only pauses map rendering and leaves the view
     * visible.
     */
    public void onPause() {
        setVisibility(INVISIBLE);
    }

    public void onDestroy() {
        map.clear();
        removeAllViews();
    }

    private static double worldX(LatLng p, float zoom) {
        return (p.longitude + 180.0) / 360.0 * TILE_SIZE * Math.pow(2, zoom);
    }

    private static double worldY(LatLng p, float zoom) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, p.latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE_SIZE * Math.pow(2, zoom);
    }

    /** The point of the view where the given position is drawn. */
    PointF toScreen(LatLng p) {
        MapStatus status = map.getMapStatus();
        float x = (float) (worldX(p, status.zoom) - worldX(status.target, status.zoom)) + getWidth() / 2f;
        float y = (float) (worldY(p, status.zoom) - worldY(status.target, status.zoom)) + getHeight() / 2f;
        return new PointF(x, y);
    }

    /** The position drawn at the given point of the view. */
    LatLng fromScreen(float x, float y) {
        MapStatus status = map.getMapStatus();
        double scale = TILE_SIZE * Math.pow(2, status.zoom);
        double wx = worldX(status.target, status.zoom) + x - getWidth() / 2f;
        double wy = worldY(status.target, status.zoom) + y - getHeight() / 2f;
        double lng = wx / scale * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * wy / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    private Drawable iconOf(Marker marker) {
        try {
            return getContext().getResources().getDrawable(marker.getIcon().getResourceId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Every icon is scaled to a fixed 32 dp square here (for example 96 px at density 3), whereas
     * the SDK draws a marker's bitmap at its own size; markerAt hit-tests against the same square.
     */
    private int iconSize() {
        return (int) (32 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = iconSize();
        for (Overlay overlay : map.drawOrder()) {
            if (!(overlay instanceof Marker) || !overlay.isVisible()) {
                continue;
            }
            Marker marker = (Marker) overlay;
            PointF p = toScreen(marker.getPosition());
            Drawable icon = iconOf(marker);
            if (icon != null) {
                icon.setBounds((int) p.x - size / 2, (int) p.y - size, (int) p.x + size / 2, (int) p.y);
                icon.draw(canvas);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y - size / 2f, size / 4f, paint);
            }
        }
    }

    /** Like the SDK's map, a wrap_content map fills the space its parent offers. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(fill(widthMeasureSpec), fill(heightMeasureSpec));
    }

    private static int fill(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY) : spec;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag(InfoWindow.class.hashCode());
            if (tag instanceof InfoWindow) {
                InfoWindow window = (InfoWindow) tag;
                PointF p = toScreen(window.position);
                int l = (int) p.x - child.getMeasuredWidth() / 2;
                int t = (int) p.y + window.yOffset - child.getMeasuredHeight();
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (getChildCount() > 0) {
            requestLayout();
        }
    }

    void showInfoWindow(InfoWindow window) {
        window.view.setTag(InfoWindow.class.hashCode(), window);
        if (window.view.getParent() == null) {
            addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    void hideInfoWindow(InfoWindow window) {
        removeView(window.view);
    }

    /** The top-most visible marker whose icon covers the point, or null. */
    Marker markerAt(float x, float y) {
        int size = iconSize();
        List<Overlay> order = map.drawOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            Overlay overlay = order.get(i);
            if (overlay instanceof Marker && overlay.isVisible()) {
                PointF p = toScreen(((Marker) overlay).getPosition());
                if (Math.abs(x - p.x) <= size / 2f && y <= p.y && y >= p.y - size) {
                    return (Marker) overlay;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        float slop = 8 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                }
                if (dragging) {
                    LatLng centre = fromScreen(getWidth() / 2f - (event.getX() - lastX),
                            getHeight() / 2f - (event.getY() - lastY));
                    lastX = event.getX();
                    lastY = event.getY();
                    map.changeStatus(MapStatusUpdateFactory.newLatLng(centre),
                            BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) {
                        map.dispatchMarkerClick(marker);
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
