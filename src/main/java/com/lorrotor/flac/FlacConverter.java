package com.lorrotor.flac;

import net.sourceforge.javaflacencoder.FLACEncoder;
import net.sourceforge.javaflacencoder.FLACFileOutputStream;
import net.sourceforge.javaflacencoder.StreamConfiguration;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Encodes a mono 16-bit PCM WAV file (44-byte header) to FLAC with java-flac-encoder. The WAV is
 * parsed here because the encoder's own file reader needs javax.sound, which Android lacks.
 */
public class FlacConverter {
	public static void convert(String wavPath, String flacPath) {
		try {
			RandomAccessFile wav = new RandomAccessFile(wavPath, "r");
			// The whole file is read into memory; the int cast limits it to under 2 GB.
			byte[] bytes = new byte[(int) wav.length()];
			wav.readFully(bytes);
			wav.close();
			// Bytes 24 to 27 of the header hold the sample rate, little-endian.
			int sampleRate = bytes[24] & 0xff | (bytes[25] & 0xff) << 8 | (bytes[26] & 0xff) << 16 | (bytes[27] & 0xff) << 24;
			// Samples begin right after the 44-byte header; an odd trailing byte is dropped.
			int[] samples = new int[(bytes.length - 44) / 2];
			for (int i = 0; i < samples.length; i++) {
				// The low byte is masked, while the high byte keeps its sign, e.g. 0x00, 0xFF
				// gives -256.
				samples[i] = (short) ((bytes[44 + 2 * i] & 0xff) | (bytes[45 + 2 * i] << 8));
			}
			FLACFileOutputStream out = new FLACFileOutputStream(flacPath);
			try {
				FLACEncoder encoder = new FLACEncoder();
				// 1 channel, 16 bits per sample, at the rate read from the header.
				encoder.setStreamConfiguration(new StreamConfiguration(1, StreamConfiguration.MIN_BLOCK_SIZE,
						StreamConfiguration.DEFAULT_MAX_BLOCK_SIZE, sampleRate, 16));
				encoder.setOutputStream(out);
				encoder.openFLACStream();
				encoder.addSamples(samples, samples.length);
				// true marks the end of the stream so the last partial block is also written.
				encoder.encodeSamples(samples.length, true);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Callers get an unchecked exception for any read or write failure.
			throw new RuntimeException(e);
		}
	}
}
