/* Stand-in for the native voice codec "wbplus": an identity codec. The encoder writes the PCM it
 * is given to the file named after "-of" in its init string; the decoder reads the file named
 * after "-if" back into the caller's buffer, returning the byte count and a negative value at
 * the end. Only the six functions WBPlusLib calls are here. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static FILE *encoderFile;
static FILE *decoderFile;

/* Opens the file that follows the given flag ("-of" or "-if") in the init string. */
static FILE *openAfter(JNIEnv *env, jstring init, const char *flag, const char *mode) {
    const char *s = (*env)->GetStringUTFChars(env, init, NULL);
    const char *p = strstr(s, flag);
    FILE *f = NULL;
    if (p) {
        p += strlen(flag);
        while (*p == ' ') p++;
        f = fopen(p, mode);
    }
    (*env)->ReleaseStringUTFChars(env, init, s);
    return f;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_openWbplusEncoder(
        JNIEnv *env, jclass cls, jstring init, jint channels, jint rate, jint bits) {
    encoderFile = openAfter(env, init, "-of", "wb");
    return encoderFile ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_encodeWbplus(
        JNIEnv *env, jclass cls, jbyteArray pcm, jint len) {
    if (!encoderFile) return -1;
    jbyte *bytes = (*env)->GetByteArrayElements(env, pcm, NULL);
    size_t written = fwrite(bytes, 1, (size_t) len, encoderFile);
    (*env)->ReleaseByteArrayElements(env, pcm, bytes, JNI_ABORT);
    return (jint) written;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_closeWbplusEncoder(JNIEnv *env, jclass cls) {
    if (encoderFile) fclose(encoderFile);
    encoderFile = NULL;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_openWbplusDecoder(
        JNIEnv *env, jclass cls, jstring init) {
    decoderFile = openAfter(env, init, "-if", "rb");
    return decoderFile ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_decodeWbplus(
        JNIEnv *env, jclass cls, jbyteArray pcm, jint len) {
    if (!decoderFile) return -1;
    jbyte *bytes = (*env)->GetByteArrayElements(env, pcm, NULL);
    size_t n = fread(bytes, 1, (size_t) len, decoderFile);
    if (n < (size_t) len) memset(bytes + n, 0, (size_t) len - n);
    (*env)->ReleaseByteArrayElements(env, pcm, bytes, 0);
    return n > 0 ? (jint) n : -1;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_closeWbplusDecoder(JNIEnv *env, jclass cls) {
    if (decoderFile) fclose(decoderFile);
    decoderFile = NULL;
    return 0;
}
