/*
 * Keeps a grid of chosen photo tiles followed by an add tile, plus the file paths of those photos
 * in a list whose order mirrors the photo children. The constructor reads maxCount and the
 * add-tile drawable from attributes and places the add tile. populateImage(String) inserts each
 * new photo just before that tile and drops the tile when the grid reaches maxCount; deleting a
 * photo removes its path and view and brings the tile back. Tapping the add tile opens the picture
 * dialog with the listener from setSelectPicListener, and each photo added or deleted tells the
 * input listener whether any photo is left.
 */
package com.evmetro.znj.mine.order.commment;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.flexbox.BoxGridLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PopulateImgLayout extends BoxGridLayout {

    private int maxCount;
    /**
     * True while the add tile is in the grid; set by populateImage(int) and cleared when a photo
     * takes its place.
     */
    private boolean isAdded;
    private ChoosePhotoListener listener;
    private InputContentChangeListener mInputListener;
    /**
     * Entry i is the path of child i; the add tile, kept last, has no entry.
     */
    private List<String> pathList = new ArrayList<>();
    private int addImgRes;
    private final boolean DEBUG = false;
    /**
     * Gap to the right of each tile, also subtracted once per column when sizing tiles.
     */
    int widthDp10 = Util.getDimensionPixelSize(R.dimen.dp_10);

    public PopulateImgLayout(Context context) {
        this(context, null);
    }

    public PopulateImgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopulateImgLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PopulateImgLayout, defStyle, 0);
        try {
            // Attribute index 1 is the photo capacity, defaulting to the column count; index 0 is
            // the add-tile drawable.
            maxCount = typedArray.getInt(1, numColumns);
            addImgRes = typedArray.getResourceId(0, R.drawable.ic_add_img);
        } finally {
            typedArray.recycle();
        }
        populateImage(addImgRes);
    }


    public void populateImage(String path) {
        final View imgView = inflateImageView(path, 0);
        int childCount = getChildCount();

        // Inserting at childCount - 1 puts the photo just before the last child, the add tile.
        // E.g. with maxCount 6 and five photos plus the add tile, the tile is removed and the
        // sixth photo takes index 5.
        if (childCount >= 1 && childCount <= maxCount) {
            int index = childCount - 1;

            if (childCount == maxCount) {
                removeViewAt(index);
                isAdded = false;
            }

            addView(imgView, index);
            // Uses the same index as the view so pathList stays in step with the children.
            pathList.add(index, path);
            onInputChange(true);
        }
    }

    public void clearAllPic() {
        removeAllViews();
        populateImage(addImgRes);
        // Clears the paths as well, so the list matches a grid that holds only the add tile.
        getPathList().clear();
    }

    public void populateImage(int normalImg) {
        isAdded = true;
        // A null path and a positive resource make this the add tile.
        View imgView = inflateImageView(null, normalImg);
        int childCount = getChildCount();

        if (childCount != 0) {
            addView(imgView, childCount);
        } else {
            addView(imgView);
        }
    }

    private void onInputChange(boolean isNotEmpty) {
        if (mInputListener != null) {
            mInputListener.onChange(isNotEmpty);
        }
    }

    public View inflateImageView(String path, int mipmap) {

        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_image, null);
        final SimpleDraweeView mImage = (SimpleDraweeView) view.findViewById(R.id.image);
        // A positive resource id marks the add tile: it is sized like a photo, has no delete
        // button and opens the picture dialog when tapped.
        if (mipmap > 0) {
            //计算宽高
            int width = (DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) - numColumns * widthDp10) / numColumns;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImage.getLayoutParams();
            params.width = width;
            params.height = width;
            params.rightMargin = widthDp10;
            mImage.setLayoutParams(params);
            mImage.setImageResource(mipmap);
        }
        if (path != null) {
            setImageUri(path, mImage);
        }
        ImageView delete = (ImageView) view.findViewById(R.id.close_button);
        delete.setVisibility(mipmap > 0 ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteView(view);
            }
        });
        if (mipmap > 0) {
            mImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showSelectPicDialog(getContext(), listener);
                }
            });
        }
        return view;
    }

    private void deleteView(View view) {
        // The path goes first because its index is found among the children, which needs the view
        // still attached.
        removePath(view);
        removeView(view);

        int childCount = getChildCount();
        // Brings the add tile back only when it was dropped for a full grid, e.g. maxCount 6 with
        // six photos leaves 5 children after a delete.
        if (childCount == maxCount - 1 && !isAdded) {
            populateImage(addImgRes);
        }

        isNotEmpty(getChildCount());
    }

    private void isNotEmpty(int childCount) {
        // With the add tile present, more than one child means at least one photo remains.
        boolean isNotEmpty = childCount > 1;
        onInputChange(isNotEmpty);
    }

    private boolean isDebug() {
        return DEBUG;
    }

    private void removePath(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == view) {
                if (isDebug()) {
                    Logger.d("pathList : %s \nremove index =  %d", pathList.toString(), i);
                }
                pathList.remove(i);
                return;
            }
        }
    }

    private void setImageUri(String path, SimpleDraweeView mImage) {
        // Loads the local file through Fresco into a square tile, reusing the view's current
        // controller.
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("file")
                .appendPath(path).build());

        //计算宽高
        int width = (DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) - numColumns * widthDp10) / numColumns;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImage.getLayoutParams();
        params.width = width;
        params.height = width;
        params.rightMargin = widthDp10;
        mImage.setLayoutParams(params);

        // Asks the decoder for width by width pixels instead of the photo's full size.
        ResizeOptions resizeOptions = new ResizeOptions(width, width);
        requestBuilder.setResizeOptions(resizeOptions);

        if (isDebug()) {
            Logger.d("mImage width :%d , height :%d", mImage.getLayoutParams().width, mImage.getLayoutParams().height);
        }

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(requestBuilder.build())
                .setOldController(mImage.getController())
                .build();
        mImage.setController(controller);
    }

    public List<String> getPathList() {
        // Returns the list held by this view itself, so clearAllPic and callers such as
        // getMaxCount work on the same entries.
        return pathList;
    }

    public void setSelectPicListener(ChoosePhotoListener choosePhotoListener) {
        this.listener = choosePhotoListener;
    }


    public void setInputListener(InputContentChangeListener listener) {
        this.mInputListener = listener;
    }

}
