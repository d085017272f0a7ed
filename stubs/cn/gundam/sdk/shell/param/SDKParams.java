package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** Stand-in for the UC SDK's parameter map (cn.gundam.sdk.shell.param.SDKParams). */
public class SDKParams extends HashMap<String, Object> {
}
