/*
 * Forwards every broadcast it receives to the listener without looking at the intent, so which
 * broadcasts arrive depends entirely on the IntentFilter used at registration.
 */
package com.taldalio.gamesdk.module.google.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收 Play 商店的购买状态变化广播（com.android.vending.billing.PURCHASES_UPDATED），
 * 转给监听者重新查询库存。注册的 IntentFilter 由调用方提供。
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

    /** 收到购买状态变化广播的监听 */
    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    private final IabBroadcastListener mListener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener the receiver does nothing.
        if (mListener != null) {
            mListener.receivedBroadcast();
        }
    }
}
