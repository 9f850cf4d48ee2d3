/*
 * Connects CropImageActivity to its layout. It stores the clip layout in the activity's field and
 * wires the cancel and choose buttons to doCancel and doChoose through debouncing click listeners.
 * unbind undoes this once, clearing the field and both listeners, and a second call throws.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.widget.ClipImageLayout;

public class CropImageActivity_ViewBinding implements Unbinder{
    private CropImageActivity target;

    private View cancelBtnView;
    private View chooseBtnView;

    public CropImageActivity_ViewBinding(CropImageActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public CropImageActivity_ViewBinding(final CropImageActivity target, View root) {
        this.target = target;

        // Fails with an exception if the id is missing or the view is of another type.
        target.mClipImageLayout = Utils.findRequiredViewAsType(root, R.id.clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);

        View view;
        view = Utils.findRequiredView(root, R.id.cancelBtn, "method 'doCancel'");
        cancelBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on choose does not
        // start two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doCancel();
            }
        });

        view = Utils.findRequiredView(root, R.id.chooseBtn, "method 'doChoose'");
        chooseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doChoose();
            }
        });

    }

    @Override
    public void unbind() {
        CropImageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind call hits the exception above.
        this.target = null;

        target.mClipImageLayout = null;

        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        chooseBtnView.setOnClickListener(null);
        chooseBtnView = null;

    }

}
