/*
 * A RecyclerView adapter with one header (a MessageItemLayout fed a MsgHeaderBean) and
 * conversation rows whose root is a SlidingButtonView with a delete button. At most one open swipe
 * menu is tracked in mMenu. onMenuIsOpen records it, touching a different row closes it, and
 * tapping row content while a menu is open closes it instead of opening the conversation. Delete
 * taps and item taps go to the listener with the row's layout position.
 */
package com.evmetro.znj.locallife.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.Util;

public class MessageMainAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, IMessageBean, MsgHeaderBean, Void>
        implements SlidingButtonView.IonSlidingButtonListener {
    private Context mContext;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * The swipe row whose menu is currently open, or null when none is open.
     */
    private SlidingButtonView mMenu = null;

    public MessageMainAdapter(Context context, IonSlidingViewClickListener mlListener) {
        mContext = context;
        mIDeleteBtnClickListener = mlListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The root of this layout must be a SlidingButtonView, because ItemViewHolder casts
        // itemView to that type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_slide, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            IMessageBean item = getItem(position);

            itemViewHolder.msg_icon_iv.setImageURI(item.getFriendImageUrl());
            itemViewHolder.msg_name_tv.setText(item.getFriendName());
            // The unread dot only shows when the count is above zero.
            itemViewHolder.imMessagePoint.setVisibility(item.getUnReadNum() > 0 ? View.VISIBLE : View.GONE);
            itemViewHolder.imMessagePoint.setRadius(Util.getDimensionPixelSize(R.dimen.dp_3));
            itemViewHolder.msg_time_tv.setText(item.getRealTime());

            // Type 2 messages show a fixed placeholder instead of their content.
            if (item.getType() == 2) {
                itemViewHolder.msg_content_tv.setText("[图片]");
            } else {
                itemViewHolder.msg_content_tv.setText(item.getContent());
            }

            // The draft lookup runs on every bind and expects the friend uid to be a decimal
            // integer string. A saved draft replaces any preview, including the placeholder.
            if (!TextUtils.isEmpty(item.getFriendUid())) {
                DraftBean draftBean = RealmHelper.queryDraftByUid(Integer.parseInt(item.getFriendUid()));
                if (draftBean != null) {
                    // Builds the preview from msg_draft formatted with the draft text, using
                    // Util.setColorSpannable with the red font colour.
                    SpannableStringBuilder mBuilder = Util.setColorSpannable(Util.getString(R.string.msg_draft, draftBean.getDraft()), "[草稿]",
                            0, Util.resolveColor(R.color.font_color_e52f17_red), false);
                    itemViewHolder.msg_content_tv.setText(mBuilder);
                }
            }
            itemViewHolder.btn_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects removals made after
                    // binding.
                    int adapterPosition = holder.getLayoutPosition();
                    mIDeleteBtnClickListener.onDeleteBtnCilck(v, adapterPosition);
                }
            });
            // The content area is forced to the full screen width on every bind.
            itemViewHolder.layout_content.getLayoutParams().width = DensityUtils.getScreenWidthPixel(mContext);
            itemViewHolder.layout_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // While any row's menu is open, a tap only closes it, and the conversation
                    // does not open.
                    if (menuIsOpen() == true) {
                        closeMenu();
                    } else {
                        int n = holder.getLayoutPosition();
                        mIDeleteBtnClickListener.onItemClick(v, n);
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_header_layout, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The header bean is whatever the base adapter currently holds.
            MsgHeaderBean msgHeaderBean = getHeader();
            headerViewHolder.mHeaderLayout.showMessageContext(msgHeaderBean);
        }

    }

    /**
     * Looks up the item at the position and removes it by identity.
     */
    public void removeData(int position) {
        IMessageBean item = getItem(position);
        remove(item);
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Assumes a menu is open, since mMenu must be non-null. Both callers here check menuIsOpen
        // first.
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * 判断菜单是否打开
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_item_rela)
        public RelativeLayout msg_item_rela;
        @BindView(R.id.msg_name_tv)
        public TextView msg_name_tv;
        @BindView(R.id.msg_content_tv)
        public TextView msg_content_tv;
        @BindView(R.id.btn_Delete)
        public TextView btn_Delete;
        @BindView(R.id.msg_time_tv)
        public TextView msg_time_tv;
        @BindView(R.id.layout_content)
        public ViewGroup layout_content;
        @BindView(R.id.im_message_point_iv)
        BadgeView imMessagePoint;

        @BindView(R.id.msg_icon_iv)
        SimpleDraweeView msg_icon_iv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // After binding, this adapter registers as the swipe listener, so open and touch
            // events from every row reach onMenuIsOpen and onDownOrMove.
            ButterKnife.bind(this, itemView);
            ((SlidingButtonView) itemView).setSlidingButtonListener(MessageMainAdapter.this);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        MessageItemLayout mHeaderLayout;

        public HeaderViewHolder(View v) {
            super(v);
            // The header layout root must itself be a MessageItemLayout for this cast to succeed.
            mHeaderLayout = (MessageItemLayout) v;
        }
    }
}
