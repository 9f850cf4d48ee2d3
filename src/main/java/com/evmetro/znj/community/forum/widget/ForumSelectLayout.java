/*
 * Shows a popup menu that lists one of three string arrays as white text rows with thin dividers,
 * inside a bubble whose arrow points up. The constructor picks the array, then calls
 * initPopupWindowWrap, initViews and bindLisener in that order. initViews builds the rows and ends
 * by sizing the bubble in initBuilder, which depends on the number of options. A click reports the
 * row index through CallBack, closes the popup and moves the red highlight to that row.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.bubble.BubbleDrawable;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ForumSelectLayout extends MyPopupWindow {

    private LinearLayout container;
    private TextView tv1, tv2;

    /**
     * flag must be 0, 1 or 2. Any other value leaves this null, and initViews then throws on
     * arrStr.length.
     */
    private String[] arrStr = null;
    private CallBack callBack;
    private List<TextView> viewList = new ArrayList<TextView>();
    /**
     * Index of the row drawn red when built; -1 means no row starts highlighted and clicked rows
     * stay white. Clicks never change this value.
     */
    int postType;

    public static interface CallBack {
        void click(int position);
    }

    /**
     * @param type 当前选中的postType
     * @param flag 选项数组：0 forum_array_recormend，1 forum_array_sort，2 fm_array_recormend
     */
    public ForumSelectLayout(Context context, int type, int flag, CallBack callBack) {
        super(context, R.layout.layout_common_select);

        this.callBack = callBack;
        this.postType = type;

        if (flag == 0) {
            this.arrStr = context.getResources().getStringArray(R.array.forum_array_recormend);
        } else if (flag == 1) {
            this.arrStr = context.getResources().getStringArray(R.array.forum_array_sort);
        } else if (flag == 2) {
            this.arrStr = context.getResources().getStringArray(R.array.fm_array_recormend);
        }
        initPopupWindowWrap();
        initViews();
        bindLisener();
    }

    private void initBuilder() {
        int size = arrStr.length;
        int width = Util.getDimensionPixelSize(R.dimen.dp_90);
        // Height matches the rows: dp_8 for the arrow, dp_30 per item and px_1 per divider between
        // items. For three options that is 8dp + 90dp + 2px.
        int height =
                (Util.getDimensionPixelSize(R.dimen.dp_8)) +
                        (Util.getDimensionPixelSize(R.dimen.dp_30)) * size +
                        (Util.getDimensionPixelSize(R.dimen.px_1)) * (size - 1);
        RectF rectF = new RectF(0, 0, width, height);
        BubbleDrawable bg = new BubbleDrawable.Builder()

                .arrowCenter(false)
                .arrowPosition(width - Util.getDimensionPixelSize(R.dimen.dp_20))
                .arrowLocation(BubbleDrawable.ArrowLocation.TOP)
                .arrowHeight(Util.getDimensionPixelSize(R.dimen.dp_8))
                .arrowWidth(Util.getDimensionPixelSize(R.dimen.dp_14))
                .bubbleType(BubbleDrawable.BubbleType.COLOR)
                .bubbleColor(Util.resolveColor(R.color.black_95_alpha))
                .rect(rectF)
                .angle(Util.getDimensionPixelSize(R.dimen.dp_3))
                .build();
        ViewUtils.setBackgroundDrawable(container, bg);
    }

    /*全部重置为白色*/
    public void updateView() {
        for (TextView textView : viewList) {
            textView.setTextColor(Util.resolveColor(R.color.white));
        }
    }

    @Override
    public void initViews() {
        container = (LinearLayout) view.findViewById(R.id.container_common_select);
        // Clearing both the container and viewList first lets initViews run again without
        // duplicating rows.
        container.removeAllViews();
        viewList.clear();
        for (int i = 0; i < arrStr.length; i++) {
            TextView tv = (TextView) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_pop_text, null);
            tv.setText(arrStr[i]);
            tv.setTextColor(Util.resolveColor(postType == i ? R.color.color_e52f17_red : R.color.white));
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: report the index, dismiss, reset every row to white, then
                    // color only the clicked row red.
                    callBack.click(index);
                    popupWindow.dismiss();
                    updateView();
                    if (postType != -1)//全部状态下即不选中任何项目
                        ((TextView) v).setTextColor(Util.resolveColor(R.color.color_e52f17_red));
                }
            });
            viewList.add(tv);
            container.addView(tv, new LinearLayout.LayoutParams(Util
                    .getDimensionPixelSize(R.dimen.dp_90), Util.getDimensionPixelSize(R.dimen.dp_30)));
            // Dividers go only between rows, never after the last, which matches the size - 1 term
            // in initBuilder.
            if (i != arrStr.length - 1) {
                View viewLine = new View(view.getContext());
                viewLine.setBackgroundColor(Util.resolveColor(R.color.white));
                viewLine.setLayoutParams(new LinearLayout.LayoutParams(Util.getDimensionPixelSize(R.dimen.dp_60), Util.getDimensionPixelSize(R.dimen.px_1)));
                container.addView(viewLine);
            }
        }
        // Runs last because it needs container, which is found at the top of this method.
        initBuilder();
    }

    @Override
    public void bindLisener() {

    }
}
