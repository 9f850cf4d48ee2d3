/*
 * Grid adapter showing one thumbnail and a checkbox icon per image path while tracking which paths
 * are chosen. Each bind loads the file through Fresco at a square cell size and attaches a click
 * handler to the checkbox that adds or removes the path in chooseMap, refuses additions once
 * maxCount is reached, redraws the icon and reports the new count to the listener. Checked state
 * lives only in chooseMap keyed by path, so recycled rows redraw correctly from it.
 */
package com.evmetro.znj.photo.gallery;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

public class GalleryAdapter extends RecyclerArrayAdapter<GalleryAdapter.ViewHolder, String, Void, Void> {
    private static final boolean DEBUG = true;
    private OnCheckedChangeListener listener;

    /**
     * Limit in force until setMaxCount replaces it.
     */
    private int maxCount = 6;

    /**
     * Insertion-ordered set of chosen paths; only keys matter and every value is an empty string.
     * getChooseMap returns this same map.
     */
    Map<String, String> chooseMap = new LinkedHashMap<>();
    /**
     * Cell width in pixels, e.g. a 1080-pixel screen over 3 columns gives 360, used for both sides
     * of the decode size.
     */
    private final int imageWidth = Util.getScreenW() / GalleryActivity.SPAN_COUNT;

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(final ViewHolder holder, int position) {
        final String path = getItem(position);
        // Wraps the path in a file-scheme Uri so Fresco loads it from disk.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme(ContentResolver.SCHEME_FILE).appendPath(path).build());
        // Decoding at about cell size keeps memory low for large photos.
        builder.setResizeOptions(new ResizeOptions(imageWidth, imageWidth));
        if (isDebug()) Logger.d("image width:%d ,height:%d", imageWidth, imageWidth);
        // Reusing the holder's old controller lets Fresco recycle it when the row is rebound.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(holder.mImageView.getController())
                .setAutoPlayAnimations(true)
                .build();
        holder.mImageView.setController(draweeController);
        // bind data
        setCheckBox(holder.mCheckBox, path);
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chooseMap.containsKey(path)) {
                    // At the limit the tap only shows a toast; e.g. with maxCount 6 and six
                    // chosen, a seventh tap leaves the icon and listener untouched.
                    if (checkMaxCount()) return;
                    chooseMap.put(path, "");
                } else {
                    // Unticking is allowed even at the limit.
                    chooseMap.remove(path);
                }
                setCheckBox(holder.mCheckBox, path);
                if (listener != null) {
                    listener.onCheckedChanged(chooseMap.size());
                }
            }
        });
    }

    /**
     * 检测当前已选择的数量是否已达到最大数量
     *
     * @return true=已达到
     */
    private boolean checkMaxCount() {
        // The check runs before the add, so >= keeps the size at most maxCount.
        if (chooseMap.size() >= maxCount) {
            ToastUtil.showShortToast(R.string.gallery_max_count, maxCount);
            return true;
        }
        return false;
    }

    private void setCheckBox(ImageView imageView, String path) {
        imageView.setImageResource(chooseMap.containsKey(path) ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox_normal);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img) SimpleDraweeView mImageView;
        @BindView(R.id.cb) ImageView mCheckBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public Map<String, String> getChooseMap() {
        return chooseMap;
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private boolean isDebug() {
        return DEBUG;
    }
}
