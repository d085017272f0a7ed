package com.lorrotor.wbplus;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/*!
 * Thin Java wrapper for WBPlus codec library
 *
 * Typical use:
 * record:	WBPlusLib wblib = new WBPlusLib();
 *			wblib.setStateHandler(mainLooperHandle);		// optional
 *			if (wblib.record("/sdcard/test.wbplus", "/sdcard/test.wav", "24k") == 0)
 *				...;										// recording is running in another thread
 *
 * play:	WBPlusLib wblib = new WBPlusLib();
 *			wblib.setStateHandler(mainLooperHandle);		// optional
 *			if (wblib.play("/sdcard/test.wbplus", AudioManager.STREAM_MUSIC) == 0)
 *				...;										// playing is running in another thread
 */


public class WBPlusLib {

	public static final long MAXIMUM_RECORD_TIME = 600000;

	public static native int updateStreamDataLength(int dataLen, int startPos);
	public static native String test(String inData);
	public static native int openWbplusDecoder(String initString);
	public static native int openWbplusStreamDecoder(String initString, int sampleRate, int channelCount);
	public static native int decWbplusFile(String amrwbFileName);
	public static native int closeWbplusDecoder();
	public static native int openWbplusEncoder(String initString, int channelCount, int sampleRate, int bitsPerSample);
	public static native int encWbplusFile(String wavFileName);
	public static native int closeWbplusEncoder();
	public static native int encodeWbplus(byte[] pcm, int len);
	public static native int decodeWbplus(byte[] pcm, int len);
	
	private float recordDuration = 0;
	
	static {
		System.loadLibrary("wbplus");
	}

	private int state = STATE_NONE;
	public static final int STATE_NONE = 0;
	public static final int STATE_RECORDING = 1;
	public static final int STATE_PLAYING = 2;
	
	private int lastError = 0;

	private Thread  workingThread = null;
	private Handler stateHandler  = null;

	public static final int MSG_PLAYBACK_FINISHED	 = 1;
	public static final int MSG_PLAYBACK_DB_LEVEL_CHANGE	 = 2;
	public static final int MSG_RECORD_DB_LEVEL_CHANGE= 3;
	public static final int MSG_RECORD_FINISHED		 = 4;

	public static final int PLAY_STOP_REASON_INTERRUPTED		= 0;
	public static final int PLAY_STOP_REASON_END_OF_FILE		= 1;
	
	public WBPlusLib() {
	}

	/**
	 * play a .wbplus file
	 * @param inputFilename .wbplus file to play
	 * @param streamType stream type of AudioManager. such as AudioManager.STREAM_MUSIC
	 * @return
	 *  0 - if play started successfully
	 *  -1 or another non-zero error code - error occur
	 */
	public int play(final String inputFilename, final int streamType) {
		if (inputFilename == null) {
			return -1;
		}
		
		File file = new File(inputFilename);
		if (!file.exists() || file.length() == 0) {
			return -1;
		}
		
		// Joins any running playback or recording first, because both workers share the static
		// native codec state and the one state field.
		stopWorking();
		
		workingThread = new Thread(new Runnable() {
			@Override
			public void run() {
				doPlayWbplus(inputFilename, streamType);
			}
		});
		
		try {
			synchronized (this) {
				workingThread.start();
				// The worker calls notifyAll once the decoder opens or fails, so this wait returns
				// early; 2000 ms caps it if the worker never reports.
				this.wait(2000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (getLastError() != 0) {
			stopWorking();
			return getLastError();
		}
		
		return 0;
	}

	public void stopPlay() {
		stopWorking();
	}

	/**
	 * record .wav data and encode it to .wbplus file
	 * @param outputWbplusFile output .wbplus file
	 * @param outputWavFile output .wav file
	 * @param bitRate the bit rate for encoding
	 * @return
	 *  0 - if record started successfully
	 *  non-zero error code - error occur
	 */
	public int record(final String outputWbplusFile,final String outputWavFile, final String bitRate) {
		
		// Joins any previous worker and resets lastError to 0, so an error read after the wait
		// comes only from the new worker.
		stopWorking();
		
		workingThread = new Thread(new Runnable() {
			@Override
			public void run() {
				doRecordWbplus(outputWbplusFile, outputWavFile, bitRate);
			}
		});
		
		try {
			synchronized (this) {
				workingThread.start();
				// The worker notifies once the encoder opens or fails; if neither happens within
				// 2000 ms, lastError is still 0 from stopWorking and 0 is returned.
				this.wait(2000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (getLastError() != 0) {
			stopWorking();
			return getLastError();
		}
		
		return 0;
	}
	
	public float getRecordDuration(){
		return recordDuration;
	}

	/**
	 * Sleeps 200 ms before stopping, so the last audio still in flight is read and encoded.
	 */
	public void stopRecord() {
		if (getWorkState() == STATE_RECORDING) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		stopWorking();
	}

	/**
	 * set a handler to receive state report. such as record or playing level and finish events.
	 * set this value if you don't want to poll current state continuously.
	 * Note: this value can be null. the message's what is one of the MSG_* constants.
	 */
	public void setStateHandler(Handler handle) {
		stateHandler = handle;
	}
	
	private void doPlayWbplus(String inputFilename, int streamType) {
		
		try {
			int sampleRate = getSuggestPlayBackSampleRate();
			// Twice the platform minimum, so each decoded chunk fills one full track buffer.
			int bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2;
			
			byte[] buffer = new byte[bufferSizeInBytes];
			
			AudioTrack audioTrack = new AudioTrack(streamType, sampleRate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes,
				AudioTrack.MODE_STREAM);
			
			int reasonCode;
			int ret = -1;
			if ((ret = WBPlusLib.openWbplusDecoder("-fs " + sampleRate + " -mono -ff raw -if " + inputFilename)) == 0) {
				
				// Notify under the monitor so the caller's timed wait in play wakes with lastError
				// 0 and state already PLAYING.
				synchronized (this) {
	    			setWorkState(STATE_PLAYING);
					setLastError(ret);
					this.notifyAll();
				}
				
				try {
					reasonCode = PLAY_STOP_REASON_INTERRUPTED;
					audioTrack.play();
					while (isWorking()) {
	
						// A negative result means end of stream. A non-negative result is sent as
						// the level value for MSG_PLAYBACK_DB_LEVEL_CHANGE.
						ret = WBPlusLib.decodeWbplus(buffer, buffer.length);
						if (ret < 0){
							reasonCode = PLAY_STOP_REASON_END_OF_FILE;
							break;
						}

						if(stateHandler != null){
							Message msg = new Message();
							msg.what = MSG_PLAYBACK_DB_LEVEL_CHANGE;
							msg.arg1 = ret;
							stateHandler.sendMessage(msg);
						}
						
						// if error occur, its error code in ret is minus value(<0).
						audioTrack.write(buffer, 0, bufferSizeInBytes);
					}
					audioTrack.stop();
				} finally {
					// Runs even if the track write throws, so the track is released and the static
					// decoder is never left open for the next play.
					audioTrack.release();
					WBPlusLib.closeWbplusDecoder();
				}
				
				setWorkState(STATE_NONE);
				if(stateHandler != null){
					Message msg = new Message();
					msg.what = MSG_PLAYBACK_FINISHED;
					msg.obj = inputFilename;
					msg.arg1 = reasonCode;
					stateHandler.sendMessage(msg);
				}
			} else {
				synchronized (this) {
					setLastError(ret);
					this.notifyAll();
				}
				audioTrack.release();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			synchronized (this) {
				// This code differs from the recorder's -1000000, so callers can tell which worker
				// failed.
				setLastError(-2000000);
				this.notifyAll();
			}
		}
		
		
	}
	
	/**
	 * records PCM from the microphone, encodes it to the .wbplus file and keeps a .wav copy
	 */
	private void doRecordWbplus(String outputWbplusFile, String outputWavFile, String bitRate) {
		
		// audio data source and format
		int sampleRate = getSuggestRecordSampleRate();
		if (sampleRate != 8000) {
			is8KSampleRateSupport();
		}
		
		try {
			int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

			File file = new File(outputWavFile);
			// Deletes any old file so data from a longer earlier recording cannot remain past the
			// new end.
			if (file.exists()) { 
				file.delete();
			}
			// write a wav header.
			RandomAccessFile wavFile = new RandomAccessFile(file, "rw");
			// Placeholder header with zero lengths so the PCM starts at offset 44; the sizes are
			// filled in after recording stops.
			WBPlusLib.writeWaveFileHeader(wavFile, 0, 0, sampleRate, 1,
					sampleRate * 16 / 8);
	
			AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
					sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
			byte[] buffer = new byte[bufferSizeInBytes];
	
			// build encode init string.
			String initString = "-lc -mono -ff raw -rate " + bitRate + " -of "
					+ outputWbplusFile;
	
			int ret = -1;
			if ((ret = WBPlusLib.openWbplusEncoder(initString, 1, sampleRate, 16)) == 0) {
				synchronized (this) {
					setWorkState(STATE_RECORDING);
					setLastError(ret);
					this.notifyAll();
				}
				try {
					SpeechLevelGenerator generator = new SpeechLevelGenerator();
					audioRecord.startRecording();
					int recordByteCounter = 0;
					recordDuration = 0;
					int db = 0;
					while (isWorking()) {
	
						int bufferReadResult = audioRecord.read(buffer, 0, bufferSizeInBytes);
						if (bufferReadResult > 0) {
							if (stateHandler != null) {
								db = generator.update(buffer, 0, bufferReadResult);
								Message msg = new Message();
								msg.what = MSG_RECORD_DB_LEVEL_CHANGE;
								msg.arg1 = db;
								stateHandler.sendMessage(msg);
							}
							recordByteCounter += bufferReadResult;
							WBPlusLib.encodeWbplus(buffer, bufferReadResult);		// send to compress engin
							wavFile.write(buffer, 0, bufferReadResult);		// write original PCM to a wav file.
						}
						// Duration in seconds, as bytes divided by bytes per second for 16-bit
						// mono; at 44100 Hz, 88200 bytes is 1.0 s.
						recordDuration = recordByteCounter * 1.0f / (sampleRate * 16 / 8);
						if (recordDuration * 1000 > MAXIMUM_RECORD_TIME) {
							break;
						}
					}
					long curFilePoint = wavFile.getFilePointer();
					// Rewrites the header with the real sizes: the data chunk is the file length
					// minus the 44-byte header, and the RIFF size is the file length minus 8.
					WBPlusLib.writeWaveFileHeader(wavFile, curFilePoint - 44,
							curFilePoint - 8, sampleRate, 1, sampleRate * 16 / 8);
				} finally {
					// Always releases the microphone, the wav file and the encoder, even when a
					// read or write throws.
					audioRecord.stop();
					audioRecord.release();
					wavFile.close();
					WBPlusLib.closeWbplusEncoder();
				}
				setWorkState(STATE_NONE);
				if (stateHandler != null) {
					Message msg = new Message();
					msg.what = MSG_RECORD_FINISHED;
					msg.obj = outputWbplusFile;
					stateHandler.sendMessage(msg);
				}
			} else {
				// if error occur, its error code in ret is minus value(<0).
				synchronized (this) {
					setLastError(ret);
					this.notifyAll();
				}
				audioRecord.release();
				wavFile.close();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			synchronized (this) {
				setLastError(-1000000);
				this.notifyAll();
			}
		}
		
	}

	/**
	 * private work method
	 */

	private int getLastError() {
		return this.lastError;
	}
	
	private void setLastError(int lastError) {
		this.lastError = lastError;
	}

	/**
	 * Synchronized so the worker's loop check sees a state change made on the caller's thread.
	 */
	private synchronized int getWorkState() {
		return this.state;
	}
	
	private synchronized boolean isWorking() {
			return this.state != STATE_NONE;
	}

	private synchronized void setWorkState(int state) {
	   this.state = state;
	}

	/**
	 * Clearing the state first makes the worker's isWorking loop exit; join then waits for it to
	 * release audio and close the codec. Calling this from the worker thread itself would block
	 * forever.
	 */
	private void stopWorking() {
		setWorkState(STATE_NONE);
		if (workingThread != null) {
			try {
				workingThread.join();
			} catch (InterruptedException e1) {
			}
			workingThread = null;
		}
		// Reset after the join so an error left by the finished worker cannot leak into the next
		// play or record.
		setLastError(0);
	}

    private int getSuggestRecordSampleRate() {
    	// The first rate in descending order for which the platform reports a positive minimum
    	// buffer is used; 8000 is the fallback.
    	int sample[] = {44100, 32000, 22050, 16000, 11025};
    	for (int i = 0; i < sample.length; i++) {
    		int minBufferSize = AudioTrack.getMinBufferSize(sample[i], AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
    		if (minBufferSize > 0) {
	            return sample[i];
    		}
		}
    	
		return 8000;
    }

    private boolean is8KSampleRateSupport() {
		int minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		return minBufferSize > 0;
    }

    private int getSuggestPlayBackSampleRate() {
    	int sample[] = {44100, 32000, 22050, 16000, 11025};
    	for (int i = 0; i < sample.length; i++) {
    		int minBufferSize = AudioTrack.getMinBufferSize(sample[i], AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
    		if (minBufferSize > 0) {
	            return sample[i];
    		}
		}
    	
		return 8000;
    }

    /**
     * Writes a 44-byte little-endian PCM RIFF header at offset 0. The length and rate fields keep
     * only their low 32 bits.
     */
    public static void writeWaveFileHeader(RandomAccessFile file, long waveDataLen, long riffDataLen, long sampleRate,
    									   int channel, long byteRate) throws IOException
    {
        byte [] header = new byte[44];
        header[0] = 'R';  // RIFF/WAVE header
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // Little-endian byte order: 36 becomes 0x24, 0, 0, 0.
        header[4] = (byte) (riffDataLen & 0xff);
        header[5] = (byte) ((riffDataLen >> 8) & 0xff);
        header[6] = (byte) ((riffDataLen >> 16) & 0xff);
        header[7] = (byte) ((riffDataLen >> 24) & 0xff);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';  // 'fmt ' chunk
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16;  // 4 bytes: size of 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;   // format = 1
        header[21] = 0;
        header[22] = (byte) channel;
        header[23] = 0;
        header[24] = (byte) (sampleRate & 0xff);
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        header[32] = (byte) (channel * 16 / 8); // block align
        header[33] = 0;
        header[34] = 16;  // bits per sample
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (waveDataLen & 0xff);
        header[41] = (byte) ((waveDataLen >> 8) & 0xff);
        header[42] = (byte) ((waveDataLen >> 16) & 0xff);
        header[43] = (byte) ((waveDataLen >> 24) & 0xff);
        // Seeks to the start so the header can be rewritten after data has been appended; the file
        // pointer is then left at 44.
        file.seek(0);
        file.write(header, 0, 44);
    }

}
