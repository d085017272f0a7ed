package com.wett.cooperation.container;

/** Stand-in for the TT SDK's result callback (com.wett.cooperation.container.SdkCallback). */
public abstract class SdkCallback<T> {
    protected abstract boolean onResult(int code, T data);
}
