/*
 * Shows a small bubble popup with a left and a middle button, whose default labels come from
 * string resources, and an arrow centered at the bottom. The constructor finds the views and wires
 * both buttons, but visibility and background are set only when isShow is called. The middle
 * button appears only when isHost is true, and the bubble width follows whichever buttons are
 * visible. Each click calls onDismiss first, then the matching Listener method.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.bubble.BubbleDrawable;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class ForumStausLayout extends MyPopupWindow {

    TextImageView mMiddleBtn;
    TextView mLeftBtn;
    LinearLayout forumStatus;
    /**
     * Recomputed on each isShow: getWidth() when both buttons show, otherwise the left button's
     * measured width.
     */
    private int width;
    private boolean isHost;//false:他人   true：主人
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ForumStausLayout(Context context, Listener listener) {
        super(context, R.layout.layout_forum_status);
        initPopupWindowWrap();
        // The click handlers read this field at click time, so a later setListener replaces the
        // target for both buttons. It must be non-null before any button is clicked.
        this.listener = listener;
        initViews();
        bindLisener();
    }

    private void initBuilder() {
        // The left button is visible in both branches; only the middle button depends on isHost.
        if (isHost) {
            mLeftBtn.setVisibility(View.VISIBLE);
            mMiddleBtn.setVisibility(View.VISIBLE);
        } else {
            mLeftBtn.setVisibility(View.VISIBLE);
            mMiddleBtn.setVisibility(View.GONE);
        }

        if (mMiddleBtn.getVisibility() == View.VISIBLE) {
            width = getWidth();
        } else {
            width = mLeftBtn.getMeasuredWidth();
        }

        RectF rectF = new RectF(0, 0, width, Util.getDimensionPixelSize(R.dimen.dp_40));
        BubbleDrawable bg = new BubbleDrawable.Builder()
                .arrowCenter(true)
                .arrowHeight(Util.getDimensionPixelSize(R.dimen.dp_8))
                .arrowWidth(Util.getDimensionPixelSize(R.dimen.dp_14))
                .bubbleType(BubbleDrawable.BubbleType.COLOR)
                .bubbleColor(Util.resolveColor(R.color.black_95_alpha))
                .arrowLocation(BubbleDrawable.ArrowLocation.BOTTOM)
                .rect(rectF)
                .angle(Util.getDimensionPixelSize(R.dimen.dp_3))
                .build();
        ViewUtils.setBackgroundDrawable(forumStatus, bg);
    }

    @Override
    public void initViews() {

        forumStatus = (LinearLayout) view.findViewById(R.id.linear_forum_status);
        mLeftBtn = (TextView) view.findViewById(R.id.id_forum_copy);
        mMiddleBtn = (TextImageView) view.findViewById(R.id.id_forum_delete);

        mLeftBtn.setText(mContext.getResources().getString(R.string.id_forum_copy));
        mMiddleBtn.setText(mContext.getResources().getString(R.string.id_forum_delete));
    }

    public void setLeftAndRightText(String left, String right) {
        mLeftBtn.setText(left);
        mMiddleBtn.setText(right);
    }

    /**
     * Must be called before showing, since the constructor never calls initBuilder. Calling it
     * again with a different isHost redoes visibility, width and background.
     */
    public void isShow(boolean isHost) {
        this.isHost = isHost;
        initBuilder();
    }

    public void isShow(boolean isHost, String statuStr) {
        // Same as isShow(boolean), but first replaces the left button's label.
        mLeftBtn.setText(statuStr);
        this.isHost = isHost;
        initBuilder();
    }

    @Override
    public void bindLisener() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs after the popup has been told
                // to close.
                onDismiss();
                listener.leftListener();
            }
        });
        mMiddleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                listener.midListener();
            }
        });
    }

    public interface Listener {
        void leftListener();

        void midListener();
    }
}
