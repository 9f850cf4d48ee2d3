/*
 * Feeds an ExpandableListView with forum modules as groups and their sub-forums as children.
 * setmList swaps the backing list, turning null into an empty list, and does not notify the view.
 * Group rows show the name and an arrow that turns when the group is expanded and is hidden when
 * it has no children. Child rows show logo, optional colored name and three counters, and a tap
 * hands the item to the callback given to setClickCallBack.
 */
package com.evmetro.znj.community.forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛模块列表: 分组是模块, 子项是模块下的版块
 */
public class ModuleExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * This list is never null: it starts empty and setmList replaces null with a new empty list,
     * so getGroupCount can call size directly.
     */
    private List<ForumModuleItem> mList = new ArrayList<>();
    private ChildItemClickCallBack clickCallBack;

    public interface ChildItemClickCallBack {
        void itemClickCallBack(ForumModuleChildItem bean);
    }

    public ModuleExpandableListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The given list is kept by reference, so later changes made by the caller show up on the next
     * redraw after a notify.
     */
    public void setmList(List<ForumModuleItem> list) {
        mList = list == null ? new ArrayList<ForumModuleItem>() : list;
    }

    public void setClickCallBack(ChildItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as 0, so the group's arrow is hidden and expanding it shows
        // nothing.
        List<ForumModuleChildItem> children = mList.get(groupPosition).getForumChildList();
        return children == null ? 0 : children.size();
    }

    @Override
    public ForumModuleItem getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public ForumModuleChildItem getChild(int groupPosition, int childPosition) {
        // No null check here. The list view only asks for child positions below getChildrenCount,
        // which is 0 when the list is null.
        return mList.get(groupPosition).getForumChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds reports false, so the list view does not try to
        // match items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused and is only inflated when none is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_forum_module_group, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_module_name);
        ImageView arrow = (ImageView) convertView.findViewById(R.id.iv_module_arrow);
        ForumModuleItem item = getGroup(groupPosition);
        name.setText(item.getName());
        arrow.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.GONE);
        // The rotation is set on every bind, 180 when expanded and 0 when collapsed, because a
        // recycled row may still carry the other state.
        arrow.setRotation(isExpanded ? 180 : 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_forum_focus, parent, false);
        }
        final ForumModuleChildItem item = getChild(groupPosition, childPosition);
        SimpleDraweeView logo = (SimpleDraweeView) convertView.findViewById(R.id.iv_forum);
        TextView name = (TextView) convertView.findViewById(R.id.tv_forum_name);
        TextView reply = (TextView) convertView.findViewById(R.id.tv_forum_reply);
        TextView theme = (TextView) convertView.findViewById(R.id.tv_forum_theme);
        TextView today = (TextView) convertView.findViewById(R.id.tv_forum_today);
        logo.setImageURI(item.getLogo());
        name.setText(item.getName());
        String color = item.getColor();
        // Only the seven-character "#RRGGBB" form is parsed: "#FF8800" is applied, while "#F80",
        // "red" or an empty value are skipped. When skipped, the text color is left as the
        // inflated or recycled view had it.
        if (!TextUtils.isEmpty(color) && color.startsWith("#") && color.length() == 7) {
            name.setTextColor(Color.parseColor(color));
        }
        // Each counter fills the single format argument of its string resource.
        reply.setText(String.format(mContext.getString(R.string.community_focus_item_reply), item.getReplyNum()));
        theme.setText(String.format(mContext.getString(R.string.community_focus_item_theme), item.getSubjectNum()));
        today.setText(String.format(mContext.getString(R.string.community_focus_item_today), item.getTodayPostNum()));
        // A new listener is set on every bind so the captured item matches the row after
        // recycling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.itemClickCallBack(item);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
