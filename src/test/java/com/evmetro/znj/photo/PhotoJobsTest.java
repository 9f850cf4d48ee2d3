/*
 * Runs the photo-picking flow across three screens. A minimal ChoosePhotoActivity subclass opens
 * the picture dialog, and its gallery button starts GalleryActivity for a result. The gallery
 * lists photos inserted into the MediaStore and returns the ticked paths, which the subclass
 * passes to PreviewAlbumActivity. The subclass's maximum of two sets the gallery's labels and
 * limit, and the order of the ticks decides the order of the returned list.
 */
package com.evmetro.znj.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.photo.choose.ChoosePhotoActivity;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.photo.preview.PreviewAlbumActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoJobsTest extends AppTestCase {

    /** a screen that picks up to two photos and previews what was chosen */
    public static class PickingActivity extends ChoosePhotoActivity {
        @Override
        protected void setContentView() {
            // An empty FrameLayout is the content, because the test only needs the dialog and the
            // results, not the screen's layout.
            setContentView(new FrameLayout(this));
        }

        void choosePhoto() {
            // Opens the select-picture dialog with listener, whose gallery button leads to the
            // request this test follows.
            DialogUtil.showSelectPicDialog(this, listener);
        }

        @Override
        protected void takePhoto(String photoPath) {
        }

        @Override
        protected void chooseGalleryPhoto(ArrayList<String> fileList) {
            // Starts the preview at the last chosen photo: with two paths, the start index is 2 -
            // 1 = 1, which the test checks as page 2/2.
            NavigationUtil.toPreviewAlbum(this, fileList, fileList.size() - 1);
        }

        @Override
        protected int getMaxCount() {
            // This limit of two is what the gallery shows in its complete label and enforces with
            // a toast.
            return 2;
        }
    }

    @Test
    public void choosesPhotosFromTheGalleryAndPreviewsThem() throws Exception {
        // three photos taken in turn: the gallery lists the newest first
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<String> paths = new ArrayList<>();
        // Each photo is inserted and then queried back for its DATA column, so the test knows the
        // exact path the gallery will return.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            photo.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
            Cursor saved = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            saved.moveToFirst();
            paths.add(saved.getString(0));
            saved.close();
        }
        // Reading storage is granted before the gallery, which lists the MediaStore's images, is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // 从相册选择 in the picture dialog opens the gallery
        PickingActivity picking = Robolectric.buildActivity(PickingActivity.class).setup().get();
        picking.choosePhoto();
        picking.findViewById(R.id.dialog_gallery).performClick();
        // The gallery is started for a result, so its intent is read with
        // getNextStartedActivityForResult and later handed back with the result.
        ShadowActivity.IntentForResult toGallery = shadowOf(picking).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), toGallery.intent.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery.intent).setup().get();
        RecyclerView list = (RecyclerView) gallery.findViewById(R.id.gallery_recycler_view);
        // The rows appear asynchronously, so the loop sleeps 20 ms and idles, up to 100 times,
        // until three rows exist.
        for (int i = 0; i < 100 && list.getChildCount() < 3; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(3, list.getChildCount());
        // With the newest first, row 0 is c.jpg and row 2 is a.jpg, ticked in that order.
        list.getChildAt(0).findViewById(R.id.cb).performClick();
        list.getChildAt(2).findViewById(R.id.cb).performClick();
        // gallery_complete is formatted with the picked count and the maximum, here 2 and 2.
        assertEquals(gallery.getString(R.string.gallery_complete, 2, 2),
                ((TextView) gallery.findViewById(R.id.toolbar_right_text)).getText().toString());
        // no more than two
        list.getChildAt(1).findViewById(R.id.cb).performClick();
        // A third tick is refused with gallery_max_count, and the returned list below still holds
        // only two paths.
        assertEquals(gallery.getString(R.string.gallery_max_count, 2), ShadowToast.getTextOfLatestToast());
        gallery.findViewById(R.id.toolbar_right_text).performClick();
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        Intent chosen = shadowOf(gallery).getResultIntent();
        // The result keeps the order of the ticks: paths.get(2) for c.jpg first, then paths.get(0)
        // for a.jpg.
        assertEquals(Arrays.asList(paths.get(2), paths.get(0)),
                chosen.getStringArrayListExtra("intent_key_choose_image_list"));

        // the chosen photos are previewed, the last one first
        shadowOf(picking).receiveResult(toGallery.intent, Activity.RESULT_OK, chosen);
        // Receiving the gallery result leads to chooseGalleryPhoto, which starts the preview with
        // the two paths.
        Intent toPreview = shadowOf(picking).getNextStartedActivity();
        PreviewAlbumActivity preview = Robolectric.buildActivity(PreviewAlbumActivity.class, toPreview).setup().get();
        ViewPager pager = (ViewPager) preview.findViewById(R.id.image_album);
        assertEquals(2, pager.getAdapter().getCount());
        // Current item 1 is the second of two pages, matching the index passed by
        // chooseGalleryPhoto.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_page_num)).getText().toString());
    }
}
