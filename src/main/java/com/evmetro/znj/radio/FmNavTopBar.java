/*
 * Top navigation bar that inflates its own layout, takes a background color from XML and forwards
 * back clicks to a NavOnClickListener. Its second job is mirroring playback: a main-thread RxBus
 * subscription on GetIsPlayingEvent, plus reads of AudioPlayService.mMediaPlayer, switch the two
 * play icons between a running animation and a still first frame. Tapping a play icon opens the
 * live broadcast screen for the current post while audio plays, else shows a toast. The
 * subscription exists from construction until detach or onDestoryRxBus.
 */
package com.evmetro.znj.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.event.GetIsPlayingEvent;
import com.evmetro.znj.radio.hear.service.AudioPlayService;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FmNavTopBar extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private NavOnClickListener navOnClickListener;
    private TextView textView;
    private ImageView imageLeft;
    private ImageView imageRight;
    private ImageView imageRightW;
    private Drawable rightImgId;
    private Drawable leftImgId;
    private RelativeLayout topBg;
    private int bcgroundResId;
    private View mLineBottom;
    private ImageView imageRightShar;
    private Disposable mDisposable;

    public FmNavTopBar(Context context) {
        this(context, null);
    }

    public FmNavTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FmNavTopBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
        // The subscription is made once, in the constructor, and is delivered on the main thread,
        // so the callback may change views directly.
        mDisposable = RxBus.getInstance().subscribeOnMainThread(GetIsPlayingEvent.class,
                new Consumer<GetIsPlayingEvent>() {
                    @Override
                    public void accept(GetIsPlayingEvent getIsPlayingEvent) throws Exception {
                        if (getIsPlayingEvent != null) {
                            // The event's flag is applied first, then initStartAndStopOpern
                            // re-reads the player, so the player wins when they disagree: an event
                            // saying playing while mMediaPlayer is null ends with the still icons.
                            startAndStopOpern(getIsPlayingEvent.isPlaying());
                            initStartAndStopOpern();
                        }
                    }
                });
    }

    private void init(AttributeSet attrs) {
        // With attachToRoot true the returned view is this bar, so the lookups below search the
        // children just inflated into it.
        View view = LayoutInflater.from(context).inflate(R.layout.fm_navtop_layout, this,true);
        imageLeft = view.findViewById(R.id.iv_back);
        imageRight = view.findViewById(R.id.iv_opern);
        imageRightW = view.findViewById(R.id.iv_opern_w);
        topBg = view.findViewById(R.id.rl_top_bg);
        textView = view.findViewById(R.id.id_mid_nav);
        imageRightShar = view.findViewById(R.id.iv_shar);
        mLineBottom = view.findViewById(R.id.line_bottorm);
        initAttr(attrs);
        // bcgroundResId holds a resolved color value rather than a resource id, hence
        // setBackgroundColor here but setBackgroundResource in setNavBackground.
        topBg.setBackgroundColor(bcgroundResId);
        imageLeft.setOnClickListener(this);
        imageRight.setOnClickListener(this);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.nav_top_bar);
        try {
            // Index 0 is the first attribute of the nav_top_bar styleable; when XML leaves it
            // unset the bar falls back to color_f9f9f9. The finally block recycles the array even
            // if the read throws.
            bcgroundResId = typedArray.getColor(0,getResources().getColor(R.color.color_f9f9f9));
        } finally {
            typedArray.recycle();
        }
    }

    public ImageView getImageRight() {
        return imageRight;
    }

    public ImageView getImageRightW() {
        return imageRightW;
    }

    public ImageView getImageRightShar() {
        return imageRightShar;
    }

    /**
     * Only swaps the stored reference; the view in the layout is untouched, but later calls to
     * setImageRightSharBg and setBarSharedDisplay act on the view passed in.
     */
    public void setImageRightShar(ImageView imageRightShar) {
        this.imageRightShar = imageRightShar;
    }

    public void setImageRightSharBg(int img) {
        this.imageRightShar.setImageResource(img);
    }

    @Override
    public void onClick(View v) {
        // Back clicks are dropped until setNavOnClickListener has been called.
        if (navOnClickListener != null && v.getId() == R.id.iv_back) {
            navOnClickListener.leftOnClickListener();
        }
        // Either play icon id leads to playClick; a view reaches onClick only if this bar was set
        // as its listener, which init does for iv_back and iv_opern.
        if (v.getId() == R.id.iv_opern || v.getId() == R.id.iv_opern_w) {
            playClick();
        }
    }

    public interface NavOnClickListener {
        public void leftOnClickListener();
    }

    public void initStartAndStopOpern() {
        // A null player counts as not playing, so the icons go still before any audio has been set
        // up.
        if (AudioPlayService.mMediaPlayer != null && AudioPlayService.mMediaPlayer.isPlaying()) {
            startAndStopOpern(true);
        } else {
            startAndStopOpern(false);
        }
    }

    public void playClick() {
        if (AudioPlayService.mMediaPlayer != null && AudioPlayService.mMediaPlayer.isPlaying()) {
            // -1 means no current post; then nothing opens and no toast is shown, even though
            // audio is playing.
            int curentPostId = ZNJApplication.getInstance().getCurrentPostId();
            if (curentPostId != -1) {
                BroadCastLiveActivity.actionStart(context, curentPostId, -1);
            }
        } else {
            ToastUtil.showShortToast(R.string.toast_fm_play_no_data);
        }
    }

    public void setNavBackground(int backgroundId) {
        topBg.setBackgroundResource(backgroundId);
    }

    public void setTitle(String str) {
        textView.setText(str);
    }

    public void setTitleColor(int color) {
        // Takes a color resource id and resolves it, unlike setNavBackground, which takes a
        // drawable or color resource.
        textView.setTextColor(context.getResources().getColor(color));
    }

    public void setNavOnClickListener(NavOnClickListener navOnClickListener) {
        this.navOnClickListener = navOnClickListener;
    }

    public void setLeftImage(int id) {
        imageLeft.setImageResource(id);
    }

    public void setRightImage(int id) {
        imageRight.setImageResource(id);
    }

    public void setBarImageDisplay(boolean displayLeftImg, boolean displayRightImg) {
        if (displayLeftImg) {
            imageLeft.setVisibility(VISIBLE);
        } else {
            imageLeft.setVisibility(GONE);
        }
        if (displayRightImg) {
            imageRight.setVisibility(VISIBLE);
        } else {
            imageRight.setVisibility(GONE);
        }

    }

    public void setBarSharedDisplay(boolean displayRightImg) {
        if (displayRightImg) {
            imageRightShar.setVisibility(VISIBLE);
        } else {
            imageRightShar.setVisibility(GONE);
        }
    }

    public void stopOpernBg(){
        // The animation resource is set first so both drawables can be cast to AnimationDrawable
        // and stopped before the still first-frame images replace them; any other resource here
        // would make the casts throw.
        imageRight.setImageResource(R.drawable.gb_play_animation);
        imageRightW.setImageResource(R.drawable.gb_play_w_animation);
        ((AnimationDrawable) imageRight.getDrawable()).stop();
        ((AnimationDrawable) imageRightW.getDrawable()).stop();
        imageRight.setImageResource(R.drawable.gb_play_01);
        imageRightW.setImageResource(R.drawable.gb_play_w_01);
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    public void setBottomLineVisiable(int visiable) {
        mLineBottom.setVisibility(visiable);
    }

    public void showOpernBg(){
        // Both icons animate, including one that may be hidden, so either can be shown without a
        // restart.
        imageRight.setImageResource(R.drawable.gb_play_animation);
        imageRightW.setImageResource(R.drawable.gb_play_w_animation);
        ((AnimationDrawable) imageRight.getDrawable()).start();
        ((AnimationDrawable) imageRightW.getDrawable()).start();
    }

    public void startAndStopOpern(boolean isPlay){
        if (isPlay) {
            showOpernBg();
        } else {
            stopOpernBg();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching the bar stops following play state, and attaching it again does not
        // resubscribe because only the constructor subscribes.
        RxBus.getInstance().unSubscribe();
        mDisposable.dispose();
    }

    /**
     * Same teardown as onDetachedFromWindow, for owners that release the bus before the view
     * detaches.
     */
    public void onDestoryRxBus() {
        RxBus.getInstance().unSubscribe();
        mDisposable.dispose();
    }
}
