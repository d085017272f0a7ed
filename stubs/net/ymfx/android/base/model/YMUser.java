package net.ymfx.android.base.model;

/** Stand-in for the Youmi SDK's signed-in user (net.ymfx.android.base.model.YMUser). */
public class YMUser {
}
