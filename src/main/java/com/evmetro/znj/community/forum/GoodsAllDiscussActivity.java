/*
 * Shows the discussion posts for one goods item in a ForumHotFragment keyed by the intent's goods
 * id, with a toolbar action for writing a new post. The action sends a logged-out user to login.
 * Otherwise it forwards all of this activity's extras to PostNewForumActivity and adds a post type
 * of 1.
 */
package com.evmetro.znj.community.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.hot.ForumHotFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 商品的全部讨论: 该商品相关的帖子({@link ForumHotFragment}), 标题栏右侧可发表讨论
 * <p>
 * Intent 参数: intent_key_goods_id, intent_key_goods_img, intent_key_goods_name, forum_post_id, key_forum_name
 */
public class GoodsAllDiscussActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_all_discuss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.goods_all_discuss_title);
        mToolbar.setRightText(getString(R.string.goods_discuss_post), R.color.font_color_E53A37_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is forwarded for a logged-out user; the tap only opens login.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(GoodsAllDiscussActivity.this);
                    return;
                }
                Intent intent = new Intent(GoodsAllDiscussActivity.this, PostNewForumActivity.class);
                // The extras are copied whole, so every key the caller passed reaches the post
                // screen unchanged. With no extras, only the post type is sent.
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                intent.putExtra("intent_key_post_forum_type", 1);
                startActivity(intent);
            }
        });
        // Runs only on first creation. After recreation the fragment manager restores the
        // fragment, and adding another would place a duplicate in the container.
        if (savedInstanceState == null) {
            // A missing extra gives a null goods id, which is passed straight to the fragment.
            String goodsId = getIntent().getStringExtra("intent_key_goods_id");
            ForumHotFragment fragment = ForumHotFragment.newInstance(goodsId);
            // 不在 ViewPager 里, 懒加载的列表一开始就可见
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.goods_discuss_container, fragment).commit();
        }
    }
}
