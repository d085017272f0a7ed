package com.lorrotor.wbplus;

/**
 * Level of recorded speech for the recording level display.
 */
public class SpeechLevelGenerator {
	/**
	 * Returns the level of a chunk of 16-bit little-endian PCM: 20 * log10 of its RMS amplitude
	 * (0 for silence, about 90 at full scale), times 100.
	 */
	public int update(byte[] pcm, int offset, int length) {
		double sum = 0;
		// An odd trailing byte is dropped, so a length of 5 gives 2 samples.
		int count = length / 2;
		for (int i = offset; i < offset + count * 2; i += 2) {
			int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
			sum += (double) sample * sample;
		}
		double rms = count == 0 ? 0 : Math.sqrt(sum / count);
		// Below an RMS of 1 the log would be negative, so it reads 0. Full scale, 32767, gives
		// about 9030.
		return rms < 1 ? 0 : (int) (2000 * Math.log10(rms));
	}
}
