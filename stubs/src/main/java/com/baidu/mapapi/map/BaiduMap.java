// Stand-in for the Baidu map SDK's BaiduMap: the map model of a MapView. It draws no tiles; it keeps the
// zoom, centre, overlays and my-location switch the app sets, so the app's map screen runs.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    private float zoom = 12.0f;
    private LatLng center;
    private boolean myLocationEnabled;
    private final List<MarkerOptions> overlays = new ArrayList<>();

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        if (update.target != null) {
            center = update.target;
        }
    }

    public MarkerOptions addOverlay(MarkerOptions options) {
        overlays.add(options);
        return options;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public float getZoom() {
        return zoom;
    }

    public LatLng getCenter() {
        return center;
    }

    public List<MarkerOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }
}
