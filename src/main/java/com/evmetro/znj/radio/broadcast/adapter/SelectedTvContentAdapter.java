/*
 * Subclass that adds nothing to SelectedContentAdapter, so the TV page's picked-content list
 * renders exactly like the radio page's.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;

import com.evmetro.znj.main.ui.adapter.SelectedContentAdapter;

/**
 * 电视页的精选内容，与广播页的精选内容（{@link SelectedContentAdapter}）相同
 */
public class SelectedTvContentAdapter extends SelectedContentAdapter {

    public SelectedTvContentAdapter(Context context) {
        super(context);
    }
}
