/*
 * Shows the detail screen for a radio post by placing one RadioFormDetailFragment, built from
 * values in the launching intent, into the layout's content frame.
 */
package com.evmetro.znj.radio.formdetail;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 广播帖子（回听节目）详情页，承载 {@link RadioFormDetailFragment}
 */
public class RadioFormDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding a new one
        // here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        // With no extras, the post id falls back to 0 and type and forum id to -1; with extras, a
        // missing index key also gives 0, getInt's default.
        int postId = extras == null ? 0 : extras.getInt("intent_key_index");
        int type = extras == null ? -1 : extras.getInt("intent_key_type", -1);
        int forumId = extras == null ? -1 : extras.getInt("intent_key_forum_id", -1);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_form_detail_content, RadioFormDetailFragment.newInstance(postId, type, forumId))
                .commit();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_radio_form_detail);
    }
}
