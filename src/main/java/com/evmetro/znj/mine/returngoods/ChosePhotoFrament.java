/*
 * Photo-picking fragment that caps the pictures shown in its PopulateImgLayout at three. The base
 * ChoosePhotoFragment asks getMaxCount how many more may be picked. Gallery or camera results come
 * back through chooseGalleryPhoto or takePhoto, and each path is added to the layout. getPicPaths
 * hands back the layout's path list for the caller to submit.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class ChosePhotoFrament extends ChoosePhotoFragment<BasePresenter> {
    @BindView(R.id.regoods_returning_time_tv)
    PopulateImgLayout mPopulateImgLayout;
    private int MAX_COUNT = 3;

    public static ChosePhotoFrament newInstance() {
        ChosePhotoFrament fragment = new ChosePhotoFrament();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void bindListener() {
        // Attaches the inherited listener once the fragment's view exists, because onViewCreated
        // calls this only after super.onViewCreated.
        mPopulateImgLayout.setSelectPicListener(listener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListener();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_frament_chose_photo;
    }

    @Override
    protected int getMaxCount() {
        // Remaining quota, counted from the paths already shown: with one picture shown 3 - 1 = 2
        // more are allowed, and with three shown the result is 0.
        return MAX_COUNT - mPopulateImgLayout.getPathList().size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> photos) {
        // Each gallery path is added in the order the list returns it.
        for (String path : photos) {
            mPopulateImgLayout.populateImage(path);
        }
    }

    @Override
    protected void takePhoto(String path) {
        mPopulateImgLayout.populateImage(path);
    }

    public List<String> getPicPaths() {
        return mPopulateImgLayout.getPathList();
    }



}
