/*
 * Covers the user-tag screens. TagsActivity lists tags from gdmmUserTag/list, and the apply button
 * of a status-0 tag opens that tag's linkUrl. TagApplicationActivity loads the form URL in its
 * WebView with the tag id appended, and sets its result as soon as it opens.
 */
package com.evmetro.znj.mine.tag.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class TagsJobsTest extends AppTestCase {

    @Test
    public void tagsAreListedWithTheirStateAndATagCanBeAppliedFor() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmUserTag/list", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"美食达人\",\"status\":0,"
                + "\"linkUrl\":\"http://localhost/tag/3\"}]}");
        TagsActivity activity = Robolectric.buildActivity(TagsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "美食达人") != null);

        // A tag with status 0 shows the apply label. Tapping it starts a view intent whose data is
        // the tag's linkUrl.
        findText(root, "去申请").performClick();
        idle();
        assertEquals("http://localhost/tag/3", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theApplicationPageOpensTheTagsFormAndAsksForARefresh() {
        TagApplicationActivity activity = Robolectric.buildActivity(TagApplicationActivity.class, new Intent()
                .putExtra("key_tag_id", 3).putExtra("key_tag_link_url", "http://localhost/apply?from=app")).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.tag_application_web);
        // The link already has a query, so the id is joined with & rather than ?: from=app becomes
        // from=app&tagId=3.
        assertEquals("http://localhost/apply?from=app&tagId=3", shadowOf(web).getLastLoadedUrl());
        // The result is RESULT_OK right after setup, before any page interaction, so the caller is
        // told to refresh as soon as the form opens.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.tag_application_title)));
    }
}
