/*
 * Two tests of the invite QR code screen. The first reaches it by following the link button on the
 * invite detail screen, waits for the QR image, then copies the invite link through the share
 * sheet. The second opens the screen directly and saves the QR image through the same sheet. It
 * then checks that a non-empty file was announced to the media scanner.
 */
package com.evmetro.znj.mine.invite.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CopyLinkActivityTest extends AppTestCase {

    @Test
    public void theInviteLinkShowsItsQrCodeAndIsCopied() throws Exception {
        // The head image URL is built from the test server, so any image load stays on it.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\",\"medalLevel\":3,\"headImg\":\""
                + SERVER.url("/head/7.png") + "\"}", UserInfo.class));
        // An invitation count of "0" and an empty list let the detail screen start with nothing to
        // show.
        answer("gdmmInvitation/total", "{\"code\":200,\"data\":{\"invitationNum\":\"0\"}}");
        answer("gdmmInvitation/list", "{\"code\":200,\"data\":[]}");
        Activity detail = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
        detail.findViewById(R.id.invite_detail_link).performClick();
        // Robolectric records the intent started by the click instead of opening the activity. The
        // test builds the next activity from that recorded intent by hand.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CopyLinkActivity.class.getName(), next.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(CopyLinkActivity.class, next).setup().get();
        ImageView qrCode = (ImageView) activity.findViewById(R.id.invite_qrcode_iv);
        // The QR image arrives later than setup, so the test waits until the image view holds a
        // drawable.
        waitFor(() -> qrCode.getDrawable() != null);
        // LV3 comes from medalLevel 3 in the saved user.
        assertTrue(shows(activity, "小李") && shows(activity, "LV3"));

        // idle() runs the main looper so the share sheet and its buttons exist before
        // sheet_copy_iv is looked up.
        activity.findViewById(R.id.invite_share_btn).performClick();
        idle();
        activity.findViewById(R.id.sheet_copy_iv).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the path and query up to uid= are checked, not the host or the uid value.
        assertTrue(link, link.contains("gdmm/jsp?service_name=gdmmInvitationPreRegister&method_name=shareJsp&uid="));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.toast_copy_success)));
    }

    @Test
    public void savingTheInviteQrCodePutsItInTheGallery() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\",\"medalLevel\":3}", UserInfo.class));
        // Write permission is granted up front so saving goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(CopyLinkActivity.class).setup().get();
        ImageView qrCode = (ImageView) activity.findViewById(R.id.invite_qrcode_iv);
        waitFor(() -> qrCode.getDrawable() != null);

        activity.findViewById(R.id.invite_share_btn).performClick();
        idle();
        activity.findViewById(R.id.sheet_save_iv).performClick();
        idle();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.toast_save_success)));
        // The saved file is located through the media scanner broadcast; findFirst().get() throws
        // and fails the test if no such broadcast was sent.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        // A positive length shows the image bytes were written to the path given in the broadcast.
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }
}
