// Stand-in for the galnefen media SDK's CallOutCtrBar: the bar while calling the host: what the call is
// doing and a hang-up button (reported as 10007).
package com.galnefen.media.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;

public class CallOutCtrBar extends CtrBarBase {
    private final TextView mStatus;

    public CallOutCtrBar(Context context) {
        super(context);
        mStatus = addText(R.string.x1player_calling, 1);
        addButton(R.string.x1player_hangup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null) {
                    mVideo.hangUpcall();
                }
                report(10007);
            }
        });
    }

    /** The call has been ringing a while. */
    public void updateWhenAfterCall() {
        mStatus.setText(R.string.x1player_wait_answer);
    }

    /** The call ended without being answered. */
    public void updateWhenDisconnect() {
        mStatus.setText(R.string.x1player_call_end);
    }
}
