/*
 * Decides frame by frame whether captured video is pushed, using static state shared by every
 * caller. init sets the upper and lower rate bounds. isPush drops early frames, then skips any
 * frame arriving within erase_time ms of the last pushed one, and moves that gap by 5 ms whenever
 * the measured rate leaves the bounds.
 */
package com.galnefen.connectevent.sdk;

import com.galnefen.connectevent.base.ManageLog;

class VideoFPSController {
	// frame rate control
	private static int skip_preframes = 10;
	private static int frameCount = 0;
	private static int up_fps = 0;
	private static int down_fps = 0;
	private static long pre_mis = 0;
	private static long cur_mis = 0;
	private static long beg_time = 0;
	private static long erase_time = 50;
	
	static void init(int up_fps,int down_fps) {
		VideoFPSController.up_fps = up_fps;
		VideoFPSController.down_fps = down_fps;
		beg_time = 0;
	}
	
	static boolean isPush() {
		if (skip_preframes > 0) {
			skip_preframes--;
			return false;
		}
		
		if (up_fps == 0 || down_fps == 0) return true;
		cur_mis = System.currentTimeMillis();
		
		if (beg_time == 0) {
			beg_time = cur_mis;
			frameCount = 1;
			return true;
		}

		if (pre_mis != 0 && cur_mis <= pre_mis + erase_time) {
			// The rate is pushed frames per second since the first push. For example, 30 frames
			// over 2000 ms gives 15, and with up_fps 12 the gap grows to 55 ms.
			long fps = (frameCount*1000)/(cur_mis - beg_time);
			if (fps > up_fps) erase_time += 5;
			else if (fps < down_fps) erase_time -= 5;
			ManageLog.D("VideoFPS", "skip a frame.");
			return false;
		}
		frameCount++;
		pre_mis = cur_mis;
		return true;
	}
}
