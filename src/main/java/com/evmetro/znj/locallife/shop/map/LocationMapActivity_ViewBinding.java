/*
 * Binds LocationMapActivity's five view fields by id and routes clicks on addr_daohang_iv to
 * daohangClick. It keeps that view so unbind can detach the listener and clear every field.
 */
package com.evmetro.znj.locallife.shop.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class LocationMapActivity_ViewBinding implements Unbinder {
    private LocationMapActivity target;

    private View addrDaohangIv;

    public LocationMapActivity_ViewBinding(LocationMapActivity target) {
        // Uses the decor view as the root, so ids resolve across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LocationMapActivity_ViewBinding(final LocationMapActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.location_map_view, "field 'mMapView'", MapView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'shopName'", TextView.class);
        target.shopAddr = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'shopAddr'", TextView.class);
        target.shopTell = Utils.findRequiredViewAsType(source, R.id.tell_tv, "field 'shopTell'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
        // Fetched without a type because only its click is used; it throws if the id is absent.
        view = Utils.findRequiredView(source, R.id.addr_daohang_iv, "method 'daohangClick'");
        addrDaohangIv = view;
        // DebouncingOnClickListener ignores a rapid repeat click, so the navigation dialog is not
        // opened twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.daohangClick();
            }
        });
    }

    @Override
    public void unbind() {
        LocationMapActivity target = this.target;
        // A second unbind throws instead of touching the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.shopName = null;
        target.shopAddr = null;
        target.shopTell = null;
        target.toolBar = null;

        // Removes the listener, which holds the activity, so the view no longer references it.
        addrDaohangIv.setOnClickListener(null);
        addrDaohangIv = null;
    }
}
