package com.unity3d.player;

// Stand-in for the Unity engine's player callbacks.
public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
