/*
 * Runs the screen where the signed-in user edits their own profile page. Each resume fetches
 * details through the presenter, and showContent fills the text views and the shared map with the
 * server's values. Edits made in pick-one dialogs write one key into the map, send the whole map
 * through the presenter, and update the view only inside the success Runnable. Edits made in other
 * screens come back through onActivityResult, keyed by request code. The photo wall and the cover
 * are drawn from an image list shared with MyPageActivity. The isSetAvatarOrBackground flag, set
 * before the picker opens, decides whether a picked photo is sent to cropping as the avatar or
 * uploaded to the wall. The toolbar colors follow the scroll position.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.ButeUtil;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EditMyPageFragment extends ChoosePhotoFragment<MainPageContract.Presenter> implements MainPageContract.EditMyPageView {
    /**
     * Caps how many wall thumbnails are drawn; once this many are shown, the add button is hidden.
     * getMaxCount uses the literal 9 for the same limit.
     */
    private final int MAX_PHOTO_WALL_SIZE = 9;
    /**
     * Scroll distance in pixels over which the toolbar colors blend from their start values to
     * their end values; any scroll past it keeps the fraction at 1.
     */
    private final int SCROLL_SLOP = 500;
    /**
     * Number of columns used to size each square wall thumbnail and the add button in initView.
     */
    private final int PHOTO_WALL_COLUMN_SIZE = 5;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.title_bottom_line)
    View mTitleBottomLine;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.real_name)
    TextView mRealName;
    @BindView(R.id.gender_name)
    TextView mGenderName;
    @BindView(R.id.birthday)
    TextView mBirthday;
    @BindView(R.id.mobile)
    TextView mMobile;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.top_box)
    View mTopBox;
    @BindView(R.id.cover)
    SimpleDraweeView mCover;
    /**
     * Each start/end color pair is the look at scroll top and the look after SCROLL_SLOP pixels of
     * scrolling.
     */
    @BindColor(R.color.statusBarColor)
    int mToolBarStartColor;
    @BindColor(R.color.white)
    int mToolBarEndColor;

    @BindColor(R.color.title_back_icon_color)
    int mBackStartColor;
    @BindColor(R.color.font_color_262626_black)
    int mBackEndColor;

    @BindColor(R.color.direct_broadcast_live_back_bg_color)
    int mBottomLineTintStartColor;
    @BindColor(R.color.divider_color_e5e5e5_dark_gray)
    int mBottomLineTintEndColor;

    @BindView(R.id.must_num)
    TextView mMustNum;
    @BindView(R.id.optional_num)
    TextView mOptionalNum;
    @BindView(R.id.motto)
    TextView mMotto;
    @BindView(R.id.interest)
    TextView mInterest;
    @BindView(R.id.education)
    TextView mEducation;
    @BindView(R.id.income)
    TextView mIncome;
    @BindView(R.id.job)
    TextView mJob;
    @BindView(R.id.marriage)
    TextView mMarriage;
    @BindView(R.id.has_car)
    TextView mHasCar;
    @BindView(R.id.tags_container)
    FlowLayout mTagsContainer;
    @BindView(R.id.add_user_background_image_button)
    ImageView mAddUserBackgroundImageButton;
    @BindView(R.id.photo_wall_container)
    View mPhotoWallContainer;
    @BindView(R.id.add_photo_box)
    FlowLayout mAddPhotoBox;
    @BindView(R.id.home_page_image_num)
    TextView mHomePageImageNum;

    /**
     * Created in initData, so it stays null until onViewCreated has run; onResume checks for that.
     */
    private MainPagePresenter mPresenter;
    //我修改的用户的信息
    protected static Map<String, String> map;
    /**
     * The same list object is published to MyPageActivity.homePageImageList by
     * showUserBackgroundImages, so in-place edits here are seen there too.
     */
    protected List<MainPageImageBean> homePageImageList;
    private List<UserTagBean> userTagBeanList;
    // 照片墙中每张图片的边长
    private int photoWallImageSize;
    /**
     * Image URLs currently on the wall; its size sets how many more photos the picker allows in
     * getMaxCount.
     */
    private List<String> choosedBackgroundImages = new ArrayList<>();
    private Context mContext;
    private Window mHostWindow;
    /**
     * True when the picker was opened from the avatar and false when it was opened from the
     * add-image button. It selects the max count and what chooseGalleryPhoto and takePhoto do with
     * the result.
     */
    private boolean isSetAvatarOrBackground;
    /**
     * Built lazily in setOptionalNum and setMustInputNum, because the bound views exist only after
     * binding.
     */
    private TextView[] optionalInputTextView;
    private TextView[] mustInputTextView;
    private boolean isToAuthentication;//是不是跳去实名认证的界面
    private boolean hasEditUserBackground;//是否修改过我的主页背景图
    private boolean hasEditMotto;//是否修改了签名
    private boolean hasEditUserName;//是否修改过用户姓名
    private String newAvatarUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mHostWindow = getActivity().getWindow();
        mContext = getContext();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView uses the cached window and context, initToolbar styles the views
        // it sized, and initData creates the presenter that onResume and the click handlers rely
        // on.
        initView();
        initToolbar();
        initData();
    }

    private void initData() {
        map = new HashMap<>();
        mPresenter = new MainPagePresenter(this);
        // Shows the cached avatar only when logged in; the full detail load happens in onResume.
        if (LoginManager.checkLoginState()) {
            LoginManager.getUserInfo()
                    .subscribe(new Consumer<UserInfo>() {
                        @Override
                        public void accept(UserInfo userInfo) throws Exception {
                            Util.frescoSetImageUri(mAvatar, userInfo.getHeadImg(), R.drawable.icon_default_user);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Fetches details on every resume, so the screen is redrawn each time the user comes
            // back to it.
            mPresenter.getUserDetailInfo();
        }
    }

    private void initView() {
        // Makes the status bar transparent; initToolbar then pushes the toolbar down by the status
        // bar height so it isn't drawn beneath it.
        TranslucentBarUtils.setStatusBarTransparent(mHostWindow, false, false);
        // Example: on a screen 1080 px wide where 32dp is 96 px, (1080 - 96) / 5 = 196 px per
        // side.
        photoWallImageSize = (DensityUtils.getScreenWidthPixel(mContext) -
                DensityUtils.dpToPixel(mContext, 32)) / PHOTO_WALL_COLUMN_SIZE;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mAddUserBackgroundImageButton.getLayoutParams();
        lp.width = lp.height = photoWallImageSize;
        mAddUserBackgroundImageButton.setLayoutParams(lp);
    }

    private void initToolbar() {
        ViewUtils.setColorFilter(mBack, mBackStartColor);
        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);

        // Posted so it runs after layout; on KitKat and later it adds the status bar height as a
        // top margin to match the transparent bar set in initView.
        mBack.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mToolbar != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
                    layoutParams.topMargin = BarUtils.getStatusBarHeight(mToolbar.getContext());
                    mToolbar.setLayoutParams(layoutParams);
                }
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top, the start colors are restored and the status bar holder is
                // hidden.
                if (scrollY == 0) {
                    ViewUtils.setColorFilter(mBack, mBackStartColor);
                    mToolbar.setBackgroundColor(mToolBarStartColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
                    showStatusBarHolder(false);
                } else {
                    // Example: scrollY 250 gives 250 / 500 = 0.5, a half blend; scrollY 800 is
                    // clamped to 500 and gives 1.0.
                    float fraction = Math.min(SCROLL_SLOP, scrollY) * 1.0f / SCROLL_SLOP;
                    ViewUtils.setColorFilter(mBack, Util.getAnimatedColor(mBackStartColor, mBackEndColor, fraction));
                    int animatedColor = Util.getAnimatedColor(mToolBarStartColor, mToolBarEndColor, fraction);
                    mToolbar.setBackgroundColor(animatedColor);
                    mTitleBottomLine.setBackgroundColor(Util.getAnimatedColor(mBottomLineTintStartColor, mBottomLineTintEndColor, fraction));
                    showStatusBarHolder(true);
                }
            }
        });
    }

    @OnClick(R.id.back)
    void onBackClicked() {
        getActivity().finish();
    }

    @OnClick(R.id.add_more_tag)
    void addMoreTag() {
        NavigationUtil.toTagsActivity(getActivity());
    }

    @OnClick(R.id.real_name)
    void toRealNameAuthentication() {
        // showContent sets this tag only when the user has an identity id, so a non-null tag marks
        // a verified real name.
        if (mRealName.getTag() != null) {//如果已经认证了实名
            NavigationUtil.realNameAuthenticationResult(getActivity(), 0);
        } else {
            NavigationUtil.realNameAuthentication(getContext());
        }
    }

    @Override
    public void refreshAvatar(final String avatarUrl) {
        Util.frescoSetImageUri(mAvatar, avatarUrl, R.drawable.icon_default_user);
        newAvatarUrl = avatarUrl;
        LoginManager.getUserInfo()
                .subscribe(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        userInfo.setHeadImg(newAvatarUrl);
                        ButeUtil.reloginGalnefenTopic();
                    }
                });
    }

    @Override
    public void showUserBackgroundImages(List<MainPageImageBean> homePageImageList) {
        // The list is published to MyPageActivity before the null check, so a null list is
        // published too, and then the host activity is finished.
        MyPageActivity.homePageImageList = homePageImageList;
        this.homePageImageList = homePageImageList;
        if (this.homePageImageList == null) {
            getActivity().finish();
            return;
        }
        if (homePageImageList.size() > 0) {
            mPhotoWallContainer.setVisibility(View.VISIBLE);
            choosedBackgroundImages.clear();
            // 记录是否已经获取过封面图
            boolean hasAvailableCover = false;
            // Every URL goes into choosedBackgroundImages. Each image flagged 1 overwrites the
            // cover, so the last flagged image wins.
            for (MainPageImageBean imageBean : homePageImageList) {
                choosedBackgroundImages.add(imageBean.getImgUrl());
                if (imageBean.getIsBackground() == 1) {
                    mCover.setImageURI(imageBean.getImgUrl());
                    hasAvailableCover = true;
                }
            }
            if (!hasAvailableCover) {//如果遍历完所有homePageImageList都没有一些图片为封面，就将第一张图作为封面
                mCover.setImageURI(homePageImageList.get(0).getImgUrl());
            }

            // Example: 12 images give 9 thumbnails; 4 images give 4.
            final int showImageNum = Util.clamp(homePageImageList.size(), 0, MAX_PHOTO_WALL_SIZE);
            final Context context = mAddPhotoBox.getContext();
            // Removes every child except the last, which must stay the add-photo button.
            mAddPhotoBox.removeViews(0, mAddPhotoBox.getChildCount() - 1);//添加照片按钮一直在最后一个。。
            final ArrayList<String> images = new ArrayList<>();
            final ArrayList<String> ids = new ArrayList<>();
            // Walks the list backwards and inserts each view at index 0, so the drawn order
            // matches the list order with the add button still last. images and ids are also built
            // with add(0, ...), so position i in them matches list position i, which is the index
            // each click passes to the preview.
            for (int i = showImageNum - 1; i >= 0; i--) {
                SimpleDraweeView pictureView = new SimpleDraweeView(context);
                pictureView.setBackgroundColor(0xffeeeeee);
                GenericDraweeHierarchy hierarchy = pictureView.getHierarchy();
                hierarchy.setFailureImage(R.drawable.default_pic,
                        ScalingUtils.ScaleType.CENTER_INSIDE);
                hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(photoWallImageSize, photoWallImageSize);
                pictureView.setImageURI(homePageImageList.get(i).getImgUrl());
                images.add(0,
                        homePageImageList.get(i).getImgUrl());
                ids.add(0,
                        homePageImageList.get(i).getHomepageImgId());
                final int finalI = i;
                pictureView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Every listener shares the same images and ids lists, which are complete
                        // by the time any click happens.
                        NavigationUtil.toPreviewAlbum(EditMyPageFragment.this, images, finalI, ids, true);
                    }
                });
                mAddPhotoBox.addView(pictureView, 0, params);
            }

            // INVISIBLE keeps the button's space in the FlowLayout while hiding it once the wall
            // is full.
            if (showImageNum >= MAX_PHOTO_WALL_SIZE) {
                mAddUserBackgroundImageButton.setVisibility(View.INVISIBLE);
            } else {
                mAddUserBackgroundImageButton.setVisibility(View.VISIBLE);
            }
        } else {
            // With an empty list, a default cover is shown and the thumbnails are cleared; the
            // container's visibility and choosedBackgroundImages are left as they were.
            mCover.setActualImageResource(R.drawable.bg_me_top);
            mAddPhotoBox.removeViews(0, mAddPhotoBox.getChildCount() - 1);//添加照片按钮一直在最后一个。。
        }
    }

    @OnClick(R.id.add_user_background_image_button)
    void addUserBackgroundImages() {
        // Clearing the flag sends whatever is picked from this dialog to the wall upload path
        // instead of to cropping.
        DialogUtil.showSelectPicDialog(mContext, listener);
        isSetAvatarOrBackground = false;
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
        map = null;
    }

    @OnClick(R.id.user_name)
    void editUserName() {
        // Request code 11 is matched in onActivityResult, which shows the returned name and marks
        // it edited.
        NavigationUtil.toEditUserName(this, 11, mUserName.getText().toString());
    }

    @OnClick(R.id.gender_name)
    void editGender() {
        // The values 0, 1 and 2 index into the label array in the success Runnable, while the map
        // stores the number itself as a string.
        DialogUtil.showEditGenderEtcDialog(mContext, new String[]{Util.getString(R.string.male), Util.getString(R.string.female), Util.getString(R.string.mine_secret)}, new Integer[]{0, 1, 2}, new DialogUtil.OnDialogItemClickedListener<Integer>() {
            @Override
            public void onItemClicked(final Integer value) {
                map.put("gender", String.valueOf(value));
                // The whole map is sent, not just the changed key; the label and the count change
                // only when the presenter runs this Runnable.
                mPresenter.editUserInfo(map, new Runnable() {
                    @Override
                    public void run() {
                        String[] arrayToView = {"男", "女", "保密"};
                        mGenderName.setText(arrayToView[value]);
                        setMustInputNum();
                    }
                });
            }
        });
    }

    @OnClick(R.id.birthday)
    void editBirthday() {
        DialogUtil.showEditBirthdayDialog(mContext, mBirthday.getText().toString(), new DialogUtil.OnDialogItemClickedListener<String>() {
            @Override
            public void onItemClicked(final String value) {
                map.put("birthday", value);
                mPresenter.editUserInfo(map, new Runnable() {
                    @Override
                    public void run() {
                        mBirthday.setText(value);
                        setMustInputNum();
                    }
                });
            }
        });
    }

    @SuppressWarnings("unused")
    void toEditUserTelNumber() {

    }

    @OnClick(R.id.interest)
    void editFavourite() {
        // Request codes 1 to 4 here match cases 1 to 4 in onActivityResult, each of which shows
        // the returned text.
        NavigationUtil.toEditFavouriteEtc(this, 1, mInterest.getText().toString(), EditUserInfoType.Favourite);
    }

    @OnClick(R.id.education)
    void editEducation() {
        NavigationUtil.toEditFavouriteEtc(this, 2, mEducation.getText().toString(), EditUserInfoType.Education);
    }

    @OnClick(R.id.income)
    void editIncome() {
        NavigationUtil.toEditFavouriteEtc(this, 3, mIncome.getText().toString(), EditUserInfoType.Income);
    }

    @OnClick(R.id.job)
    void editJob() {
        NavigationUtil.toEditFavouriteEtc(this, 4, mJob.getText().toString(), EditUserInfoType.Job);
    }

    @OnClick(R.id.motto)
    void toEditMotto() {
        // Passes the tag rather than the displayed text, because showContent sets the tag only
        // together with a real motto; with no tag, an empty string is sent.
        NavigationUtil.toMotto(this, 5, mMotto.getTag() == null ? "" : mMotto.getTag().toString());
    }

    @OnClick(R.id.marriage)
    void editMarriage() {
        final String[] arrayToView = new String[]{"已婚", "未婚", "保密"};
        DialogUtil.showEditGenderEtcDialog(mContext, arrayToView, new Integer[]{0, 1, 2}, new DialogUtil.OnDialogItemClickedListener<Integer>() {
            @Override
            public void onItemClicked(final Integer value) {
                // Unlike gender, marriage and car are stored in the map as their label text, not
                // as an index.
                map.put("ismarried", arrayToView[value]);
                mPresenter.editUserInfo(map, new Runnable() {
                    @Override
                    public void run() {
                        mMarriage.setText(arrayToView[value]);
                        setOptionalNum();
                    }
                });
            }
        });
    }

    @OnClick(R.id.has_car)
    void editHasCar() {
        final String[] arrayToView = new String[]{"是", "否"};
        DialogUtil.showEditGenderEtcDialog(mContext, arrayToView, new Integer[]{0, 1}, new DialogUtil.OnDialogItemClickedListener<Integer>() {
            @Override
            public void onItemClicked(final Integer value) {
                map.put("hascar", arrayToView[value]);
                mPresenter.editUserInfo(map, new Runnable() {
                    @Override
                    public void run() {
                        mHasCar.setText(arrayToView[value]);
                        setOptionalNum();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When this flag is set, any returned result just triggers a refetch and clears the flag,
        // skipping the request-code handling below.
        if (isToAuthentication) {
            mPresenter.getUserDetailInfo();
            isToAuthentication = false;
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // Every case below reads its returned text from this extra, except the photo wall
            // case, which reads its own extras.
            final String res = data.getStringExtra("key_edit_user_info_back");
            switch (requestCode) {
                case 1:
                    mInterest.setText(res);
                    break;
                case 2:
                    mEducation.setText(res);
                    break;
                case 3:
                    mIncome.setText(res);
                    break;
                case 4:
                    mJob.setText(res);
                    break;
                case 5:
                    mMotto.setText(res);
                    mMotto.setTag(res);
                    hasEditMotto = true;
                    break;
                case 11:
                    mUserName.setText(res);
                    hasEditUserName = true;
                    LoginManager.getUserInfo()
                            .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                                @Override
                                public void onNext(UserInfo userInfo) {
                                    super.onNext(userInfo);
                                    userInfo.setNickName(res);
                                    ButeUtil.reloginGalnefenTopic();
                                }
                            });
                    break;
                case 10://修改了头像
                    refreshAvatar(res);
                    ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_modify_avater_success));
                    break;
                case 8://照片墙
                    // The wall preview returns an image id and a boolean: true removes that image,
                    // false makes it the cover. Both are applied locally and redrawn.
                    String homepageImgId = data.getStringExtra("intent_key_string");
                    if (data.getBooleanExtra("intent_key_boolean", false)) {
                        deleteBackground(homepageImgId);
                    } else {
                        setDefaultUserBackground(homepageImgId);
                    }
                    hasEditUserBackground = true;
                    break;
            }
            // Runs after any successful result that carries data, even for unmatched codes; only
            // the optional-field count is refreshed here.
            setOptionalNum();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            mPresenter.getUserDetailInfo();
            hasEditUserBackground = true;
        }
    }

    private void setDefaultUserBackground(String homepageImgId) {
        // Flags exactly the images whose id matches as the cover and clears every other flag. A
        // null list still reaches showUserBackgroundImages, which finishes the activity.
        if (homePageImageList != null) {
            for (int i = 0; i < homePageImageList.size(); i++) {
                MainPageImageBean bean = homePageImageList.get(i);
                if (bean.getHomepageImgId().equals(homepageImgId)) {
                    bean.setIsBackground(1);
                } else {
                    bean.setIsBackground(0);
                }
            }
        }
        showUserBackgroundImages(homePageImageList);
    }

    private void deleteBackground(String homepageImgId) {
        if (homePageImageList != null) {
            // Removes only the first image with a matching id; redrawing then republishes the
            // shortened list and rebuilds the wall.
            Iterator<MainPageImageBean> iterator = homePageImageList.iterator();
            while (iterator.hasNext()) {
                MainPageImageBean bean = iterator.next();
                if (bean.getHomepageImgId().equals(homepageImgId)) {
                    iterator.remove();
                    break;
                }
            }
            showUserBackgroundImages(homePageImageList);
        }
    }

    /**
     * The getters below let the host learn what changed on this screen.
     */
    public boolean getHasEditUserBackground() {
        return hasEditUserBackground;
    }

    @Override
    public void showContent(EditMyPageModel data) {
        // The map is emptied and refilled, so after a load it mirrors the server's values and not
        // earlier local edits.
        map.clear();
        UserInfo userInfo = data.getUserInfo();
        Util.frescoSetImageUri(mAvatar, userInfo.getHeadImg(), R.drawable.icon_default_user);
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showSelectPicDialog(mContext, listener);
                // The flag is set right after the dialog opens, and the picker reads it only once
                // a photo is chosen, so it routes the pick to cropping.
                isSetAvatarOrBackground = true;
            }
        });
        mUserName.setText(userInfo.getNickName());
        map.put("username", userInfo.getNickName());
        map.put("fullname", userInfo.getFullname());
        // The tag is cleared first, so a verified state from an earlier load doesn't remain when
        // the new data has no identity id.
        mRealName.setTag(null);
        if (TextUtils.isEmpty(userInfo.getIdentityId())) {//未认证实名
            mRealName.setText(Util.getString(R.string.me_to_authentication));
            mRealName.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        } else {
            mRealName.setText(userInfo.getAuthenticationName());
            mRealName.setTag(userInfo.getAuthenticationName());
            mRealName.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        }
        mGenderName.setText(Util.getGenderName(userInfo.getGender()));
        map.put("gender", String.valueOf(userInfo.getGender()));
        mBirthday.setText(userInfo.getBirthday());
        map.put("birthday", userInfo.getBirthday());
        mMobile.setText(userInfo.getPhone());

        // Motto, interest and job are written only when non-empty; otherwise the view keeps the
        // text it already has, and setOptionalNum counts that text as filled.
        if (!TextUtils.isEmpty(userInfo.getTitle())) {
            mMotto.setText(userInfo.getTitle());
            mMotto.setTag(userInfo.getTitle());
        }
        map.put("title", userInfo.getTitle());
        if (!TextUtils.isEmpty(userInfo.getFavourite())) {
            mInterest.setText(userInfo.getFavourite());
        }
        map.put("favourite", userInfo.getFavourite());
        mEducation.setText(userInfo.getEducation());
        map.put("education", userInfo.getEducation());
        mIncome.setText(userInfo.getIncome());
        map.put("income", userInfo.getIncome());
        if (!TextUtils.isEmpty(userInfo.getJob())) {
            mJob.setText(userInfo.getJob());
        }
        map.put("job", userInfo.getJob());
        mMarriage.setText(userInfo.getIsmarried());
        map.put("ismarried", userInfo.getIsmarried());
        mHasCar.setText(userInfo.getHascar());
        map.put("hascar", userInfo.getHascar());

        setMustInputNum();
        setOptionalNum();
        // Takes the image list from MyPageActivity's static field, not from the model, and draws
        // the wall from it.
        homePageImageList = MyPageActivity.homePageImageList;
        showUserBackgroundImages(homePageImageList);

        userTagBeanList = data.getUserTagBeanList();
        MyPageActivity.userTagBeanList = userTagBeanList;
        setUserTags();
    }

    private void setUserTags() {
        // A null or empty tag list leaves the existing tag views untouched.
        if (userTagBeanList != null && userTagBeanList.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            UserTagBean userTagBean;
            // Keeps the last child, the add-tag button, and rebuilds the tags in front of it in
            // list order by inserting backwards at index 0.
            mTagsContainer.removeViews(0, mTagsContainer.getChildCount() - 1);//添加标签按钮一直在最后一个。。
            for (int i = userTagBeanList.size() - 1; i >= 0; i--) {
                userTagBean = userTagBeanList.get(i);
                AwesomeTextView tagView = (AwesomeTextView) inflater.inflate(R.layout.layout_me_tag, mTagsContainer, false);
                tagView.setText(userTagBean.getName());
                mTagsContainer.addView(tagView, 0);
            }

            // After layout, if the top box is taller than 250dp, the cover is stretched to the box
            // height so it still fills behind the taller tag area; otherwise the cover keeps its
            // size.
            mTagsContainer.post(new Runnable() {
                @Override
                public void run() {
                    final int height = mTopBox.getHeight();
                    if (height > DensityUtils.dpToPixel(mTopBox.getContext(), 250)) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, height);
                        mCover.setLayoutParams(lp);
                    }
                }
            });
        }
    }

    private void setMustInputNum() {
        if (mustInputTextView == null) {
            mustInputTextView = new TextView[]{mUserName, mGenderName, mBirthday, mMobile};
        }
        TextView[] textViews = mustInputTextView;
        int completedPropertyNum = 0;
        for (TextView textView : textViews) {
            if (!TextUtils.isEmpty(textView.getText())) {
                completedPropertyNum++;
            }
        }

        if (mRealName.getTag() != null) {//已经验证过实名认证，+1
            completedPropertyNum++;
        }

        // The denominator adds 1 for the real-name check. Example: name, gender and birthday
        // filled, mobile empty, name verified gives 3 + 1 = "4/5".
        mMustNum.setText(completedPropertyNum + "/" + (mustInputTextView.length + 1));
    }


    private void setOptionalNum() {
        if (optionalInputTextView == null) {
            optionalInputTextView = new TextView[]{mMotto, mInterest, mEducation, mIncome, mJob, mMarriage, mHasCar};
        }
        TextView[] textViews = optionalInputTextView;
        int completedPropertyNum = 0;
        for (TextView textView : textViews) {
            if (!TextUtils.isEmpty(textView.getText())) {
                completedPropertyNum++;
            }
        }
        // Counts non-empty text among the seven optional views. Example: only motto and job filled
        // gives "2/7".
        mOptionalNum.setText(completedPropertyNum + "/" + optionalInputTextView.length);
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // Only ApiException errors with a non-empty display message are shown; every other error
        // is dropped.
        if (e instanceof ApiException) {
            ApiException be = (ApiException) e;
            if (!StringUtils.isEmpty(be.getDisplayMessage())) {
                ToastUtil.showLongToast(be.getDisplayMessage());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_my_page;
    }

    @Override
    protected int getMaxCount() {
        // The avatar allows one photo. The wall allows 9 minus the current count, for example 6
        // images on the wall leave 3.
        if (isSetAvatarOrBackground) {
            return 1;
        } else {
            return 9 - choosedBackgroundImages.size();
        }
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> list) {
        if (isSetAvatarOrBackground) {
            // For the avatar, only a single pick goes on to cropping; any other count is ignored.
            if (list != null && list.size() == 1) {
                NavigationUtil.toCropImage(this, list.get(0));
            }
        } else {
            // Wall picks are uploaded through the presenter and the background is marked edited.
            mPresenter.addUserBackgroundImages(list);
            hasEditUserBackground = true;
        }
    }

    @Override
    protected void takePhoto(String path) {
        // The camera path follows the same split as chooseGalleryPhoto, with the single path
        // wrapped in a one-item list for upload.
        if (isSetAvatarOrBackground) {
            NavigationUtil.toCropImage(this, path);
        } else {
            List<String> uriList = Collections.singletonList(path);
            mPresenter.addUserBackgroundImages(uriList);
            hasEditUserBackground = true;
        }
    }

    public String getNewAvatarUrl() {
        return newAvatarUrl;
    }

    public String getNewMotto() {
        // Returns an empty string when the view isn't bound, so callers never get null.
        if (mMotto != null) {
            return mMotto.getText().toString();
        }
        return "";
    }

    public boolean getHasEditMotto() {
        return hasEditMotto;
    }

    public boolean getHasEditUserName() {
        return hasEditUserName;
    }

    public String getNewUserName() {
        if (mUserName != null) {
            return mUserName.getText().toString();
        }
        return "";
    }

    @Override
    public void toDoAuthenticationOrResult(boolean isFinished) {
    }
}
