/*
 * Builds one zoomable page for each image URI string in a banner-style pager and passes gestures
 * on to a listener. Each page inflates the preview layout and loads the URI into its
 * PhotoDraweeView. A long press is turned into a best-effort Bitmap taken from the drawee's
 * drawable layers, and a tap on the photo becomes a click event. The listener is read when each
 * event fires, so it can be set after pages are built.
 */
package com.evmetro.znj.photo.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.BaseBannerAdapter;
import com.evmetro.znj.photo.preview.photo.OnPhotoTapListener;
import com.evmetro.znj.photo.preview.photo.PhotoDraweeView;

public class AlbumPreviewAdapter extends BaseBannerAdapter<String> {
    private static final boolean DEBUG = false;
    /**
     * Null until setClickEventListener is called; each handler checks it, so events that fire
     * before then are dropped.
     */
    ClickEventListener clickEventListener;

    interface ClickEventListener {
        void longClickEvent(Bitmap s);

        void longClickEvent(String path);

        void onClickEvent(View view);
    }

    public void setClickEventListener(ClickEventListener clickEventListener) {
        this.clickEventListener = clickEventListener;
    }

    public AlbumPreviewAdapter(Context c, ViewPager viewPager){
        super(c, viewPager);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    protected View getItem(int position, ViewGroup container) {
        View showView = LayoutInflater.from(mContext).inflate(R.layout.layout_preview_image, container, false);
        PhotoDraweeView imageView = (PhotoDraweeView) showView.findViewById(R.id.image);
        try {
            // A malformed string or a failed load is only logged, so the page is still returned,
            // just without an image.
            imageView.setPhotoUri(Uri.parse(get(position)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Bitmap bitmap = null;
                try {
                    SimpleDraweeView draweeView = (SimpleDraweeView) view;
                    GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
                    // Walks the drawee hierarchy: the current top-level drawable must be a
                    // FadeDrawable whose layer 2 is a ScaleTypeDrawable wrapping a BitmapDrawable.
                    // Any other shape throws a cast exception, which is caught, so the listener
                    // still receives a null bitmap.
                    FadeDrawable fadeDrawable = (FadeDrawable) hierarchy.getTopLevelDrawable().getCurrent();
                    ScaleTypeDrawable scaleTypeDrawable = (ScaleTypeDrawable) fadeDrawable.getDrawable(2);
                    bitmap = ((BitmapDrawable)scaleTypeDrawable.getDrawable().getCurrent()).getBitmap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(clickEventListener != null){
                    clickEventListener.longClickEvent(bitmap);
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if(clickEventListener != null){
                    clickEventListener.onClickEvent(view);
                }
            }
        });
        return showView;
    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }

    private boolean isDebug(){
        return DEBUG;
    }
}
