// Stand-in for TwoWayView's TwoWayLayoutManager (org.lucasr.twowayview): the base of its layout managers,
// holding the scroll orientation.
package org.lucasr.twowayview;

import android.support.v7.widget.RecyclerView;

/**
 * No layout or scrolling happens in this base, unlike the library's TwoWayLayoutManager, which
 * does both itself; here each subclass must place its children and handle scrolling on its own.
 */
public abstract class TwoWayLayoutManager extends RecyclerView.LayoutManager {
    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    private final Orientation orientation;

    protected TwoWayLayoutManager(Orientation orientation) {
        this.orientation = orientation;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    protected boolean isVertical() {
        return orientation == Orientation.VERTICAL;
    }

    @Override
    public boolean canScrollVertically() {
        return isVertical();
    }

    @Override
    public boolean canScrollHorizontally() {
        return !isVertical();
    }
}
