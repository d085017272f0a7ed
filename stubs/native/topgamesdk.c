/* Stand-in for the game's native library "topgamesdk": only the one function the plug-in
 * calls, which prints the apk and expansion-file paths it is handed. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_lorrotor_androidplugin_UnityPlugin_nativeSetApkPath(
        JNIEnv *env, jclass cls, jstring apkPath, jstring obbPath) {
    const char *apk = apkPath ? (*env)->GetStringUTFChars(env, apkPath, NULL) : NULL;
    const char *obb = obbPath ? (*env)->GetStringUTFChars(env, obbPath, NULL) : NULL;
    printf("nativeSetApkPath apk=%s obb=%s\n", apk ? apk : "(null)", obb ? obb : "(null)");
    fflush(stdout);
    if (apk) (*env)->ReleaseStringUTFChars(env, apkPath, apk);
    if (obb) (*env)->ReleaseStringUTFChars(env, obbPath, obb);
}
