/*
 * Handles a tap on a notification posted by CustPushService. The JSON push message is forwarded to
 * HandlerJPushActivity with the click flag when the top activity's package starts with this app's
 * package name, and to SplashActivity otherwise.
 */
package com.evmetro.znj.common.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmetro.znj.splash.SplashActivity;

/**
 * Custom Push notification BroadcastReceiver of clicked.
 */
public class CustPushClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = intent.getStringExtra("JpushMsg");	
		if (JPushUtil.getTopActivityPackName().startsWith(context.getPackageName())){
			Intent cIntent = new Intent();
			cIntent.setClass(context, HandlerJPushActivity.class);
			// A receiver context has no activity task, so NEW_TASK is needed to start an activity
			// from here.
			cIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			cIntent.putExtra("JpushMsg", msg);
			// True makes HandlerJPushActivity navigate at once instead of asking with a dialog.
			cIntent.putExtra("intent_key_boolean",true);
			context.startActivity(cIntent);
		}else{
			Intent cIntent1 = new Intent();
			cIntent1.setClass(context, SplashActivity.class);
			cIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			cIntent1.putExtra("JpushMsg", msg);
			context.startActivity(cIntent1);
		}
	}
}
