/*
 * Single-method callback that receives the DialogPlus instance which was dismissed.
 */
package com.evmetro.lib.dialog;

public interface OnDismissListener {

    void onDismiss(DialogPlus dialog);
}
