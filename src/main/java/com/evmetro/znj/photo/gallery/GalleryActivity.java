/*
 * Shows the device's images in a three-column grid and returns the ones the user ticks to the
 * caller. onCreate builds a GalleryPresenter, sets up toolbar and grid, then asks the presenter
 * for image paths, which arrive in showContent and are appended to the adapter. The adapter
 * reports each selection change to onCheckedChanged, which updates the toolbar label, and the
 * toolbar's right action returns the chosen paths with RESULT_OK. onStop cancels a presenter query
 * still pending.
 */
package com.evmetro.znj.photo.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.recyclerview.SpaceItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GalleryActivity extends BaseActivity<GalleryContract.Presenter> implements GalleryContract.View, OnCheckedChangeListener {

    @BindView(R.id.toolbar) ToolbarActionbar mToolbar;
    @BindView(R.id.gallery_recycler_view) RecyclerView mRecyclerView;
    /**
     * GalleryAdapter divides screen width by this to size thumbnails, so changing it changes both
     * column count and decode size.
     */
    public static final int SPAN_COUNT = 3;
    private GalleryAdapter mAdapter;

    private int maxCount;
    /**
     * Used only when the launching intent lacks intent_key_max_choose_count.
     */
    private final int DEFAULT_MAX_COUNT = 6;
    private GalleryPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves as both the Context and the View the presenter reports to.
        mPresenter = new GalleryPresenter(this, this);
        setUpView();
        // The query is asynchronous, and its results go straight into mAdapter, so setUpView must
        // run first.
        mPresenter.getData();
    }

    private void setUpView() {
        mToolbar.setTitle(R.string.choose_photo);
        mToolbar.setRightText(Util.getString(R.string.complete),
                R.color.font_color_333333_gray,
                R.color.color_333333_gray,
                1,
                R.dimen.dp_2, true, onRigthClick);

        mAdapter = new GalleryAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(Util.getDimensionPixelSize(R.dimen.dp_1), SPAN_COUNT));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnCheckedChangeListener(this);
        // Passes whatever maxCount holds here; it is 0 unless parserIntent has already run.
        mAdapter.setMaxCount(maxCount);
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("intent_key_max_choose_count", DEFAULT_MAX_COUNT);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gallery);
    }

    /**
     * Left empty because the presenter is created directly in onCreate and kept in mPresenter.
     */
    @Override
    public void setPresenter(@NonNull GalleryContract.Presenter presenter) {

    }

    @Override
    public void showContent(List<String> imagePaths) {
        mAdapter.addAll(imagePaths);
    }

    private View.OnClickListener onRigthClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList<String> nameList = convertMapToList();
            // With nothing chosen no result is set, so the caller sees RESULT_CANCELED and ignores
            // it.
            if (!nameList.isEmpty()) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("intent_key_choose_image_list", nameList);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    };

    @Override
    public void onCheckedChanged(int count) {
        String rightText = Util.getString(R.string.complete);
        if (count > 0) {
            // E.g. 2 chosen with a limit of 6 passes (2, 6) into the gallery_complete format; at 0
            // the plain label comes back.
            rightText = Util.getString(R.string.gallery_complete, count, maxCount);
        }
        mToolbar.setRightText(rightText);
    }

    /**
     * Keys of the adapter's LinkedHashMap, so paths come out in the order they were ticked; the
     * values are empty placeholders.
     */
    private ArrayList<String> convertMapToList() {
        Map<String, String> chooseMap = mAdapter.getChooseMap();
        Set<Map.Entry<String, String>> entries = chooseMap.entrySet();
        ArrayList<String> nameList = new ArrayList<>();
        for (Map.Entry<String, String> entry :
                entries) {
            nameList.add(entry.getKey());
        }
        return nameList;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a query result not yet delivered, so showContent is not called after the screen
        // stops.
        mPresenter.removeMessage();
    }
}
