package cn.gundam.sdk.shell.open;

/** Stand-in for the UC SDK's screen orientations (cn.gundam.sdk.shell.open.UCOrientation). */
public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
