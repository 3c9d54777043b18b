/*
 * Stand-in for CameraView (com.otaliastudios:cameraview) as the project modified it: the camera
 * is a device; this is a plain version with only the members the project calls.
 */
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SizeSelectors {
    private static final Comparator<Size> BY_AREA = (a, b) -> Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());

    public static SizeSelector smallest() {
        return source -> {
            List<Size> list = new ArrayList<>(source);
            Collections.sort(list, BY_AREA);
            return list;
        };
    }

    public static SizeSelector biggest() {
        return source -> {
            List<Size> list = new ArrayList<>(source);
            Collections.sort(list, Collections.reverseOrder(BY_AREA));
            return list;
        };
    }

    /** Sizes whose width/height (either way round) is within delta of the ratio. */
    public static SizeSelector aspectRatio(AspectRatio ratio, float delta) {
        return source -> {
            List<Size> list = new ArrayList<>();
            float desired = ratio.toFloat();
            for (Size size : source) {
                float candidate = (float) Math.max(size.getWidth(), size.getHeight()) / Math.min(size.getWidth(), size.getHeight());
                float wanted = desired >= 1 ? desired : 1 / desired;
                if (Math.abs(candidate - wanted) <= delta) {
                    list.add(size);
                }
            }
            return list;
        };
    }

    /** Applies each selector to what the one before it kept. */
    public static SizeSelector and(SizeSelector... selectors) {
        return source -> {
            List<Size> list = source;
            for (SizeSelector selector : selectors) {
                list = selector.select(list);
            }
            return list;
        };
    }
}
