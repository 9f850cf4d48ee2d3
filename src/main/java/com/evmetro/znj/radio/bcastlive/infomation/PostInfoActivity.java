/*
 * Shows a column's info page from a GbDetailItem passed in the intent. actionStart stores the item
 * under one extra key, and onCreate reads it back by that key to fill the logo, name, station,
 * anchor line and description. An empty anchor name or description falls back to a fixed string.
 */
package com.evmetro.znj.radio.bcastlive.infomation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 电台专栏简介：封面、名称、所属电台、主播、简介
 */
public class PostInfoActivity extends BaseActivity {

    public static void actionStart(Activity activity, GbDetailItem item) {
        // A null item starts nothing, so actionStart never opens the page without data.
        if (item == null) {
            return;
        }
        Intent intent = new Intent(activity, PostInfoActivity.class);
        intent.putExtra("intent_key_object", item);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar id must name a ToolbarActionbar in the layout given by setContentView,
        // otherwise this cast fails.
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.bcast_post_info_title));
        // The key must match the one that actionStart writes.
        GbDetailItem item = (GbDetailItem) getIntent().getSerializableExtra("intent_key_object");
        ((SimpleDraweeView) findViewById(R.id.iv_post_info_logo)).setImageURI(item.getProgramLogo());
        ((TextView) findViewById(R.id.tv_post_info_name)).setText(item.getName());
        ((TextView) findViewById(R.id.tv_post_info_fm)).setText(item.getFmName());
        ((TextView) findViewById(R.id.tv_post_info_anchor)).setText(TextUtils.isEmpty(item.getUserName())
                ? getString(R.string.tv_bcast_title) : getString(R.string.bcast_post_info_anchor, item.getUserName()));
        ((TextView) findViewById(R.id.tv_post_info_desc)).setText(TextUtils.isEmpty(item.getDescription())
                ? getString(R.string.tv_bcast_desc) : item.getDescription());
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void setContentView() {
        // Layout hook for the base activity; the layout must hold every id that onCreate looks up.
        setContentView(R.layout.activity_post_info);
    }
}
