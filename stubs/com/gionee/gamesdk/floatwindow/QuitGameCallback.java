package com.gionee.gamesdk.floatwindow;

/** Stand-in for the Gionee game SDK's quit callback (com.gionee.gamesdk.floatwindow.QuitGameCallback). */
public interface QuitGameCallback {
    void onQuit();

    void onCancel();
}
