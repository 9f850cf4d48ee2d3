// Stand-in for the galnefen media SDK's CallInCtrBar: the bar of an incoming call: answer (the call then
// connects through OnConnect) or refuse (hung up, reported as 10007).
package com.galnefen.media.ui;

import android.content.Context;
import android.view.View;

import com.evmetro.znj.R;

public class CallInCtrBar extends CtrBarBase {
    public CallInCtrBar(Context context) {
        super(context);
        addText(R.string.x1player_incoming_call, 1);
        addButton(R.string.x1player_answer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null) {
                    mVideo.getVideo().answerCall();
                }
            }
        });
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
}
