/*
 * Assigns ShopIntroduceActivity's six view fields by id from a view tree, and clears them again in
 * unbind.
 */
package com.evmetro.znj.locallife.shop.introduce;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ShopIntroduceActivity_ViewBinding implements Unbinder {
    private ShopIntroduceActivity target;

    public ShopIntroduceActivity_ViewBinding(ShopIntroduceActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShopIntroduceActivity_ViewBinding(ShopIntroduceActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopName'", TextView.class);
        target.shopPic = Utils.findRequiredViewAsType(source, R.id.shop_pic_iv, "field 'shopPic'", SimpleDraweeView.class);
        target.shopTell = Utils.findRequiredViewAsType(source, R.id.shop_tell_tv, "field 'shopTell'", TextView.class);
        target.shopAddr = Utils.findRequiredViewAsType(source, R.id.shop_addr_tv, "field 'shopAddr'", TextView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.shop_jianjie_webview, "field 'mWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        ShopIntroduceActivity target = this.target;
        // A second unbind throws. The target is cleared before its fields, so the binder no longer
        // holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.shopName = null;
        target.shopPic = null;
        target.shopTell = null;
        target.shopAddr = null;
        target.mWebview = null;
    }
}
