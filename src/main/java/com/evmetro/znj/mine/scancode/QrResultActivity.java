/*
 * Shows a scanned QR string as plain text under a fixed toolbar title. parserIntent copies the
 * string from the launching intent into resultStr. onCreate writes it to the text view after
 * super.onCreate, so it relies on parserIntent and view binding having run by then.
 */
package com.evmetro.znj.mine.scancode;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

public class QrResultActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.scan_result_tv)
    TextView resultTv;
    String resultStr;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_qr_result);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle("扫码结果");
        resultTv.setText(resultStr);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // A missing extra leaves resultStr null, which TextView.setText shows as empty text.
        resultStr = getIntent().getStringExtra("key_avatar_string");
        Log.v("TAG", "resultString===>" + resultStr);

    }

}
