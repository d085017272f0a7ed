/* Stand-in for the native voice codec "wbplus": a plain codec at the bitrate it is asked for. The
 * encoder writes to the file named after "-of" in its init string the stream's sample rate
 * ("-rate" kbit/s times 125, 4 bytes little-endian), then, from the 16-bit PCM it is given at the
 * rate it is opened with, one 8-bit sample (the high byte) at that stream rate. The decoder reads
 * the file named after "-if" and hands back 16-bit PCM at its "-fs" rate, each stream sample held
 * for its share of time, returning the byte count and a negative value at the end. Only the six
 * functions WBPlusLib calls are here. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static FILE *encoderFile;
static long encoderPcmRate, encoderStreamRate, encoderPhase;
static FILE *decoderFile;
static long decoderPcmRate, decoderStreamRate, decoderPhase;
static int decoderSample;

/* Copies the text that follows the given flag in the init string ("" when it is not there). */
static void valueAfter(JNIEnv *env, jstring init, const char *flag, char *value, size_t size) {
    const char *s = (*env)->GetStringUTFChars(env, init, NULL);
    const char *p = strstr(s, flag);
    value[0] = 0;
    if (p) {
        p += strlen(flag);
        while (*p == ' ') p++;
        strncpy(value, p, size - 1);
        value[size - 1] = 0;
    }
    (*env)->ReleaseStringUTFChars(env, init, s);
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_openWbplusEncoder(
        JNIEnv *env, jclass cls, jstring init, jint channels, jint rate, jint bits) {
    char value[4096];
    valueAfter(env, init, "-rate", value, sizeof value);
    encoderStreamRate = atol(value) * 125;
    encoderPcmRate = rate;
    encoderPhase = 0;
    valueAfter(env, init, "-of", value, sizeof value);
    encoderFile = encoderStreamRate > 0 && rate > 0 ? fopen(value, "wb") : NULL;
    if (!encoderFile) return -1;
    for (int i = 0; i < 4; i++) fputc((int) (encoderStreamRate >> (8 * i)) & 0xff, encoderFile);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_encodeWbplus(
        JNIEnv *env, jclass cls, jbyteArray pcm, jint len) {
    if (!encoderFile) return -1;
    jbyte *bytes = (*env)->GetByteArrayElements(env, pcm, NULL);
    for (jint i = 0; i + 1 < len; i += 2) {
        encoderPhase += encoderStreamRate;
        if (encoderPhase >= encoderPcmRate) {
            encoderPhase -= encoderPcmRate;
            fputc(bytes[i + 1] & 0xff, encoderFile);
        }
    }
    (*env)->ReleaseByteArrayElements(env, pcm, bytes, JNI_ABORT);
    return len;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_closeWbplusEncoder(JNIEnv *env, jclass cls) {
    if (encoderFile) fclose(encoderFile);
    encoderFile = NULL;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_openWbplusDecoder(
        JNIEnv *env, jclass cls, jstring init) {
    char value[4096];
    valueAfter(env, init, "-fs", value, sizeof value);
    decoderPcmRate = atol(value);
    decoderStreamRate = 0;
    decoderPhase = 0;
    valueAfter(env, init, "-if", value, sizeof value);
    decoderFile = fopen(value, "rb");
    for (int i = 0; decoderFile && i < 4; i++) decoderStreamRate |= (long) (fgetc(decoderFile) & 0xff) << (8 * i);
    if (decoderFile && (decoderStreamRate <= 0 || decoderPcmRate <= 0)) {
        fclose(decoderFile);
        decoderFile = NULL;
    }
    if (!decoderFile) return -1;
    decoderSample = fgetc(decoderFile);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_decodeWbplus(
        JNIEnv *env, jclass cls, jbyteArray pcm, jint len) {
    if (!decoderFile) return -1;
    jbyte *bytes = (*env)->GetByteArrayElements(env, pcm, NULL);
    jint n = 0;
    while (n + 1 < len && decoderSample != EOF) {
        bytes[n++] = 0;
        bytes[n++] = (jbyte) decoderSample;
        for (decoderPhase += decoderStreamRate; decoderPhase >= decoderPcmRate; decoderPhase -= decoderPcmRate) {
            decoderSample = fgetc(decoderFile);
        }
    }
    if (n < len) memset(bytes + n, 0, (size_t) (len - n));
    (*env)->ReleaseByteArrayElements(env, pcm, bytes, 0);
    return n > 0 ? n : -1;
}

JNIEXPORT jint JNICALL Java_com_lorrotor_wbplus_WBPlusLib_closeWbplusDecoder(JNIEnv *env, jclass cls) {
    if (decoderFile) fclose(decoderFile);
    decoderFile = NULL;
    return 0;
}
