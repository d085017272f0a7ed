/*
 * Stand-in for the vavi-sound resampler vavi.sound.pcm.resampling.ssrc.SSRC, which no Maven
 * repository serves. Only the constructor the plug-in calls: it reads 16-bit little-endian PCM
 * (at most length bytes) at the source rate and writes it at the destination rate, by linear
 * interpolation after averaging over each output sample's span when the rate drops. Attenuation,
 * dither and the two-pass flag are not used; 16-bit samples only.
 */
package vavi.sound.pcm.resampling.ssrc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SSRC {
    public SSRC(InputStream in, OutputStream out, int sfrq, int dfrq, int bps, int dbps, int nch, int length,
                double att, int dither, boolean twopass) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; bytes.size() < length && (n = in.read(buffer, 0, Math.min(buffer.length, length - bytes.size()))) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        byte[] pcm = bytes.toByteArray();
        int frames = pcm.length / 2 / nch;
        int outFrames = (int) ((long) frames * dfrq / sfrq);
        double step = (double) sfrq / dfrq;
        int span = Math.max(1, (int) step); // source frames averaged into one when downsampling
        byte[] result = new byte[outFrames * nch * 2];
        for (int i = 0; i < outFrames; i++) {
            double position = i * step;
            int k = (int) position;
            for (int c = 0; c < nch; c++) {
                double a = average(pcm, k, span, frames, nch, c);
                double b = average(pcm, Math.min(k + 1, frames - 1), span, frames, nch, c);
                int value = (int) Math.round(a + (b - a) * (position - k));
                int at = (i * nch + c) * 2;
                result[at] = (byte) value;
                result[at + 1] = (byte) (value >> 8);
            }
        }
        out.write(result);
    }

    private static double average(byte[] pcm, int frame, int span, int frames, int nch, int channel) {
        int end = Math.min(frame + span, frames);
        double sum = 0;
        for (int f = frame; f < end; f++) {
            int at = (f * nch + channel) * 2;
            sum += (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8));
        }
        return sum / (end - frame);
    }
}
