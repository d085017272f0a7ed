package com.gionee.gsp;

/** Stand-in for the Gionee SDK's float-box positions (com.gionee.gsp.GnEFloatingBoxPositionModel). */
public enum GnEFloatingBoxPositionModel {
    RIGHT_TOP
}
