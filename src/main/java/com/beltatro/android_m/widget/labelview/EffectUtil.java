package com.beltatro.android_m.widget.labelview;

import android.view.ViewGroup;

/**
 * Puts labels on a picture: the label view goes into the container over the picture, and the
 * overlay on the picture learns about it so it can be tapped and dragged.
 */
public class EffectUtil {

    private EffectUtil() {
    }

    public static void addLabelEditable(ImageViewDrawableOverlay overlay, ViewGroup container,
                                        LabelView label, int left, int top) {
        label.addTo(container, left, top);
        addLabel2Overlay(overlay, label);
    }

    public static void addLabel2Overlay(ImageViewDrawableOverlay overlay, LabelView label) {
        overlay.addLabel(label);
    }

    public static void removeLabelEditable(ImageViewDrawableOverlay overlay, ViewGroup container,
                                           LabelView label) {
        container.removeView(label);
        overlay.removeLabel(label);
    }
}
