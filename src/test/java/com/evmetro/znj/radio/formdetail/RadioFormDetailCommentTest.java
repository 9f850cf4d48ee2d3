/*
 * Exercises the comment bar of the programme detail screen for a listener saved as signed in
 * through LoginManager. A typed comment and a held-then-released voice comment are each posted to
 * bcComment/save with the post id, and the voice comment carries the id returned by the upload. A
 * recording whose file stays empty posts no upload. The faces panel's last grid cell removes one
 * character before the cursor, and after the activity is recreated exactly one FaceFragment is
 * attached and its delete key still works. All three tests run on a 360x640 dp screen.
 */
package com.evmetro.znj.radio.formdetail;

import com.evmetro.znj.AppTestCase;
import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.radio.formdetail.manage.AudioManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RadioFormDetailCommentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aWrittenCommentIsSentWithTheProgrammesId() throws Exception {
        // Signs in a listener with uid 7 before the screen is built.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickname\":\"听众\"}", UserInfo.class));
        answer("bcPost/findById", "{\"code\":200,\"data\":{\"postId\":5,\"forumId\":2,\"type\":1,"
                + "\"subject\":\"早间新闻回听\",\"seeLevel\":1,\"userName\":\"主持人小王\",\"uid\":9,\"bcCommentList\":[],\"bcImgList\":[]}}");
        answer("bcComment/save", "{\"code\":200,\"data\":{}}");
        RadioFormDetailActivity activity = Robolectric.buildActivity(RadioFormDetailActivity.class,
                new Intent().putExtra("intent_key_index", 5).putExtra("intent_key_type", 1)).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "早间新闻回听") != null);

        ((EditText) root.findViewById(R.id.topic_et_reply)).setText("讲得真好");
        root.findViewById(R.id.send_msg).performClick();
        RecordedRequest request = takeRequest("bcComment/save");
        // The form body is URL-encoded, so it is decoded before the Chinese text can be matched.
        String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        // The form must carry both the typed text and the post id 5 from the intent.
        assertTrue(body, body.contains("content=讲得真好") && body.contains("postId=5"));

        // held, the record button records a voice comment; let go, it is sent and the button is let go too
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE);
        // The upload answers with id 12, which the voice comment must then send as audioId.
        answer("common/upload", "{\"code\":200,\"data\":{\"id\":12}}");
        // Tapping the voice toggle brings up the record button used below.
        tap(root.findViewById(R.id.topic_detail_voice));
        View record = root.findViewById(R.id.topic_detail_audio_record_button);
        // Presses at the button's centre, in the view's own coordinates: half its width and half
        // its height.
        press(record, record.getWidth() / 2f, record.getHeight() / 2f);
        // Moves the main looper clock on two seconds while the button is held, so the recording
        // lasts that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Makes the current recording file non-empty, unlike in the empty-recording test below.
        Files.write(Paths.get(AudioManager.mInstance.getCurrentFilePath()), new byte[]{1, 2, 3}); // what the microphone heard
        lift();
        // The second save is picked out by its audioId field, and it must carry the upload's id 12
        // and the content text for a voice comment.
        String voice = URLDecoder.decode(takeRequest("bcComment/save", "audioId").getBody().readUtf8(), "UTF-8");
        assertTrue(voice, voice.contains("audioId=12") && voice.contains("content=[语音]"));
        // After release the button must have left the pressed state.
        assertFalse(record.isPressed());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFacesDeleteKeyTakesOneCharacterAndAnEmptyRecordingSendsNothing() throws Exception {
        final View root = openMorningNews().get().getWindow().getDecorView();
        waitFor(() -> findText(root, "早间新闻回听") != null);
        assertFacesDeleteKeyTakesOneCharacter(root);

        // a recording whose file stayed empty is not sent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE);
        tap(root.findViewById(R.id.topic_detail_voice));
        View record = root.findViewById(R.id.topic_detail_audio_record_button);
        press(record, record.getWidth() / 2f, record.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No bytes are written before release, so the recording file stays empty.
        lift();
        // Lets any posted work run first, so a late upload would still appear in the recorded
        // requests.
        idle();
        assertFalse(record.isPressed());
        // All recorded requests are read as one string, and no upload path may appear in it.
        String sent = requests();
        assertFalse(sent, sent.contains("common/upload"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTurnedScreenHoldsOneFacesPanelWhoseDeleteKeyWorks() throws Exception {
        ActivityController<RadioFormDetailActivity> controller = openMorningNews();
        // Waits for the first instance to load before recreating it; controller.get() then returns
        // the new instance, whose own root is fetched below.
        waitFor(() -> shows(controller.get(), "早间新闻回听"));
        controller.recreate();
        RadioFormDetailActivity activity = controller.get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "早间新闻回听") != null);
        // After recreation exactly one FaceFragment must be attached, so the restored panel is not
        // joined by a second, newly added one.
        assertEquals(1, fragmentsOf(activity, FaceFragment.class));

        assertFacesDeleteKeyTakesOneCharacter(root);
    }

    /** A listener opens the morning news replay, a programme with no comments yet. */
    private static ActivityController<RadioFormDetailActivity> openMorningNews() {
        // Signs in the same listener and queues the same detail reply as the first test; the
        // caller does the waiting for the subject.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickname\":\"听众\"}", UserInfo.class));
        answer("bcPost/findById", "{\"code\":200,\"data\":{\"postId\":5,\"forumId\":2,\"type\":1,"
                + "\"subject\":\"早间新闻回听\",\"seeLevel\":1,\"userName\":\"主持人小王\",\"uid\":9,\"bcCommentList\":[],\"bcImgList\":[]}}");
        return Robolectric.buildActivity(RadioFormDetailActivity.class,
                new Intent().putExtra("intent_key_index", 5).putExtra("intent_key_type", 1)).setup();
    }

    /**
     * Types four characters with the cursor at the end, opens the faces panel and clicks the
     * grid's last cell. The assertion treats that cell as the delete key, so "讲得真好" must drop to
     * "讲得真". The faces grid has to be the GridView that findView returns once the panel is open.
     */
    private static void assertFacesDeleteKeyTakesOneCharacter(View root) {
        EditText reply = (EditText) root.findViewById(R.id.topic_et_reply);
        reply.setText("讲得真好");
        reply.setSelection(reply.length()); // typed: the cursor is at the end
        tap(root.findViewById(R.id.icon_forum_post_emjo));
        // Gives the panel 200 ms of main looper time to open before its grid is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        GridView faces = findView(root, GridView.class);
        int last = faces.getAdapter().getCount() - 1;
        // Clicks with a view the adapter builds for the last position, passing the position as the
        // id too, so the grid's item listener fires as it would on a tap.
        faces.performItemClick(faces.getAdapter().getView(last, null, faces), last, last);
        assertEquals("讲得真", reply.getText().toString());
    }
}
