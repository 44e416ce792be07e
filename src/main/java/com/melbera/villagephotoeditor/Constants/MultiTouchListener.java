/*
 * Moves and pinch-scales the touched view from raw touch events, keeping finger positions and
 * pinch start values in fields between events. One instance should therefore serve one view. Moves
 * use raw screen coordinates because the view itself shifts under the finger, so its local
 * coordinates would drift by the translation just applied.
 */
package com.melbera.villagephotoeditor.Constants;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger moves the view, two fingers pinch-scale it. A touch that neither moves nor
 * scales is handed on as a click.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, startSpacing, startScale;
    private boolean moved;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                // Only scaleX is read as the start value, since every pinch step sets both axes to
                // the same number.
                startScale = view.getScaleX();
                moved = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left may not be the one followed so far: start again from the next move.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // A start spacing of zero, with both fingers on one spot, would divide by
                    // zero, so scaling waits. Example: fingers 100 apart spreading to 200 at start
                    // scale 1 give 1 × 200 / 100 = 2.
                    if (startSpacing > 0) {
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (!Float.isNaN(lastX)) {
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    view.setTranslationX(view.getTranslationX() + dx);
                    view.setTranslationY(view.getTranslationY() + dy);
                    // Once true, moved stays true until the next ACTION_DOWN; a second finger also
                    // sets it, so a pinch never ends as a click.
                    moved |= dx != 0 || dy != 0;
                }
                // The anchor is renewed after pinches too, so the first one-finger move afterwards
                // is measured from where that finger now is.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    view.performClick();
                }
                break;
        }
        // Claiming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
