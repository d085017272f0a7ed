package cn.gundam.sdk.shell.even;

/** Stand-in for the UC SDK's event receiver base (cn.gundam.sdk.shell.even.SDKEventReceiver); handlers are its @Subscribe methods. */
public class SDKEventReceiver {
}
