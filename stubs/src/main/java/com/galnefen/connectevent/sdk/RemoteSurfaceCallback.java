// Stand-in for the galnefen call SDK's RemoteSurfaceCallback: hands the remote video's surface to the core
// when it is created and takes it back when destroyed (the stand-in core draws nothing on it).
package com.galnefen.connectevent.sdk;

import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class RemoteSurfaceCallback implements SurfaceHolder.Callback {
    private final SurfaceView view;

    public RemoteSurfaceCallback(SurfaceView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        GalnefenConnEvtJni.InitVcoreSdk(holder.getSurface(), Build.VERSION.SDK_INT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        GalnefenConnEvtJni.UninitVcoreSdk();
    }
}
