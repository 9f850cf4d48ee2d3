/*
 * Search bar for the result screen, made of a keyword field with a clear icon, an optional type
 * label that swaps with a search icon, a cancel action and a divider. Typing shows or hides the
 * clear icon based on the trimmed text length. The keyboard's search action hides the keyboard and
 * hands the trimmed keyword to the ResultHomeTitleEventListener. ButterKnife binds the views in
 * onFinishInflate before initView wires the listeners.
 */
package com.evmetro.znj.search.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ResultHomeTitleLayout extends LinearLayout implements TextView.OnEditorActionListener {


    EditText searchEditText;

    TextView typeTv;
    ImageView deleteIv;
    ImageView searchIcon;

    View mDivider;

    /**
     * Receives the submitted keyword and cancel taps; both calls are skipped while it is null.
     */
    ResultHomeTitleEventListener eventListener;

    public void setEventListener(ResultHomeTitleEventListener eventListener) {
        this.eventListener = eventListener;
    }


    public ResultHomeTitleLayout(Context context) {
        this(context, null);
        init(context);
    }

    public ResultHomeTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResultHomeTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface ResultHomeTitleEventListener{
        public  void inputSearchKey(String key);
        public  void cancelClick();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this,this);
        initView();
    }


    /**
     * The type label and the search icon are shown in turn: passing true shows the label and hides
     * the icon.
     */
    public void setTypeVisible(boolean visible){

       if(typeTv!=null)
           typeTv.setVisibility(visible?VISIBLE:GONE);
        searchIcon.setVisibility(visible?GONE:VISIBLE);
    }

    public void setEditHint(String hintStr){

        if(searchEditText!=null)
         searchEditText.setHint(hintStr);
    }

    public void setEditHint(int hintStr){

        if(searchEditText!=null)
            searchEditText.setHint(hintStr);
    }

    public void initView() {
        searchEditText.setOnEditorActionListener(this);
        // Only onTextChanged does any work.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so whitespace-only text such as "  "
                // gives length 0 and hides the clear icon.
                int len = searchEditText.getText().toString().trim().length();
                deleteIv.setVisibility(len > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        deleteIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides the clear icon again.
                searchEditText.setText("");
            }
        });
    }

    public void setTypeName(String typeName){

        typeTv.setText(typeName);
    }

    public void setKeyWord(String keyWord){

        // A null or empty keyword leaves the current text as it is.
        if(TextUtils.isEmpty(keyWord))
            return;

        searchEditText.setText(keyWord);
        // Puts the cursor after the inserted keyword.
        searchEditText.setSelection(keyWord.length());
    }

    private void init(Context context) {

    }

    /**
     * Called from the cancel view's click handler set up in ResultHomeTitleLayout_ViewBinding.
     */
    public  void cancelClick(){
        if(eventListener!=null)
            eventListener.cancelClick();

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. Returning false for other actions lets the
        // field run its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The trimmed keyword may be empty, and the listener receives it either way.
            String keyWord = searchEditText.getText().toString().trim();
            if(eventListener!=null)
                eventListener.inputSearchKey(keyWord);
            // Returning true consumes the action.
            return true;
        }
        return false;
    }

    public void showOrHideDivider(boolean show){
        mDivider.setVisibility(show?VISIBLE:GONE);
    }

}
