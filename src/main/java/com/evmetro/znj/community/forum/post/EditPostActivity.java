package com.evmetro.znj.community.forum.post;

import com.evmetro.znj.community.forum.PostNewForumActivity;

/**
 * 在版块里发帖({@code NavigationUtil.toPostNewForum}): 与 {@link PostNewForumActivity} 是同一个发帖页
 */
public class EditPostActivity extends PostNewForumActivity {
}
