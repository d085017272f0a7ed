package com.wett.cooperation.container.bean;

/** Stand-in for the TT SDK's game settings (com.wett.cooperation.container.bean.GameInfo). */
public class GameInfo {
}
