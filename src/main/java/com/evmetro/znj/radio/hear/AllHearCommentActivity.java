/*
 * Shows every reply under one comment taken from the intent, in a pull-to-refresh list that loads
 * ten replies per page. parserIntent reads the comment, post id and permission id. onCreate builds
 * the presenter, wires the adapter and requests page 1. Results arrive through showContent.
 * Deleting runs from the adapter's long-press menu through a confirm dialog to the presenter.
 * Afterwards deleteComment either closes the screen or reloads page 1.
 */
package com.evmetro.znj.radio.hear;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.radio.hear.presenter.AllHearCommentContract;
import com.evmetro.znj.radio.hear.presenter.AllHearCommentPresenter;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllHearCommentActivity extends BaseActivity<AllHearCommentContract.Presenter> implements AllHearCommentContract.View,PullToRefreshBase.OnRefreshListener2{

    ToolbarActionbar mTools;
    PullToRefreshRecyclerView refreshView;

    /**
     * Sent as currentPage. It is reset to 1 on pull-down and raised by one on each pull-up.
     */
    private int currentPage = 1;

    private RecyclerView recyclerView;
    private AllHearCommentAdapter mAdapter;
    private  AllHearCommentPresenter mPresenter;
    private PostDetailsComment commentItem;
    private int postId;
    private int mPermissionId;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_forum_fm_comment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initView, because the adapter and its delete callback
        // both receive this instance.
        mPresenter = new AllHearCommentPresenter(this);
        initView();
        mPresenter.getAllComment(populateMap());
    }

    private void initView(){
        mTools.setTitle(getString(R.string.all_reply));
        recyclerView = refreshView.getRefreshableView();
        mAdapter = new AllHearCommentAdapter(mPresenter,this, commentItem,mPermissionId, new AllHearCommentAdapter.ForumCommentCallBack() {
            @Override
            public void deleteComment(String topic, int status, int pos) {
                // The presenter is called only after confirmation. The topic argument is the
                // comment id the adapter stored at long-press; status and pos are passed through
                // unchanged.
                DialogUtil.showConfirmDialog(AllHearCommentActivity.this, "确认删除吗？", "删除", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        mPresenter.deletForumComment(topic, status, pos);

                    }
                });
            }
        });
        mAdapter.setHeader("");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        refreshView.setOnRefreshListener(this);
    }

    /**
     * Builds the request for one page of replies, with type fixed at 3 and page size at 10.
     * commentId comes from commentItem, so parserIntent must have set it. Example: the second
     * pull-up sends currentPage 3.
     */
    private Map<String, String> populateMap() {
        Map<String, String> map = new HashMap<>();
        map.put("postId", ""+postId);
        map.put("type", "3");
        map.put("commentId", "" + commentItem.getCommentId());
        map.put("currentPage", "" + currentPage);
        map.put("pageSize", "" + 10);
        return map;
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // If an extra is missing, postId and mPermissionId become 0 and commentItem is null.
        commentItem = getIntent().getParcelableExtra("key_forum_all_comment");
        postId= getIntent().getIntExtra("forum_post_id", 0);
        mPermissionId = getIntent().getIntExtra("intent_key_forum_permission", 0);

    }

    @Override
    public void showContent(List<PostDetailsComment> data) {
        // addAll runs only for a non-empty page, but the refresh animation is stopped either way.
        if(!ListUtils.isEmpty(data)){
            mAdapter.addAll(data);
        }

        if(refreshView != null){
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void deleteComment(int pos) {
        // Event 1114 is posted in both branches. statusDelete is 1 after a header (root comment)
        // long-press, and also by default, so the screen closes. A value of 2 means a reply was
        // the target, so page 1 is requested again.
        EventBusUtil.postEvent(new EventBean<>(1114));
        if(mAdapter != null && mAdapter.getStatusDelete()==1){
            finish();
        }else{
            onPullDownToRefresh(null);
        }
    }


    private void notifyChange(String action) {
        Intent intent = new Intent(action);
        mContext.sendBroadcast(intent);
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        mPresenter.getAllComment(populateMap());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, so the first pull-up asks for page 2.
        currentPage++;
        mPresenter.getAllComment(populateMap());
    }

    @Override
    protected void onDestroy() {
        // The adapter added its permission-check observer to this same presenter through
        // addSubscribe.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
