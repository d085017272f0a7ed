package com.baidu.gamesdk;

/** Stand-in for the Baidu game SDK's exit callback (com.baidu.gamesdk.OnGameExitListener). */
public interface OnGameExitListener {
    void onGameExit();
}
