package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' SupportMapFragment (play-services-maps, not served here): a support
 * library fragment whose view is a plain renderer with no map tiles. It draws the markers (their
 * icons) in a Web Mercator projection around the camera's centre and turns taps into marker clicks,
 * map clicks and long clicks. getMapAsync answers on the main thread.
 */
public class SupportMapFragment extends android.support.v4.app.Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapSurface surface;
    private final GoogleMap map = new GoogleMap(new Runnable() {
        @Override
        public void run() {
            if (surface != null) {
                surface.invalidate();
            }
        }
    });

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        surface = new MapSurface(inflater.getContext(), map);
        return surface;
    }

    /**
     * No thread check here; the real method throws IllegalStateException unless called on the main
     * thread.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    static final class MapSurface extends View {
        private static final float TILE_SIZE = 256f;
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector gestures;

        MapSurface(Context context, final GoogleMap map) {
            super(context);
            this.map = map;
            setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xED));
            // Only tap, long press and drag are handled; the real map's pinch and double-tap zoom,
            // rotation and tilt gestures are absent.
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    Marker marker = markerAt(e.getX(), e.getY());
                    if (marker != null) {
                        map.tapMarker(marker);
                    } else {
                        map.tapMap(fromScreen(e.getX(), e.getY()));
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    map.longPressMap(fromScreen(e.getX(), e.getY()));
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    // Each scroll step is a full camera change, so onCameraIdle fires throughout
                    // the drag, not once at its end as on the real map.
                    LatLng centre = fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy);
                    map.changeCamera(CameraUpdateFactory.newLatLng(centre),
                            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
                    return true;
                }
            });
        }

        private double scale() {
            return TILE_SIZE * Math.pow(2, map.getCameraPosition().zoom);
        }

        private double worldX(LatLng p) {
            return (p.longitude + 180.0) / 360.0 * scale();
        }

        private double worldY(LatLng p) {
            double lat = Math.max(-85.05112878, Math.min(85.05112878, p.latitude));
            double sin = Math.sin(Math.toRadians(lat));
            return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale();
        }

        PointF toScreen(LatLng p) {
            LatLng c = map.getCameraPosition().target;
            // Tilt and bearing are ignored, unlike the real projection, so the view is always flat
            // and north-up.
            return new PointF((float) (worldX(p) - worldX(c)) + getWidth() / 2f,
                    (float) (worldY(p) - worldY(c)) + getHeight() / 2f);
        }

        LatLng fromScreen(float x, float y) {
            LatLng c = map.getCameraPosition().target;
            double wx = worldX(c) + x - getWidth() / 2f;
            double wy = worldY(c) + y - getHeight() / 2f;
            double lng = wx / scale() * 360.0 - 180.0;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * wy / scale())));
            return new LatLng(lat, lng);
        }

        private int iconSize() {
            return (int) (32 * getResources().getDisplayMetrics().density);
        }

        private List<Marker> drawOrder() {
            List<Marker> sorted = new ArrayList<>();
            for (Marker marker : map.markers()) {
                int i = sorted.size();
                while (i > 0 && sorted.get(i - 1).getZIndex() > marker.getZIndex()) {
                    i--;
                }
                sorted.add(i, marker);
            }
            return sorted;
        }

        Marker markerAt(float x, float y) {
            int size = iconSize();
            List<Marker> order = drawOrder();
            for (int i = order.size() - 1; i >= 0; i--) {
                PointF p = toScreen(order.get(i).getPosition());
                if (Math.abs(x - p.x) <= size / 2f && y <= p.y && y >= p.y - size) {
                    return order.get(i);
                }
            }
            return null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int size = iconSize();
            for (Marker marker : drawOrder()) {
                PointF p = toScreen(marker.getPosition());
                Drawable icon = null;
                if (marker.getIcon() != null) {
                    try {
                        icon = getResources().getDrawable(marker.getIcon().getResourceId());
                    } catch (RuntimeException e) {
                        icon = null;
                    }
                }
                if (icon != null) {
                    // Every icon is squeezed into a 32 dp square, whatever its bitmap's size; the
                    // real map draws it at the bitmap's own size.
                    icon.setBounds((int) p.x - size / 2, (int) p.y - size, (int) p.x + size / 2, (int) p.y);
                    icon.draw(canvas);
                } else {
                    paint.setColor(Color.RED);
                    // Without an icon a red dot stands in for the real default red pin.
                    canvas.drawCircle(p.x, p.y - size / 2f, size / 4f, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return gestures.onTouchEvent(event) || super.onTouchEvent(event);
        }
    }
}
