package cn.uc.gamesdk;

import android.app.Activity;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UC game SDK (cn.uc.gamesdk.UCGameSdk). It answers at once, on the caller's
 * thread, by calling the registered receivers' @Subscribe methods for the event: init succeeds
 * (1); a login fails as cancelled (5) unless a test sets the session id (4 with it); a payment
 * ends with the player leaving the pay screen (8); exit is cancelled (16).
 */
public class UCGameSdk {
    /** Set by tests: the session id a login signs in with; null = the player cancels. */
    public static String accountSid;
    private static final UCGameSdk instance = new UCGameSdk();
    private final List<SDKEventReceiver> receivers = new ArrayList<>();

    public static UCGameSdk defaultSdk() {
        return instance;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) {
        send(1);
    }

    public void login(Activity activity, SDKParams params) {
        if (accountSid != null) {
            send(4, accountSid);
        } else {
            send(5, "login cancelled");
        }
    }

    public void logout(Activity activity, SDKParams params) {
    }

    public void exit(Activity activity, SDKParams params) {
        send(16);
    }

    public void pay(Activity activity, SDKParams params) {
        send(8, new OrderInfo(String.valueOf(params.get("cpOrderId"))));
    }

    public void submitRoleData(Activity activity, SDKParams params) {
    }

    private void send(int event, Object... args) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null) {
                    continue;
                }
                for (int handled : subscribe.event()) {
                    if (handled == event) {
                        try {
                            method.setAccessible(true);
                            method.invoke(receiver, args);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
    }
}
