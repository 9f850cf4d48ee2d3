/*
 * Wraps a subclass-built scrollable view in a LinearLayout between a loading header and footer,
 * both hidden by negative padding equal to their size. When the content is at an end and the
 * finger passes the touch slop along the pull axis, the container takes the gesture. It then
 * scrolls itself by half the finger distance and moves through the State values. Releasing past
 * the layout size enters REFRESHING and calls whichever listener is set, until onRefreshComplete
 * scrolls back. mCurrentMode records the active end and picks the layout and listener method.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evmetro.lib.R;

/**
 * 下拉刷新 / 上拉加载的容器。子类给出可滚动的内容视图（{@link #createRefreshableView}）
 * 以及它是否已滚到顶（{@link #isReadyForPullStart}）或到底（{@link #isReadyForPullEnd}）；
 * 在顶 / 底继续拉，拉出的距离超过头部 / 尾部的大小后松手即进入刷新，调用监听器，
 * 直到 {@link #onRefreshComplete()}。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 拉动距离与手指移动距离之比的倒数 */
    static final float FRICTION = 2.0f;
    /**
     * Length of the animated scroll used to snap back to 0 or to the refreshing position.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;
    /**
     * Header and footer thickness in dp; it is converted to pixels in init and is also the pull
     * distance needed to refresh.
     */
    static final int LOADING_LAYOUT_SIZE_DP = 60;

    public enum Mode {
        /** 不能拉 */
        DISABLED(0x0),
        /** 只能下拉（刷新） */
        PULL_FROM_START(0x1),
        /** 只能上拉（加载更多） */
        PULL_FROM_END(0x2),
        /** 两头都能拉 */
        BOTH(0x3),
        /** 不能拉，只能由代码刷新 */
        MANUAL_REFRESH_ONLY(0x4);

        /**
         * Number matched against the ptrMode XML attribute in mapIntToValue.
         */
        private final int mIntValue;

        Mode(int value) {
            mIntValue = value;
        }

        /**
         * An unknown value falls back to PULL_FROM_START instead of failing.
         */
        static Mode mapIntToValue(int value) {
            for (Mode mode : values()) {
                if (mode.mIntValue == value) {
                    return mode;
                }
            }
            return PULL_FROM_START;
        }

        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            // MANUAL_REFRESH_ONLY keeps a footer so setRefreshing has a layout to reveal, while
            // permitsPullToRefresh turns off touch pulling.
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum AnimationStyle {
        ROTATE, FLIP;

        static AnimationStyle mapIntToValue(int value) {
            // Only 1 selects FLIP; any other value gives ROTATE.
            return value == 0x1 ? FLIP : ROTATE;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        /** 从顶部下拉后松手 */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** 从底部上拉后松手 */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * The end in use. During a drag it is PULL_FROM_START or PULL_FROM_END; otherwise it is the
     * value updateUIForMode left, with BOTH stored as PULL_FROM_START.
     */
    private Mode mCurrentMode;
    private State mState = State.RESET;
    private AnimationStyle mLoadingAnimationStyle = AnimationStyle.ROTATE;
    /**
     * When false, touches are consumed for as long as a refresh runs, so the content cannot
     * scroll.
     */
    private boolean mScrollingWhileRefreshingEnabled = false;

    private int mTouchSlop;
    /**
     * Header and footer size in pixels; a pull farther than this switches to RELEASE_TO_REFRESH.
     */
    private int mLoadingLayoutSize;
    private boolean mIsBeingDragged = false;
    /**
     * The initial values are the DOWN point that the pull distance is measured from; the last
     * values are the latest point, used for the slop check and for the current pull.
     */
    private float mLastMotionX, mLastMotionY;
    private float mInitialMotionX, mInitialMotionY;
    /**
     * Kept so that a new smooth scroll can cancel one that is still running.
     */
    private ValueAnimator mScrollAnimator;

    private OnRefreshListener<T> mOnRefreshListener;
    /**
     * At most one of the two listeners is set, because each setter clears the other.
     */
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        // Assigned before init, which builds the header and footer from the mode.
        mMode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        mMode = mode;
        mLoadingAnimationStyle = animStyle;
        init(context, null);
    }

    /**
     * 拉动的方向
     */
    public abstract Orientation getPullToRefreshScrollDirection();

    /**
     * 造出可滚动的内容视图
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容已滚到底，可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * 内容已滚到顶，可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 子类读自己关心的属性（R.styleable.PullToRefresh）
     */
    protected void handleStyledAttributes(TypedArray a) {
    }

    private void init(Context context, AttributeSet attrs) {
        // init runs inside this class's constructor, so the subclass overrides called here run
        // before the subclass's own field initializers.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Example: at density 2.0, 60 dp becomes 120 px.
        mLoadingLayoutSize = (int) (LOADING_LAYOUT_SIZE_DP * context.getResources().getDisplayMetrics().density);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            // An XML ptrMode, when present, replaces the default mode.
            mMode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
        }
        if (a.hasValue(R.styleable.PullToRefresh_ptrAnimationStyle)) {
            mLoadingAnimationStyle = AnimationStyle.mapIntToValue(
                    a.getInteger(R.styleable.PullToRefresh_ptrAnimationStyle, 0));
        }

        mRefreshableView = createRefreshableView(context, attrs);
        // The content sits in a FrameLayout so onSizeChanged can size it to match the container.
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mHeaderLayout = new LoadingLayout(context, false);
        mFooterLayout = new LoadingLayout(context, true);

        // ptrRefreshableViewBackground wins over ptrAdapterViewBackground when both are given.
        Drawable background = null;
        if (a.hasValue(R.styleable.PullToRefresh_ptrRefreshableViewBackground)) {
            background = a.getDrawable(R.styleable.PullToRefresh_ptrRefreshableViewBackground);
        } else if (a.hasValue(R.styleable.PullToRefresh_ptrAdapterViewBackground)) {
            background = a.getDrawable(R.styleable.PullToRefresh_ptrAdapterViewBackground);
        }
        if (background != null) {
            mRefreshableView.setBackgroundDrawable(background);
        }
        if (a.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
            Drawable headerBackground = a.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
            mHeaderLayout.setBackgroundDrawable(headerBackground);
            if (headerBackground != null && headerBackground.getConstantState() != null) {
                // The footer gets its own copy from the constant state, because a Drawable keeps a
                // single set of bounds and callback.
                mFooterLayout.setBackgroundDrawable(headerBackground.getConstantState().newDrawable());
            }
        }
        if (a.hasValue(R.styleable.PullToRefresh_ptrHeaderTextAppearance)) {
            int appearance = a.getResourceId(R.styleable.PullToRefresh_ptrHeaderTextAppearance, 0);
            mHeaderLayout.setTextAppearance(appearance);
            mFooterLayout.setTextAppearance(appearance);
        }
        if (a.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
            ColorStateList color = a.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor);
            mHeaderLayout.setTextColor(color);
            mFooterLayout.setTextColor(color);
        }
        // For each end the Start/End attribute is tried first, then Top/Bottom, and the shared
        // ptrDrawable fills any gap.
        Drawable loading = a.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
        Drawable startDrawable = a.hasValue(R.styleable.PullToRefresh_ptrDrawableStart)
                ? a.getDrawable(R.styleable.PullToRefresh_ptrDrawableStart)
                : a.getDrawable(R.styleable.PullToRefresh_ptrDrawableTop);
        Drawable endDrawable = a.hasValue(R.styleable.PullToRefresh_ptrDrawableEnd)
                ? a.getDrawable(R.styleable.PullToRefresh_ptrDrawableEnd)
                : a.getDrawable(R.styleable.PullToRefresh_ptrDrawableBottom);
        mHeaderLayout.setLoadingDrawable(startDrawable != null ? startDrawable : loading);
        mFooterLayout.setLoadingDrawable(endDrawable != null ? endDrawable : loading);
        // Rotating the drawable while pulling is on unless the attribute says otherwise.
        boolean rotate = a.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);
        mHeaderLayout.setRotateDrawableWhilePulling(rotate);
        mFooterLayout.setRotateDrawableWhilePulling(rotate);

        mScrollingWhileRefreshingEnabled = a.getBoolean(
                R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);

        // Subclasses read their own attributes here, before the array is recycled; it must not be
        // used after recycle.
        handleStyledAttributes(a);
        a.recycle();

        // Added through the superclass addView, because this class's addView override redirects
        // children into the content view.
        addViewInternal(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Places header and footer for the current mode and hides them with negative padding.
        updateUIForMode();
    }

    /**
     * 布局里写在本控件内的子视图放进内容视图
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children declared inside this container in XML go into the content view; a content view
        // that is not a ViewGroup throws.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    private void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    /**
     * 当前这次拉动的方向（BOTH 模式下是 PULL_FROM_START 或 PULL_FROM_END）
     */
    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setMode(Mode mode) {
        // Header and footer are rebuilt only when the mode actually changes.
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        // A refresh started from code (MANUAL_REFRESHING) also counts.
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    /**
     * 由代码进入刷新（与拉动松手一样通知监听器）
     *
     * @param doScroll 是否把头部 / 尾部滚出来
     */
    public final void setRefreshing(boolean doScroll) {
        // Ignored while a refresh is already running, so the listener is not called twice; with
        // doScroll false the listener still runs but nothing is revealed.
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /**
     * 刷新结束，收起头部 / 尾部
     */
    public final void onRefreshComplete() {
        // Only leaves a refreshing state; a header that is only partly pulled out is not touched.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    public final boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh();
    }

    /**
     * For BOTH either end qualifies; DISABLED and MANUAL_REFRESH_ONLY never allow a pull.
     */
    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    private boolean isVertical() {
        return getPullToRefreshScrollDirection() != Orientation.HORIZONTAL;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        final int action = event.getAction();
        // UP and CANCEL end any drag and are passed on to the child.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every further event of the gesture is taken from the child.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // While refreshing with scrolling disabled, moves are taken from the content so it
                // cannot scroll.
                if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true;
                }
                checkStartDrag(event);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // The DOWN point is recorded only when the content is at an end that can be
                // pulled.
                if (isReadyForPull()) {
                    mLastMotionX = mInitialMotionX = event.getX();
                    mLastMotionY = mInitialMotionY = event.getY();
                    mIsBeingDragged = false;
                }
                break;
            }
            default:
                break;
        }
        // Returning true routes the rest of the gesture to onTouchEvent.
        return mIsBeingDragged;
    }

    /**
     * 在顶（底）且沿拉动方向移动超过 touchSlop 时开始拉
     */
    private void checkStartDrag(MotionEvent event) {
        if (!isReadyForPull()) {
            return;
        }
        final float x = event.getX(), y = event.getY();
        // diff is signed along the pull axis: positive means moving down (or right), toward
        // pulling from the start.
        final float diff = isVertical() ? y - mLastMotionY : x - mLastMotionX;
        final float oppositeDiff = isVertical() ? x - mLastMotionX : y - mLastMotionY;
        // The move must pass the touch slop and lie mainly along the pull axis. Example with slop
        // 16: dy 20 and dx 5 starts a pull; dy 20 and dx 25 does not.
        if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
            if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                mLastMotionX = x;
                mLastMotionY = y;
                mIsBeingDragged = true;
                // Down at the top reveals the header; up at the bottom reveals the footer. For
                // BOTH this fixes which end this drag uses.
                mCurrentMode = Mode.PULL_FROM_START;
            } else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                mLastMotionX = x;
                mLastMotionY = y;
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_FROM_END;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        // While refreshing with scrolling disabled, every touch is consumed here.
        if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    mLastMotionX = mInitialMotionX = event.getX();
                    mLastMotionY = mInitialMotionY = event.getY();
                    // Claiming DOWN makes the later MOVE events of the gesture arrive here.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!mIsBeingDragged) {
                    // 内容视图没接手这次触摸时，移动直接到这里
                    checkStartDrag(event);
                } else {
                    mLastMotionX = event.getX();
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Refreshes only if the pull passed the threshold and a listener exists;
                    // without a listener the header springs back through RESET.
                    if (mState == State.RELEASE_TO_REFRESH
                            && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    // A drag made during a refresh (with scrolling allowed) scrolls back to 0 and
                    // leaves the refresh running.
                    if (isRefreshing()) {
                        smoothScrollTo(0);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * 按手指移动的距离拉出头部 / 尾部，并切换“下拉刷新 / 松开刷新”
     */
    private void pullEvent() {
        final float initialMotionValue = isVertical() ? mInitialMotionY : mInitialMotionX;
        final float lastMotionValue = isVertical() ? mLastMotionY : mLastMotionX;
        final int newScrollValue;
        // Distance is the travel from the DOWN point divided by FRICTION and clamped to one sign:
        // negative reveals the header, positive the footer. Example: a finger 300 px below the
        // DOWN point while pulling from the start gives -150.
        if (mCurrentMode == Mode.PULL_FROM_END) {
            newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
        } else {
            newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
        }
        setHeaderScroll(newScrollValue);

        // Indicator updates stop while refreshing, so a refreshing header is not switched back to
        // a pull state.
        if (newScrollValue != 0 && !isRefreshing()) {
            // scale is the pull distance over the layout size, where 1.0 is the refresh threshold.
            // Example: 150 px pulled with a 120 px layout gives 1.25 and RELEASE_TO_REFRESH.
            float scale = Math.abs(newScrollValue) / (float) mLoadingLayoutSize;
            LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
            layout.onPull(scale);
            // The first visible movement turns RESET into PULL_TO_REFRESH.
            if (mState == State.RESET) {
                setState(State.PULL_TO_REFRESH);
            }
            // Each state is entered only on a change, so the layout's pullToRefresh or
            // releaseToRefresh runs once per crossing of the threshold.
            if (mLoadingLayoutSize >= Math.abs(newScrollValue)) {
                if (mState != State.PULL_TO_REFRESH) {
                    setState(State.PULL_TO_REFRESH);
                }
            } else if (mState != State.RELEASE_TO_REFRESH) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void setState(State state) {
        setState(state, false);
    }

    private void setState(State state, boolean doScroll) {
        // The state is stored before its hook runs, so isRefreshing is already true inside
        // onRefreshing and the listener.
        mState = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(doScroll);
                break;
            default:
                break;
        }
    }

    /**
     * 回到初始状态
     */
    protected void onReset() {
        mIsBeingDragged = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        // Drag flag and both layouts' visuals are reset before the animated return to 0.
        smoothScrollTo(0);
    }

    /**
     * 拉出的距离还不够刷新
     */
    protected void onPullToRefresh() {
        if (mCurrentMode == Mode.PULL_FROM_END) {
            mFooterLayout.pullToRefresh();
        } else {
            mHeaderLayout.pullToRefresh();
        }
    }

    /**
     * 拉出的距离已够，松手就刷新
     */
    protected void onReleaseToRefresh() {
        if (mCurrentMode == Mode.PULL_FROM_END) {
            mFooterLayout.releaseToRefresh();
        } else {
            mHeaderLayout.releaseToRefresh();
        }
    }

    /**
     * 进入刷新：头部 / 尾部停在露出的位置，通知监听器
     */
    protected void onRefreshing(boolean doScroll) {
        // Every layout shown for the mode gets the refreshing look, not only the end being pulled.
        if (mMode.showHeaderLoadingLayout()) {
            mHeaderLayout.refreshing();
        }
        if (mMode.showFooterLoadingLayout()) {
            mFooterLayout.refreshing();
        }
        if (doScroll) {
            // Positive scroll reveals the footer and negative the header; a refresh started in
            // MANUAL_REFRESH_ONLY goes to the footer.
            smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END || mCurrentMode == Mode.MANUAL_REFRESH_ONLY
                    ? mLoadingLayoutSize : -mLoadingLayoutSize);
        }
        // The listener is called as soon as the scroll animation starts, not when it ends.
        callRefreshListener();
    }

    private void callRefreshListener() {
        // OnRefreshListener2 gets the direction from mCurrentMode; anything other than
        // PULL_FROM_END counts as pulling down.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void setHeaderScroll(int value) {
        // Clamps the scroll to the container's own size; before the first layout the size is 0 and
        // no clamp is applied.
        int max = isVertical() ? getHeight() : getWidth();
        if (max > 0) {
            value = Math.max(-max, Math.min(max, value));
        }
        if (isVertical()) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    private void smoothScrollTo(int target) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        int current = isVertical() ? getScrollY() : getScrollX();
        // Already at the target means no new animator, though any running one was still cancelled
        // above.
        if (current == target) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(current, target);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setHeaderScroll so the same clamp applies.
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    /**
     * 按模式放上头部 / 尾部，并用负的内边距把它们藏在可见区外
     */
    private void updateUIForMode() {
        LinearLayout.LayoutParams lp = isVertical()
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingLayoutSize)
                : new LinearLayout.LayoutParams(mLoadingLayoutSize, ViewGroup.LayoutParams.MATCH_PARENT);
        // Removed and re-added so the header is always the first child and the footer the last,
        // whatever the previous mode was.
        if (mHeaderLayout.getParent() == this) {
            removeView(mHeaderLayout);
        }
        if (mMode.showHeaderLoadingLayout()) {
            addViewInternal(mHeaderLayout, 0, lp);
        }
        if (mFooterLayout.getParent() == this) {
            removeView(mFooterLayout);
        }
        if (mMode.showFooterLoadingLayout()) {
            addViewInternal(mFooterLayout, -1, lp);
        }
        // Negative padding equal to the layout size pushes each present layout just outside the
        // visible area; scrolling by that size reveals it.
        int start = mMode.showHeaderLoadingLayout() ? -mLoadingLayoutSize : 0;
        int end = mMode.showFooterLoadingLayout() ? -mLoadingLayoutSize : 0;
        if (isVertical()) {
            setPadding(0, start, 0, end);
        } else {
            setPadding(start, 0, end, 0);
        }
        // BOTH starts with the header as the current end until a drag picks one.
        mCurrentMode = mMode != Mode.BOTH ? mMode : Mode.PULL_FROM_START;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 内容视图与本控件一样大
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        // The content wrapper takes the container's size so it fills the visible area between the
        // hidden header and footer; requestLayout is posted so it runs after the current layout
        // pass.
        if (isVertical() && lp.height != h) {
            lp.height = h;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        } else if (!isVertical() && lp.width != w) {
            lp.width = w;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }
}
