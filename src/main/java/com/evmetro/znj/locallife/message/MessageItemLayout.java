/*
 * A header view that, once inflated from XML, fills its message_item_parent child with one row per
 * entry of the message_names and message_drawableIds arrays. Later it paints the presenter's
 * header items onto those rows. Tapping row i opens MESSAGE_CLASS[i], then clears that row's
 * unread flag in the held list and repaints. Header data is drawn only when its item count equals
 * the row count, so the resource arrays, MESSAGE_CLASS and the four presenter items must stay the
 * same length and in the same order.
 */
package com.evmetro.znj.locallife.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.message.fans.MessageFansActivity;
import com.evmetro.znj.locallife.message.forum.MessageForumActivity;
import com.evmetro.znj.locallife.message.system.MsgSystemActivity;
import com.evmetro.znj.locallife.message.trade.MsgTradeActivity;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;

import java.util.List;

public class MessageItemLayout extends LinearLayout {
    private LayoutInflater mLayoutInflater;
    private LinearLayout msgPraentView;
    /**
     * Indexed by the tapped row's position, so it needs at least as many entries as the resource
     * arrays have rows.
     */
    private static final Class<?>[] MESSAGE_CLASS = new Class<?>[] {
            MsgSystemActivity.class,
            MessageForumActivity.class,
            MessageFansActivity.class,
            MsgTradeActivity.class
    };
    /**
     * Kept after showMessageContext so click handlers can clear a row's unread flag and repaint
     * without new data.
     */
    List<MsgHeaderItemBean> msgHeaderList;

    public MessageItemLayout(Context context) {
        super(context);
        init(context);
    }

    public MessageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        msgPraentView = (LinearLayout) findViewById(R.id.message_item_parent);
        populateMenu(msgPraentView, R.array.message_names, R.array.message_drawableIds);
    }

    public void showMessageContext(MsgHeaderBean msgHeaderBean) {
        this.msgHeaderList = msgHeaderBean.getMsgList();
        showHeaderData(msgHeaderList);
    }

    interface ClickListener {
        void onClick(int id);
    }

    class ItemMessageClickListener implements ClickListener {

        @Override
        public void onClick(int id) {
            Context mContext = getContext();
            mContext.startActivity(new Intent(mContext, MESSAGE_CLASS[id]));
        }
    }

    private void populateMenu(LinearLayout llMenu, int namesResId, int drawableIdsResId) {
        // Every row gets the same listener, which maps the row index to an activity.
        populateMenu(llMenu, getResources().getStringArray(namesResId), drawableIdsResId, new ItemMessageClickListener());
    }

    private void populateMenu(LinearLayout llMenu, String[] names, int drawableIdsResId,
                              final ClickListener listener) {
        // Names and icons are parallel arrays read by index.
        TypedArray ta = getResources().obtainTypedArray(drawableIdsResId);
        int drawableIdCount = ta.length();
        // Missing names, or arrays of different lengths, leave the existing rows untouched.
        if (names == null || drawableIdCount != names.length) {
            return;
        }
        llMenu.removeAllViews();
        for (int i = 0; i < drawableIdCount; i++) {
            View itemView = mLayoutInflater.inflate(R.layout.layout_item_msg_main, null);
            // Falls back to the system icon when entry i is not a resource reference.
            int drawableId = ta.getResourceId(i, R.drawable.msg_system_icon);
            SimpleDraweeView menuIv = (SimpleDraweeView) itemView.findViewById(R.id.msg_icon_iv);
            TextView menuTv = (TextView) itemView.findViewById(R.id.msg_name_tv);
            menuIv.setImageResource(drawableId);
            menuTv.setText(names[i]);
            // Captures the row index for the click handler.
            final int finalI = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(finalI);
                        // Guards against a tap before any header data arrives, or against fewer
                        // items than rows. Only the unread flag is zeroed, while the unread count
                        // is left as it is.
                        if (!ListUtils.isEmpty(msgHeaderList) && msgHeaderList.size() > finalI) {
                            msgHeaderList.get(finalI).setHasUnRead(0);
                            showHeaderData(msgHeaderList);
                        }
                    }
                }
            });
            llMenu.addView(itemView);
        }
        ta.recycle();
    }

    public void showHeaderData(List<MsgHeaderItemBean> headerList) {
        // Skips drawing unless there is exactly one item per row. For example, three items against
        // four rows draw nothing.
        if (ListUtils.isEmpty(headerList) || headerList.size() != msgPraentView.getChildCount()) {
            return;
        }
        for (int i = 0; i < headerList.size(); i++) {
            View itemView = msgPraentView.getChildAt(i);
            TextView msgTimeTv = (TextView) itemView.findViewById(R.id.msg_time_tv);
            TextView msgContentTv = (TextView) itemView.findViewById(R.id.msg_content_tv);

            BadgeView pointView = (BadgeView) itemView.findViewById(R.id.message_point_iv);
            BadgeView numView = (BadgeView) itemView.findViewById(R.id.message_num_iv);
            msgTimeTv.setText(headerList.get(i).getCreateTime());
            msgContentTv.setText(headerList.get(i).getContent());
            MsgHeaderItemBean msgHeaderItemBean = headerList.get(i);
            int notReadNum = msgHeaderItemBean.getNotReadNum();
            // BadgeViewUtil chooses between the dot and the number badge from the flag and the
            // count.
            BadgeViewUtil.setBadgeNumber(pointView, numView, msgHeaderItemBean.getHasUnRead(), notReadNum);
        }
    }

}
