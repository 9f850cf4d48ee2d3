/*
 * Shows a pop-up palette of six round colour swatches and reports which one the user taps. The
 * constructor sets up the window, looks up the views, paints each frame's background and binds
 * clicks. A tap maps the frame to an index from 0 to 5, passes that index to the callback, leaves
 * only the matching marker image visible and dismisses the window. The images array and the fl1 to
 * fl6 frames share one order, so a single index picks both a swatch and its marker.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class MyForumColorSelectPopWindow extends MyPopupWindow implements View.OnClickListener {
    /**
     * Marker images in swatch order: index i belongs to frame fl(i+1) and is the value sent to the
     * callback.
     */
    private ImageView[] images;
    private ImageView color_black, color_e51426, color_1d2088, color_009944, color_7800ff, color_ec6941;
    private FrameLayout fl1, fl2, fl3, fl4, fl5, fl6;
    private callback callback;

    public MyForumColorSelectPopWindow(Context context, callback callback) {
        super(context, R.layout.item_color_select);
        // initPopupWindowWrap runs before initViews, which reads the inherited view and, through
        // setImgVisible, calls popupWindow.dismiss().
        initPopupWindowWrap();
        initViews();
        // Only onClick calls the callback, so the default selection of index 0 made inside
        // initViews is never reported to it.
        this.callback = callback;
        bindLisener();
    }

    @Override
    public void initViews() {
        color_black = view.findViewById(R.id.color_black);
        color_e51426 = view.findViewById(R.id.color_e51426);
        color_1d2088 = view.findViewById(R.id.color_1d2088);
        color_009944 = view.findViewById(R.id.color_009944);
        color_7800ff = view.findViewById(R.id.color_7800ff);
        color_ec6941 = view.findViewById(R.id.color_ec6941);
        // The array order fixes the index mapping: black 0, e51426 1, 1d2088 2, 009944 3, 7800ff
        // 4, ec6941 5.
        images = new ImageView[]{color_black,
                color_e51426,
                color_1d2088,
                color_009944,
                color_7800ff,
                color_ec6941};

        fl1 = (FrameLayout) view.findViewById(R.id.fl1);
        fl2 = (FrameLayout) view.findViewById(R.id.fl2);
        fl3 = (FrameLayout) view.findViewById(R.id.fl3);
        fl4 = (FrameLayout) view.findViewById(R.id.fl4);
        fl5 = (FrameLayout) view.findViewById(R.id.fl5);
        fl6 = (FrameLayout) view.findViewById(R.id.fl6);
        setBackground();
    }


    @Override
    public void bindLisener() {
        view.findViewById(R.id.fl1).setOnClickListener(this);
        view.findViewById(R.id.fl2).setOnClickListener(this);
        view.findViewById(R.id.fl3).setOnClickListener(this);
        view.findViewById(R.id.fl4).setOnClickListener(this);
        view.findViewById(R.id.fl5).setOnClickListener(this);
        view.findViewById(R.id.fl6).setOnClickListener(this);
    }

    private void setBackground(){
        // Each swatch background is a round drawable given 20dp, converted to pixels, for both of
        // its first two size arguments and 2dp as its stroke value; the frames receive the colours
        // in the same order as images.
        int raduis = DensityUtils.dpToPixel(mContext,20f);
        int strokeW = DensityUtils.dpToPixel(mContext,2f);
        Drawable blackDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.black), raduis, raduis, strokeW);
        Drawable redDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_E51426), raduis, raduis, strokeW);
        Drawable blueDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_1D2088), raduis, raduis, strokeW);
        Drawable greenDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_009944), raduis, raduis, strokeW);
        Drawable purpleDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_7800FF), raduis, raduis, strokeW);
        Drawable orangeDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_EC6941), raduis, raduis, strokeW);

        ViewUtils.setBackgroundDrawable(fl1,blackDrawable);
        ViewUtils.setBackgroundDrawable(fl2,redDrawable);
        ViewUtils.setBackgroundDrawable(fl3,blueDrawable);
        ViewUtils.setBackgroundDrawable(fl4,greenDrawable);
        ViewUtils.setBackgroundDrawable(fl5,purpleDrawable);
        ViewUtils.setBackgroundDrawable(fl6,orangeDrawable);
        // Starts with only the black marker visible.
        setImgVisible(0);
    }

    @Override
    public void onClick(View v) {
        // Tapping fl3, for example, gives index 2: the callback receives 2, not a colour value,
        // and images[2] becomes the only visible marker.
        int colorIndex = -1;
        switch (v.getId()) {
            case R.id.fl1: {
                colorIndex = 0;
            }
            break;
            case R.id.fl2: {
                colorIndex = 1;
            }
            break;
            case R.id.fl3: {
                colorIndex = 2;
            }
            break;
            case R.id.fl4: {
                colorIndex = 3;
            }
            break;
            case R.id.fl5: {
                colorIndex = 4;
            }
            break;
            case R.id.fl6: {
                colorIndex = 5;
            }
            break;
            default:
                break;
        }
        if(callback != null){
            callback.setColor(colorIndex);
        }
        setImgVisible(colorIndex);
    }

    private void setImgVisible(int index){
        // Hides every marker before showing the chosen one, so at most one stays visible; the
        // window is then dismissed, both after a tap and during initial setup.
        for(ImageView img:images){
            img.setVisibility(View.GONE);
        }
        images[index].setVisibility(View.VISIBLE);
        popupWindow.dismiss();
    }

    /**
     * Receives the tapped swatch index, 0 to 5, in the parameter named color.
     */
    public interface callback{
        void setColor(int color);
    }

}
