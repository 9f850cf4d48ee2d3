/*
 * Connects DiscussLayout to its inflated children the way ButterKnife's generated bindings do:
 * each required view is looked up by id and assigned to the target's fields. Two publish views are
 * wired to onPublishClick through debouncing listeners. unbind reverses all of this and may run
 * only once.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.linearlistview.LinearListView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class DiscussLayout_ViewBinding implements Unbinder {

    private DiscussLayout target;

    /**
     * Both click views are kept so unbind can remove their listeners.
     */
    private View view2131297081;
    private View view2131297082;

    public DiscussLayout_ViewBinding(DiscussLayout target) {
        this(target, target);
    }

    /**
     * Each required lookup fails with an exception if the id is absent from source, so a layout
     * missing any of these views cannot bind.
     */
    public DiscussLayout_ViewBinding(final DiscussLayout target, View source) {
        this.target = target;

        View view;
        target.mMore = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_more, "field 'mMore'", TextImageView.class);
        target.mLinearListView = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_list, "field 'mLinearListView'", LinearListView.class);
        // The publish button is found once and reused, both as a typed field through castView and
        // as the click source.
        view = Utils.findRequiredView(source, R.id.goods_detail_discuss_publish, "field 'mPublishButton' and method 'onPublishClick'");
        target.mPublishButton = Utils.castView(view, R.id.goods_detail_discuss_publish, "field 'mPublishButton'", AwesomeTextView.class);
        view2131297081 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start
        // two publish screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublishClick();
            }
        });
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_empty_view, "field 'mEmptyView'", LinearLayout.class);
        target.mPublishContainer = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_publish_container, "field 'mPublishContainer'", LinearLayout.class);
        // This second publish view gets only the click handler; no field stores it.
        view = Utils.findRequiredView(source, R.id.goods_detail_discuss_publish2, "method 'onPublishClick'");
        view2131297082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublishClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiscussLayout target = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMore = null;
        target.mLinearListView = null;
        target.mPublishButton = null;
        target.mEmptyView = null;
        target.mPublishContainer = null;

        // Listeners are detached so the anonymous listeners, which hold the target, no longer stay
        // reachable from the views.
        view2131297081.setOnClickListener(null);
        view2131297081 = null;
        view2131297082.setOnClickListener(null);
        view2131297082 = null;
    }
}
