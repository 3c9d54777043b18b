/*
 * Touch listener that feeds each event to a GestureDetector and forwards recognized double taps
 * and single tap-ups to overridable methods, which do nothing by default.
 */
package com.talladex.interphone.videoSupport.support.view.video;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnDoubleTapListener implements  View.OnTouchListener {
    private GestureDetector mGestureDetector;
    private View mView;
    private final class GestureListener extends
            GestureDetector.SimpleOnGestureListener {// 继承自SimpleOnGestureListener，通过回调的方式，获取双击事件
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event, so onTouch returns true and the view keeps
            // receiving the gesture's later events, which double-tap detection needs.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 双击事件发生回调函数
            OnDoubleTapListener.this.onDoubleTap(mView, e);
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            OnDoubleTapListener.this.onSingleTapUp();
            return super.onSingleTapUp(e);
        }
    }

    public OnDoubleTapListener(Context context){
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void onDoubleTap(View view, MotionEvent e){

    }

    public void onSingleTapUp(){

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Stored before feeding the detector so the callbacks report the view being touched.
        mView = view;
        return mGestureDetector.onTouchEvent(event);
    }
}
