/*
 * Static helpers that post a StartAndStopEvent on the shared RxBus; the private constructor keeps
 * the class from being instantiated.
 */
package com.evmetro.znj.radio.formdetail.bean;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.radio.event.StartAndStopEvent;

/**
 * 录语音留言时暂停正在播放的电台，录完后继续
 */
public class BroadGlobal {

    private BroadGlobal() {
    }

    public static void pausePlayMusic() {
        StartAndStopEvent event = new StartAndStopEvent();
        // speechSend is left at its default of false, so the event reads as pause.
        event.setStartAndStopPlay(false);
        RxBus.getInstance().send(event);
    }

    public static void startPlayMusic() {
        StartAndStopEvent event = new StartAndStopEvent();
        event.setStartAndStopPlay(true);
        // Both flags true is the only combination that means resume.
        event.setSpeechSend(true);
        RxBus.getInstance().send(event);
    }
}
