/*
 * Tests of the edit-my-page screen, whose profile, tags and homepage images come from the stubs in
 * answerMyInfo. Choosing a gender is saved through editInfo and then shown in the form. A picture
 * chosen from the gallery goes through the crop screen and is uploaded, and the resulting URL
 * returns to the page's caller as the avatar. After the activity is recreated, exactly one form
 * fragment must remain attached.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditMyPageJobsTest extends AppTestCase {

    @Test
    public void showsMyInfoAndSavesTheChosenGender() throws Exception {
        // Only the uid is saved; everything displayed comes from the userInfo stub.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        answerMyInfo();
        answer("gdmmUsers/editInfo", "{\"code\":200}");
        Activity activity = Robolectric.buildActivity(EditMyPageActivity.class).setup().get();
        waitFor(() -> shows(activity, "小明") && shows(activity, "摄影"));
        // 去认证 is expected even though the stub carries no verification data.
        assertTrue(shows(activity, "教师") && shows(activity, "1990-01-02") && shows(activity, "去认证"));
        // Gender 0 in the stub is shown as 男.
        assertEquals("男", ((TextView) activity.findViewById(R.id.me_gender_et)).getText().toString());

        activity.findViewById(R.id.me_gender_box).performClick();
        idle();
        // rowOf climbs from the label to its row in the chooser list, whose parent is the
        // ListView. performItemClick is used because list rows react through the item click
        // listener, not through view clicks.
        View female = rowOf(findText(activity.getWindow().getDecorView(), "女"));
        ListView list = (ListView) female.getParent();
        list.performItemClick(female, list.getPositionForView(female), 0);
        RecordedRequest edit = takeRequest("gdmmUsers/editInfo");
        // Choosing 女 sends gender=1; together with the line above, 0 maps to 男 and 1 to 女.
        assertTrue(edit.getBody().readUtf8().contains("gender=1"));
        // The label changes only after the save completes, so the test waits for it.
        waitFor(() -> "女".equals(((TextView) activity.findViewById(R.id.me_gender_et)).getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theCroppedPictureBecomesTheAvatarOfMyPage() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        // The upload stub returns the avatar URL that the page's result must carry at the end.
        answer("gdmmUsers/uploadAvatar", "{\"code\":200,\"data\":{\"member_avatar\":\"http://img/a.jpg\"}}");
        File picture = portraitCameraPhoto("chosen.jpg");
        answerMyInfo();
        EditMyPageActivity page = Robolectric.buildActivity(EditMyPageActivity.class).setup().get();
        waitFor(() -> shows(page, "小明"));
        page.findViewById(R.id.me_avatar).performClick();
        idle();
        // Calls the fragment's gallery callback directly with one path, bypassing the picker.
        page.fragment.chooseGalleryPhoto(new ArrayList<>(Collections.singletonList(picture.getPath())));
        Intent toCrop = shadowOf(page).getNextStartedActivity();
        // The crop intent carries the chosen picture's path under intent_key_string.
        assertEquals(picture.getPath(), toCrop.getStringExtra("intent_key_string"));

        Activity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        idle();
        // The first child of clipImageLayout is the image view showing the picture to crop. A
        // width of 200 and a height of 300 show the portrait shape is kept.
        Drawable offered = ((ImageView) ((ViewGroup) crop.findViewById(R.id.clipImageLayout)).getChildAt(0)).getDrawable();
        assertEquals(200, offered.getIntrinsicWidth());
        assertEquals(300, offered.getIntrinsicHeight());
        tap(crop.findViewById(R.id.chooseBtn));
        // The upload is a multipart request, and the file travels in a part named Filedata.
        RecordedRequest upload = takeRequest("gdmmUsers/uploadAvatar");
        assertTrue(upload.getBody().readUtf8().contains("name=\"Filedata\""));
        // The crop screen finishes with RESULT_OK once the upload has been answered.
        waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Activities built separately do not pass results to each other, so the crop result is
        // handed to the page by hand.
        shadowOf(page).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        idle();
        // The result intent is read only after finish, and it must hold the uploaded URL under
        // key_avatar_string.
        page.finish();
        assertEquals("http://img/a.jpg", shadowOf(page).getResultIntent().getStringExtra("key_avatar_string"));
    }

    @Test
    public void aTurnedScreenStillHoldsOneEditFormTheActivityReportsFrom() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        answerMyInfo();
        ActivityController<EditMyPageActivity> controller = Robolectric.buildActivity(EditMyPageActivity.class).setup();
        waitFor(() -> shows(controller.get(), "小明"));
        // recreate destroys and rebuilds the activity the way a configuration change does.
        controller.recreate();
        EditMyPageActivity page = controller.get();
        waitFor(() -> shows(page, "小明"));
        // A count of exactly one shows recreation did not add a second form, and page.fragment
        // must refer to the attached one.
        assertEquals(1, fragmentsOf(page, EditMyPageFragment.class));
        assertTrue(page.fragment.isAdded());
    }

    /**
     * Stubs the three calls the screen makes when it starts: user info, the tag list and an empty
     * list of homepage images. Gender 0, the birthday and the job in this stub feed the display
     * checks.
     */
    private static void answerMyInfo() {
        answer("gdmmUsers/userInfo", "{\"code\":200,\"data\":{\"uid\":7,\"nickName\":\"小明\",\"phone\":\"13812345678\","
                + "\"gender\":0,\"birthday\":\"1990-01-02\",\"job\":\"教师\"}}");
        answer("gdmmUserTag/list", "{\"code\":200,\"data\":[{\"name\":\"摄影\"}]}");
        answer("gdmmHomepageImg/list", "{\"code\":200,\"data\":[]}");
    }
}
