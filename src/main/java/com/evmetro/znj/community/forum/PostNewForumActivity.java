/*
 * Hosts the new-post screen in a single fragment. setContentView inflates the container layout. On
 * a fresh start, onCreate reads the launch extras and adds one PostNewForumFragment built from
 * them. On recreation it adds nothing and uses the fragment the fragment manager restored.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 发新帖: 承载 {@link PostNewForumFragment}
 * <p>
 * Intent 参数: forum_post_id(版块/电台板块 id), key_forum_name, intent_key_post_forum_type(1 社区, 2 电台),
 * intent_key_program_id(电台节目), intent_key_goods_id / intent_key_goods_img / intent_key_goods_name(商品讨论)
 */
public class PostNewForumActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_new_forum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the fragment manager has already restored the earlier
        // fragment, so adding another here would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        // Missing extras become an empty Bundle, so every lookup below returns null, or 1 for the
        // type, instead of throwing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Read as Object so that an int or a String id both end up as text: an int 42 becomes
        // "42", and an absent key stays null.
        Object forumIdValue = extras.get("forum_post_id");
        String forumId = forumIdValue == null ? null : String.valueOf(forumIdValue);
        String forumName = extras.getString("key_forum_name");
        int type = extras.getInt("intent_key_post_forum_type", 1);
        Object programIdValue = extras.get("intent_key_program_id");
        PostNewForumFragment fragment;
        // A program id selects the radio overload. Otherwise the goods extras are passed, each of
        // which may be null.
        if (programIdValue != null) {
            fragment = PostNewForumFragment.newInstance(forumId, forumName, type, String.valueOf(programIdValue));
        } else {
            fragment = PostNewForumFragment.newInstance(forumId, forumName, type,
                    extras.getString("intent_key_goods_id"), extras.getString("intent_key_goods_img"),
                    extras.getString("intent_key_goods_name"));
        }
        getSupportFragmentManager().beginTransaction().add(R.id.post_new_forum_container, fragment).commit();
    }
}
