/*
 * Loads the path of every image in external MediaStore through a background query, newest id
 * first, and hands the list to the view. getData starts an AsyncQueryHandler query with token 0;
 * onQueryComplete collects the DATA column of each row and calls showContent. removeMessage
 * cancels that token if the screen stops before the result is delivered.
 */
package com.evmetro.znj.photo.gallery;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.evmetro.lib.base.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class GalleryPresenter extends RxPresenter implements GalleryContract.Presenter {
    GalleryContract.View galleryView;
    Context mContxt;

    private AsyncQueryHandler queryHandler;

    /**
     * Sorting by _ID descending puts the most recently added images first.
     */
    public static final String ORDERBY = MediaStore.MediaColumns._ID;
    /** 表示图片地址和id的集合 */
    public static final String[] COLUMNS = new String[]{MediaStore.Images.Media.DATA, ORDERBY};

    public GalleryPresenter(Context context, @NonNull GalleryContract.View galleryView) {
        this.galleryView = galleryView;
        this.mContxt = context;
    }

    @Override
    public void getData() {
        queryHandler = new GalleryAsyncQueryHandler(mContxt.getContentResolver());
        // A null selection matches every image; token 0 is what removeMessage cancels.
        queryHandler.startQuery(0, null, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, null, null, ORDERBY + " desc");
    }

    @Override
    public void removeMessage() {
        if (queryHandler != null) queryHandler.removeMessages(0);
    }

    class GalleryAsyncQueryHandler extends AsyncQueryHandler {

        public GalleryAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            List<String> list = new ArrayList<>();
            // A null or empty cursor still sends an empty list to the view.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    list.add(cursor.getString(columnIndex));
                }
                cursor.close();
            }
            galleryView.showContent(list);
        }
    }

}
