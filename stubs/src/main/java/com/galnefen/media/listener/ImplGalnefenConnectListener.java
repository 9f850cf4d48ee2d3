// Stand-in for the galnefen media SDK's ImplGalnefenConnectListener: the default handler of the topic
// connection's events. A topic login that succeeds (0) goes on to follow the topic; one that fails asks the
// owner to retry once (retryOnce, which subclasses override to schedule it).
package com.galnefen.media.listener;

import android.content.Context;

import com.galnefen.media.IPlayer;

public class ImplGalnefenConnectListener {
    protected final Context mContext;
    private boolean retried;

    public ImplGalnefenConnectListener(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Result of IPlayer.loginTopic(): 0 on success, else an error code. */
    public void onloginTopic(int result) {
        if (result == 0) {
            retried = false;
            IPlayer.getInstance(mContext).followTopic();
        } else if (!retried) {
            retried = true;
            retryOnce();
        }
    }

    /** A failed topic login is to be tried once more; subclasses schedule it. */
    public void retryOnce() {
    }
}
