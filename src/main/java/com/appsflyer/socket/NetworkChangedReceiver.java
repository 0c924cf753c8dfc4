package com.appsflyer.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import util.StringDecoder;
import event.EventBus;
import event.EventType;
import app.util.DeviceInfo;

public class NetworkChangedReceiver extends BroadcastReceiver {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public  NetworkChangedReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));

        context.registerReceiver(this, filter);

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG,StringDecoder.decode(new byte[]{}, "") + DeviceInfo.isNetworkConnected(context));

        //发布网络状态变化事件
        EventBus.getDefault().post(EventType.NETWORK_CHANGED, DeviceInfo.isNetworkConnected(context));
    }

}
