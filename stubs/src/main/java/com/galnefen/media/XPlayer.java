// Stand-in for the galnefen media SDK's XPlayer: the player's event listeners (X1Player implements it, so
// X1Player.OnPreparedListener and XPlayer.OnPreparedListener are the same type).
package com.galnefen.media;

public interface XPlayer {
    interface OnLoadingListener {
        /** 1: the media is opened and its format known; 0: loading (buffering) started. */
        void onLoading(int loadingState);
    }

    interface OnPreparedListener {
        void onPrepared(X1Player player);
    }

    interface OnCompletionListener {
        void onCompletion(X1Player player);
    }

    interface OnStopCompleteListener {
        void onStopCompleteListener(X1Player player);
    }

    interface OnPlayingUpdateListener {
        void onPlayingUpdate(X1Player player, int progress);
    }

    interface OnErrorListener {
        boolean onError(X1Player player, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(X1Player player, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(X1Player player);
    }

    interface OnMediaFormatListener {
        void onMediaFormat(int videoWidth, int videoHeight);
    }

    interface OnExtraDataListener {
        void onExtraData(X1Player player, byte[] data, int group, short dataId, short dataLength, int timeStamp);

        void onExtraData2(X1Player player, int group, short dataId, short dataLength, int timeStamp, ADDatas adDatas);
    }

    interface OnNotifyListener {
        void onNotify(X1Player player, int param);
    }

    interface OnPlayableDurationListener {
        void onPlayableDuration(X1Player player, int param);
    }
}
