/*
 * Lists news articles, optionally headed by one ad banner row at position 0 when an ad list is
 * set. Each article's display mode picks one of several holder layouts. All holders extend
 * AbstractItemViewHolder and pull their data back through getItem, which maps an adapter position
 * to an article index past the banner. The setters only replace fields and never notify, so
 * changes appear only after a notify call made elsewhere. The search keyword and server time are
 * shared by all holders for title highlighting and relative dates.
 */
package com.evmetro.znj.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class NewsChildFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_AD = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_MULTIPLE = 3;
    private static final int TYPE_LARGE = 4;
    private static final int TYPE_NONE = 5;

    private List<NewsArticle> mArticles;
    private List<AdInfo> mAdInfoList;
    private String serverTime;
    private String keyWord;
    private Context mContext;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public int getItemCount() {
        // However many ads there are, they take a single row. For example, 3 ads and 5 articles
        // give 6 rows.
        int size = 0;
        if (!ListUtils.isEmpty(mAdInfoList)) {
            size++;
        }
        if (!ListUtils.isEmpty(mArticles)) {
            size += mArticles.size();
        }

        return size;
    }

    @Override public int getItemViewType(int position) {
        if (!ListUtils.isEmpty(mAdInfoList)) {
            if (position == 0) {
                return TYPE_AD;
            }
            // The position is shifted past the banner row, so with ads present position 2 reads
            // mArticles.get(1).
            position--;
        }

        if (!ListUtils.isEmpty(mArticles)) {
            // Display modes 0 to 3 map to the four article types. Any other mode, or an empty
            // article list, falls through to TYPE_NORMAL.
            switch (mArticles.get(position).getDisplayMode()) {

            case 0:
                return TYPE_NONE;
            case 1:
                return TYPE_NORMAL;
            case 2:
                return TYPE_MULTIPLE;
            case 3:
                return TYPE_LARGE;
            }
        }

        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
        case TYPE_AD:
            return new HeaderViewHolder(
                    inflater.inflate(R.layout.layout_news_child_fragment_header_item, parent,
                            false));
        case TYPE_NORMAL:
            return new NormalItemViewHolder(
                    inflater.inflate(R.layout.layout_news_child_fragment_normal_item, parent,
                            false));

        case TYPE_MULTIPLE:
            return new MultipleItemViewHolder(
                    inflater.inflate(R.layout.layout_news_child_fragment_multiple_item, parent,
                            false));
        case TYPE_LARGE:
            return new LargeItemViewHolder(
                    inflater.inflate(R.layout.layout_news_child_fragment_large_item, parent,
                            false));
        // Uses the large layout but the base ItemViewHolder, so its preview image is never bound
        // by this adapter.
        case TYPE_NONE:
            return new ItemViewHolder(
                    inflater.inflate(R.layout.layout_news_child_fragment_large_item, parent,
                            false));
        default:
            return new NormalItemViewHolder(
                    inflater.inflate(R.layout.layout_news_child_fragment_normal_item, parent,
                            false));

        }
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AbstractItemViewHolder) holder).bindViewHolder(position);
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Returns the create time of the last loaded article, or an empty string when no articles are
     * loaded.
     */
    public String getLastCreateTime() {
        NewsArticle article = null;
        if (!ListUtils.isEmpty(mArticles)) {
            article = mArticles.get(mArticles.size() - 1);
        }
        return (article != null) ? article.getCreateTime() : "";
    }

    public void setHeader(List<AdInfo> commonAdInfos) {
        mAdInfoList = commonAdInfos;
    }

    /**
     * Stores the caller's list itself rather than a copy, so a later append adds into that same
     * list object.
     */
    public void addAll(List<NewsArticle> articles) {
        mArticles = articles;
    }

    public void append(List<NewsArticle> articles) {
        // Creates the list on the first append, so it works without a prior addAll. A null
        // articles argument would throw inside addAll.
        if (mArticles == null) {
            mArticles = new ArrayList<>();
        }
        mArticles.addAll(articles);
    }

    public NewsArticle getItem(int position) {
        if (!ListUtils.isEmpty(mArticles)) {
            int index = position;
            // Subtracts the banner row only when ads exist and the position is between 1 and the
            // article count. For example, with ads, position 3 gives index 2; without ads,
            // position 3 gives index 3.
            if (!ListUtils.isEmpty(mAdInfoList) && (position > 0)
                    && (position <= mArticles.size())) {
                index -= 1;
            }
            return mArticles.get(index);
        }
        return null;
    }

    /**
     * Binds the parts shared by every article layout: the highlighted title, the date, the label
     * tag, the source icon and text, and the view count.
     */
    class ItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.news_child_item_title) TextView mTitle;
        @BindView(R.id.news_child_item_date) TextView mDate;
        @BindView(R.id.news_child_item_count) TextView mCount;
        @BindView(R.id.news_child_item_count_icon) View mCountIcon;
        @BindView(R.id.news_child_item_tag) AwesomeTextView mTag;
        @BindView(R.id.news_child_item_source_icon) SimpleDraweeView mSourceIcon;
        @BindView(R.id.news_child_item_source_text) TextView mSourceText;

        ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override public void bindViewHolder(int position) {
            NewsArticle article = getItem(position);
            if (article == null) {
                return;
            }

            // Tool.highlightByWord fills mTitle from the title and the current keyWord.
            Tool.highlightByWord(mTitle, article.getTitle(), keyWord);

            // A relative date text is computed from the article time against serverTime, and only
            // when both strings are non-empty.
            if (!TextUtils.isEmpty(article.getCreateTime()) && !TextUtils.isEmpty(serverTime)) {
                mDate.setText(TimeUtils.getTimeFormatText(article.getCreateTime(), serverTime));
            }

            // The tag is shown only when isLabel is 1 and the label text is non-empty; every other
            // case sets it to GONE.
            if (article.getIsLabel() == 1) {
                mTag.setVisibility(View.VISIBLE);

                String label = article.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    mTag.setVisibility(View.VISIBLE);
                    mTag.setText((label));
                } else {
                    mTag.setVisibility(View.GONE);
                }
            } else {
                mTag.setVisibility(View.GONE);
            }

            // With isSource equal to 1, the icon and the text are each shown only when their own
            // value is non-empty. Otherwise both are hidden.
            if (article.getIsSource() == 1) {
                mSourceIcon.setVisibility(View.VISIBLE);
                mSourceText.setVisibility(View.VISIBLE);

                String sourceImage = article.getSourceImgUrl();
                if (!TextUtils.isEmpty(sourceImage)) {
                    mSourceIcon.setVisibility(View.VISIBLE);
                    mSourceIcon.setImageURI(sourceImage);
                } else {
                    mSourceIcon.setVisibility(View.GONE);
                }

                String source = article.getSource();
                if (!TextUtils.isEmpty(source)) {
                    mSourceText.setVisibility(View.VISIBLE);
                    mSourceText.setText(source);
                } else {
                    mSourceText.setVisibility(View.GONE);
                }
            } else {
                mSourceIcon.setVisibility(View.GONE);
                mSourceText.setVisibility(View.GONE);
            }

            // The count and its icon are shown together only when isClickNum is 1.
            if (article.getIsClickNum() == 1) {
                mCount.setVisibility(View.VISIBLE);
                mCountIcon.setVisibility(View.VISIBLE);
                mCount.setText(article.getViewed());
            } else {
                mCount.setVisibility(View.GONE);
                mCountIcon.setVisibility(View.GONE);
            }
        }
    }

    class HeaderViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.news_child_fragment_header_banner) AdBanner mBanner;

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Ignores position and gives the banner the whole ad list with titles shown, then restarts
         * its auto-scroll on every bind.
         */
        @Override public void bindViewHolder(int position) {
            List<AdInfo> infoList = mAdInfoList;
            mBanner.isShowTitle(true);
            mBanner.setData(infoList);
            mBanner.startAutoScroll();
        }
    }

    class NormalItemViewHolder extends ItemViewHolder {
        @BindView(R.id.news_child_item_preview_image) SimpleDraweeView mPreviewImage;

        NormalItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override public void bindViewHolder(int position) {
            super.bindViewHolder(position);
            NewsArticle article = getItem(position);
            mPreviewImage.setImageURI(article.getPreviewImage());
            // Hides the tag after the base bind, so normal-layout items never show a label even
            // when isLabel is 1.
            mTag.setVisibility(View.GONE);
        }
    }

    class LargeItemViewHolder extends ItemViewHolder {
        @BindView(R.id.news_child_item_preview_image) SimpleDraweeView mPreviewImage;

        LargeItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override public void bindViewHolder(int position) {
            super.bindViewHolder(position);
            NewsArticle article = getItem(position);
            // Sets the preview image to visible explicitly, since this layout is also used by
            // TYPE_NONE holders, where it is left as inflated.
            mPreviewImage.setVisibility(View.VISIBLE);
            mPreviewImage.setImageURI(article.getPreviewImage());
        }
    }

    class MultipleItemViewHolder extends ItemViewHolder {
        @BindView(R.id.news_child_item_preview_image_1) SimpleDraweeView mPreviewImage1;
        @BindView(R.id.news_child_item_preview_image_2) SimpleDraweeView mPreviewImage2;
        @BindView(R.id.news_child_item_preview_image_3) SimpleDraweeView mPreviewImage3;

        MultipleItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override public void bindViewHolder(int position) {
            super.bindViewHolder(position);
            NewsArticle article = getItem(position);
            String previewImages = article.getPreviewImage();
            // All three images are cleared first, so a recycled holder does not keep pictures from
            // an earlier article that had more images.
            mPreviewImage1.setImageURI((String) null);
            mPreviewImage2.setImageURI((String) null);
            mPreviewImage3.setImageURI((String) null);
            if (!TextUtils.isEmpty(previewImages)) {
                // Image URLs are separated by semicolons. For example, "a;b" fills the first two
                // slots and leaves the third cleared, and any URL after the third is ignored.
                String[] images = previewImages.split(";");
                if (images.length > 0) {
                    mPreviewImage1.setImageURI(images[0]);
                }
                if (images.length > 1) {
                    mPreviewImage2.setImageURI(images[1]);
                }
                if (images.length > 2) {
                    mPreviewImage3.setImageURI(images[2]);
                }
            }
        }
    }
}
