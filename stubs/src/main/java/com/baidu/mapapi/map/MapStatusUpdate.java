// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map's zoom and/or centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    /** New zoom level, or NaN to keep the current one. */
    final float zoom;
    /** New centre, or null to keep the current one. */
    final LatLng target;

    MapStatusUpdate(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
