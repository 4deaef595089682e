/*
 * Keeps a TextView showing the current time: run posts a message about every second, and
 * tickHandler, bound to the thread that constructed this object, formats the time as HH:mm:ss
 * (e.g. 14:03:09) and sets the text. Construct it on the UI thread, then call start.
 */
package com.dorrafen.psa.activity.tc.clock;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  给TextView实时赋值
 */

public class ClockTimeThread extends Thread {
    public TextView timeView;
    /**
     * Must equal the 22 tested in handleMessage, or every tick is ignored.
     */
    private int messageWhat = 22;
    public ClockTimeThread(TextView timeView) {
        this.timeView = timeView;
    }

    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==22){
                String dateNowStr = new SimpleDateFormat("HH:mm:ss").format(new Date());
                timeView.setText(dateNowStr);
            }
        }
    };
    @Override
    public void run() {
        // Posts one tick about every second. An interrupt ends the loop and the thread.
        while(true){
            try {
                Message message = new Message();
                message.what = messageWhat;
                tickHandler.sendMessage(message);
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }

}
