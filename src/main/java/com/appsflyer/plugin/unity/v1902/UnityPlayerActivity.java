package com.appsflyer.plugin.unity.v1902;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.unity3d.player.UnityPlayer;

import util.StringDecoder;
import unity.UnityEventForwarder;

public class UnityPlayerActivity extends Activity
{
    protected UnityPlayer mUnityPlayer;

    // Setup activity layout

    @Override protected void onCreate (Bundle savedInstanceState)
    {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (!isTaskRoot()
                && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

            Log.e(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "")
            );
            finish();
            return;
        }

        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, "")));
        getIntent().putExtra(StringDecoder.decode(new byte[]{}, ""), cmdLine);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        AppsFlyerPluginCore.getInstance().init(this, new UnityEventForwarder(), mUnityPlayer);
        AppsFlyerPluginCore.getInstance().onActivityCreated(this, savedInstanceState);


    }

    @Override protected void onNewIntent(Intent intent)
    {
        // Keep the latest intent available and pass it on to the player
        setIntent(intent);
        if (mUnityPlayer != null) {
            mUnityPlayer.newIntent(intent);
        }
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        try {
            if (mUnityPlayer != null) {
                try {
                    mUnityPlayer.destroy();
                }catch (Exception ex){
                    mUnityPlayer.quit();
                }
            }
            super.onDestroy();

            AppsFlyerPluginCore.getInstance().onActivityDestroyed(this);
        } catch (Exception ex){
            return;
        }
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        if (mUnityPlayer != null) {
            mUnityPlayer.pause();
        }

        AppsFlyerPluginCore.getInstance().onActivityPaused(this);
    }
    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        if (mUnityPlayer != null) {
            mUnityPlayer.resume();
        }

        AppsFlyerPluginCore.getInstance().onActivityResumed(this);
    }

    // Start Unity
    @Override protected void onStart()
    {
        super.onStart();
        if (mUnityPlayer != null) {
            mUnityPlayer.start();
        }
        AppsFlyerPluginCore.getInstance().onActivityStarted(this);
    }

    // Stop Unity
    @Override protected void onStop()
    {
        super.onStop();
        if (mUnityPlayer != null) {
            mUnityPlayer.stop();
        }

        AppsFlyerPluginCore.getInstance().onActivityStopped(this);
    }

    // Low Memory Unity
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        if (mUnityPlayer != null) {
            mUnityPlayer.lowMemory();
        }
    }

    // Trim Memory Unity
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            if (mUnityPlayer != null) {
                mUnityPlayer.lowMemory();
            }
        }
    }

    // Forward configuration changes to Unity
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null) {
            mUnityPlayer.configurationChanged(newConfig);
        }
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    // Inject multiple key events directly into Unity
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && mUnityPlayer != null)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

    /**
     * @param commandLine the commandLine argument given by the Android intent
     * @return subclasses may return a customised command-line string
     */
    protected String updateUnityCommandLineArguments(String commandLine) {
        return commandLine;
    }
}
