/*
 * Groups camera sizes by aspect ratio, mapping each ratio to its sizes in ascending order of area;
 * callers clear it, add every supported size, then fetch one ratio's set.
 */
package com.elsaria.common.camera;

import android.os.Build;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import java.util.SortedSet;
import java.util.TreeSet;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class AspectRatioSizes {

    private final ArrayMap<AspectRatio, SortedSet<CameraSize>> ratioSizes = new ArrayMap<>();


    /**
     * The first ratio that matches takes the size. Membership goes by compareTo, so an equal-area
     * size already in that set makes this return false.
     */
    public boolean add(CameraSize size) {
        for (AspectRatio ratio : ratioSizes.keySet()) {
            if (ratio.matches(size)) {
                final SortedSet<CameraSize> sizes = ratioSizes.get(ratio);
                if (sizes.contains(size)) {
                    return false;
                } else {
                    sizes.add(size);
                    return true;
                }
            }
        }
        // 创建新的一对
        SortedSet<CameraSize> sizes = new TreeSet<>();
        sizes.add(size);
        ratioSizes.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }


    void clear() {
        ratioSizes.clear();
    }


    /**
     * Returns null when no size of that ratio was added.
     */
    SortedSet<CameraSize> getSizes(AspectRatio ratio) {
        return ratioSizes.get(ratio);
    }

}
