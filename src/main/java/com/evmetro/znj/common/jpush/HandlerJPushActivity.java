/*
 * A screen with no layout that decodes the JSON push message from its intent into a JpushMsgBean,
 * then decodes that bean's extraMsg into a PushItem, and opens the page it links to. When
 * intent_key_boolean is true (a notification tap), it navigates at once and finishes. Otherwise it
 * shows a confirm dialog: confirming navigates, and dismissing finishes the activity.
 */
package com.evmetro.znj.common.jpush;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.DismissCallBack;
import com.evmetro.znj.util.NavigationUtil;
import com.google.gson.Gson;

/**
 * Activity handling received or clicked JPush messages.
 */
public class HandlerJPushActivity extends BaseActivity {
    private String pushMsg;
    private JpushMsgBean mCustMsg;
    private PushItem pushItem;

    /**
     * Left empty so no layout is inflated; the only visible UI is the dialog.
     */
    @Override
    protected void setContentView() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //8.0不能设置
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        pushMsg = getIntent().getStringExtra("JpushMsg");
        final boolean fromClick = getIntent().getBooleanExtra("intent_key_boolean", false);
        // The intent must carry a JpushMsg JSON string whose extraMsg field is itself PushItem
        // JSON.
        mCustMsg = new Gson().fromJson(pushMsg, JpushMsgBean.class);
        pushItem = new Gson().fromJson(mCustMsg.getExtraMsg(), PushItem.class);
        if (fromClick) {
            NavigationUtil.toCommonAd(this, pushItem.toAdBean());
            finish();
        } else {
            // The dialog text is the push alert, and the confirm button is labelled "前往".
            DialogUtil.showConfirmDialog(this, mCustMsg != null ? mCustMsg.getAlert() : "您有一条新的消息",
                    "前往", true, new ConfirmCallBack() {
                        @Override
                        public void callBack() {
                            // Confirming only navigates; finish() is left to the dismiss callback.
                            NavigationUtil.toCommonAd(HandlerJPushActivity.this, pushItem.toAdBean());
                        }
                    }, new DismissCallBack() {
                        @Override
                        public void callDismiss() {
                            finish();
                        }
                    }, getString(R.string.push_title_desc));
        }


    }

}
