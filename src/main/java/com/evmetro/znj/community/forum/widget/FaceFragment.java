/*
 * Builds an emoji picker entirely in code. The emoji list from EmojiUtil is cut into chunks of
 * PAGE_SIZE, and each chunk becomes a seven-column GridView page with a delete cell appended; a
 * ViewPager shows the pages. Taps go to an OnEmojiClickListener that is set explicitly or taken
 * from the host context on attach. An emoji cell reports its Emoji, the trailing cell reports a
 * delete, and taps are ignored while no listener exists.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板: 每页 3 行 7 列, 最后一格是删除键
 */
public class FaceFragment extends Fragment {

    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    /** 每页的表情数(留一格给删除键) */
    private static final int PAGE_SIZE = COLUMNS * ROWS - 1;

    private OnEmojiClickListener listener;

    public static FaceFragment instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener given to setListener wins. The host context is used only when none was set,
        // and a context that does not implement the interface leaves the listener null.
        if (listener == null && context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(getContext());
        List<Emoji> emojis = EmojiUtil.getEmojiList();
        final List<View> pages = new ArrayList<>();
        // Each page takes up to 20 emojis. For example, 45 emojis give pages starting at 0, 20 and
        // 40, holding 20, 20 and 5, and Math.min stops the last subList at the list end. An empty
        // list gives no pages.
        for (int start = 0; start < emojis.size(); start += PAGE_SIZE) {
            pages.add(createPage(emojis.subList(start, Math.min(start + PAGE_SIZE, emojis.size()))));
        }
        // All pages are built up front and kept in pages, so the adapter only attaches and
        // detaches the same View objects.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    private View createPage(final List<Emoji> pageEmojis) {
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(COLUMNS);
        gridView.setGravity(Gravity.CENTER);
        int padding = dp(8);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setVerticalSpacing(padding);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One cell beyond the emojis is the delete key, so a short last page still ends
                // with it right after its last emoji; for example, 5 emojis give 6 cells.
                return pageEmojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no data item, so null is returned for it.
                return position < pageEmojis.size() ? pageEmojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled ImageView, and resets its size and image on every call,
                // because a recycled cell may have shown the delete icon or another emoji.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (position < pageEmojis.size()) {
                    // getImageUri is passed to setImageResource, so it must yield a drawable
                    // resource id.
                    imageView.setImageResource(pageEmojis.get(position).getImageUri());
                } else {
                    imageView.setImageResource(android.R.drawable.ic_input_delete);
                }
                return imageView;
            }
        });
        // The listener field is read at tap time, so a listener set after the pages were built
        // still receives taps.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            if (position < pageEmojis.size()) {
                listener.onEmojiClick(pageEmojis.get(position));
            } else {
                listener.onEmojiDelete();
            }
        });
        return gridView;
    }

    private int dp(int dp) {
        // Converts dp to pixels by screen density and truncates; for example, 8dp at density 2.75
        // gives 22px.
        return (int) (getResources().getDisplayMetrics().density * dp);
    }

    /**
     * onEmojiDelete fires for the last cell of each page, and onEmojiClick fires for every other
     * cell with that cell's Emoji.
     */
    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }
}
