/*
 * Runs the chat plugin's background network and audio work: image and voice downloads into local
 * caches, photo and voice uploads keyed by a content hash, speech-to-text and text translation.
 * Each public operation starts a NetworkAsyncTask that does the file and HTTP work on a pooled
 * worker thread, then reports to the caller's callback from onProgressUpdate and onPostExecute.
 * The download maps and imageCache are touched only by the starting method and those two hooks,
 * never from doInBackground. Dictation tries Google first and falls back to Nuance when no
 * transcript comes back; each path first resamples the WAV input and then encodes it, to 16 kHz
 * FLAC or 8 kHz AMR.
 */
package com.lorrotor.androidplugin.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AmrInputStream;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.lorrotor.androidplugin.UnityApplication;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.common.Base64Util;
import com.lorrotor.flac.FlacConverter;
import com.lorrotor.wbplus.WBPlusLib;

import content.proto.nano.GoogleStreamingApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import vavi.sound.pcm.resampling.ssrc.SSRC;

public class HttpTask {
	private static final String LOGTAG = "HttpTask";
	
	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	private static HttpTask instance;

	/**
	 * Merging of duplicate downloads and the bitmap cache work only across calls made on this one
	 * shared instance.
	 */
	public static HttpTask getInstance() {
		if (instance == null) {
			instance = new HttpTask();
		}

		return instance;
	}

	public interface DownloadVoiceCallback {
		public void onVoiceDownloadProgress(String url, float progress);
		public void onVoiceDownloaded(String url, String filePath);
	}
	
	public interface DictationVoiceCallback {
		public void onDictationFinish(String result);
	}

	public interface UploadPhotoCallback {
		public void onPhotoUploadProgress(float progress);

		public void onPhotoUploaded(String hashId);
	}


	public interface UploadVoiceCallback {
		public void onVoiceUploadProgress(float progress);

		public void onVoiceUploaded(String hashId);
	}

	public interface DownloadImageCallback {
		public void onImageDownloadProgress(String url, float progress);

		public void onImageDownloaded(String url, Bitmap image);
	}

	public interface TranslateCallback {
		public void onTranslateFinish(String result, String transliteration, String language);
	}

	public interface TimeoutCallback {
		public void onTimeout();
	}

	/**
	 * Maps a voice URL to the one callback waiting for it. A repeat request for the same URL
	 * replaces the callback instead of adding one, so only the latest caller is told.
	 */
	private HashMap<String, DownloadVoiceCallback> downloadingVoiceFile = new HashMap<String, DownloadVoiceCallback>();
	/**
	 * Maps an image URL to every callback waiting for it. The entry exists only while a download
	 * task runs, and onPostExecute removes it.
	 */
	private HashMap<String, ArrayList<DownloadImageCallback>> downloadingImageFile = new HashMap<String, ArrayList<DownloadImageCallback>>();
	/**
	 * Finished bitmaps are held weakly so the garbage collector can reclaim them. A cleared
	 * reference is removed on the next lookup of that URL.
	 */
	private HashMap<String, WeakReference<Bitmap>> imageCache = new HashMap<String, WeakReference<Bitmap>>();

	/**
	 * Read buffer for hashing, 25600 bytes.
	 */
	private static final int SLICE_SIZE = 1024 * 25;
	/**
	 * Prefix of the id returned when hashing fails. The decimal user id is appended to it as is,
	 * not in hex.
	 */
	private static final String FAKE_HASH_ID = "aBcDeFgHiGkLmN";

	/**
	 * Parses the decimal id as a signed long and prints it as 16 upper-case, zero-padded hex
	 * digits, e.g. "255" gives "00000000000000FF" and "-1" gives "FFFFFFFFFFFFFFFF". Non-numeric
	 * input throws NumberFormatException.
	 */
	private static String userIdToHex64(String userId) {
		long id = Long.parseLong(userId);
		return String.format("%016X", id);
	}

	/**
	 * With an MD5 hex digest this yields 32 + 16 = 48 characters.
	 */
	private static String concatHashIdAndUserId(String hashId, String userId) {
		return hashId + userIdToHex64(userId);
	}
	
	/**
	 * Reads the 44-byte canonical header and returns 0 when the file cannot be opened or read.
	 * Masking each byte with 0xff stops sign extension; e.g. bytes 0x80 0x3E 0x00 0x00 at offsets
	 * 24 to 27 give 0x3E80 = 16000.
	 */
	private int getSampleRateFromWavHeader(String wavFile) {
		FileInputStream input = null;
		
		try {
			input = new FileInputStream(wavFile);
			byte[] wave = new byte[44];
			input.read(wave);
			
			// sample rate is a little-endian int at offset 24 of the WAV header
			return wave[24] & 0xff | (wave[25] & 0xff) << 8 | (wave[26] & 0xff) << 16 | (wave[27] & 0xff) << 24;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (input != null) {
					input.close();
				}
			}
			catch(IOException e) {
				
			}
		}
		
		return 0;
	}

	/**
	 * Hashes the file contents followed by the UTF-8 user id, so the same file uploaded by two
	 * users gets two different ids. Any exception, including a non-numeric userId thrown from the
	 * concatenation, leads to the fallback id below.
	 */
	private static String hashWholeFile(File file, String userId) {
		byte[] buff = new byte[SLICE_SIZE];

		FileInputStream input = null;
		MessageDigest digest = null;

		try {
			digest = MessageDigest.getInstance("MD5");
			input = new FileInputStream(file);

			while (true) {
				int read = input.read(buff);

				// read returns -1 at end of file, which ends the loop.
				if (read <= 0) {
					break;
				} else {
					digest.update(buff, 0, read);
				}
			}

			digest.update(userId.getBytes("utf-8"));
			buff = digest.digest(); // Let's reuse the buffer

			StringBuffer hexDigest = new StringBuffer();

			for (int i = 0; i < buff.length; ++i) {
				// Each digest byte becomes two lower-case hex digits, high nibble first, e.g. 0xA7
				// gives "a7".
				hexDigest.append(Character.forDigit((buff[i] & 0xF0) >> 4, 16));
				hexDigest.append(Character.forDigit((buff[i] & 0x0F), 16));
			}

			return concatHashIdAndUserId(hexDigest.toString(), userId);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (input != null) {
					input.close();
				}

			} catch (IOException e) {

			}
		}

		return FAKE_HASH_ID + userId;
	}

	/**
	 * Produces an AMR-NB file from a WAV. Any rate other than 8000 Hz is first resampled into
	 * input + ".8k", and the original is deleted. Then AmrInputStream encodes the 8 kHz file,
	 * which is deleted in the finally block. In both branches the input WAV is gone after the
	 * call, so callers must not reuse it.
	 */
	public void convertWaveToAmr(String input, String output) {
		String wav8k = input;
		
		int freq = getSampleRateFromWavHeader(input);
		
		// A rate of 0 from an unreadable header also takes the resampling branch.
		if (freq != 8000)
		{
			wav8k = input + ".8k";
			FileOutputStream out = null;
			FileInputStream in = null;
			
			try {
				out = new FileOutputStream(wav8k);
				in = new FileInputStream(input);
				
				// Drops the source header and writes 44 placeholder zero bytes, so the resampled
				// PCM that SSRC streams from freq to 8000 Hz starts at the usual data offset. The
				// real header is written once the length is known.
				in.skip(44);
				out.write(new byte[44]);
				
				// Create new SSRC class
	            new SSRC(
	                in,
	                out,
	                freq,
	                8000,
	                2,
	                2,
	                1,
	                Integer.MAX_VALUE,
	                0,
	                0,
	                true
	            );
			}
			catch(Exception e) {
				Log.e("tttt", "", e);
			}
			finally {
				try {
					if (out != null) {
						out.close();
					}
					if (in != null) {
						in.close();
					}
				}
				catch(IOException ex) {
					
				}
			}
			
			RandomAccessFile wavFile = null;
			try {
				wavFile = new RandomAccessFile(wav8k, "rw");
				// The header sizes come from the finished file: data size is length − 44 and RIFF
				// size is length − 8. For a 16044-byte file that gives 16000 and 16036. The rate
				// 8000, 1 and 8000 * 4 are passed as given.
				WBPlusLib.writeWaveFileHeader(wavFile, wavFile.length() - 44, wavFile.length() - 8, 8000, 1, 8000 * 4);
			} catch (Exception e) {
				Log.e("tttt", "", e);
			}
			finally {
				if (wavFile != null) {
					try {
						wavFile.close();
					} catch (IOException e) {
					}
				}
			}
			
			(new File(input)).delete();
		}
		
		final File wave = new File(wav8k);
		final File amr = new File(output);

		FileInputStream fis = null;
		AmrInputStream ais = null;
		FileOutputStream outputFile = null;
		
		try {
			fis = new FileInputStream(wave);
			ais = new AmrInputStream(fis);
			outputFile = new FileOutputStream(amr);
			
			// Writes the "#!AMR\n" file magic by hand, since the frames read from AmrInputStream
			// are copied straight after it.
			outputFile.write('#');
			outputFile.write('!');
			outputFile.write('A');
			outputFile.write('M');
			outputFile.write('R');
			outputFile.write('\n');
			
			byte[] buffer = new byte[1024];
			
			// Copies encoded frames until read returns 0 or -1.
			while (true) {
				int bytesRead = ais.read(buffer);
				
				if (bytesRead <= 0) {
					break;
				} else {
					outputFile.write(buffer, 0, bytesRead);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputFile != null) {
					outputFile.close();
				}
				if (ais != null) {
					ais.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Removes the 8 kHz intermediate, which is the caller's own input file when no
			// resampling was needed.
			wave.delete();
		}
	}
	
	/**
	 * Same resampling as convertWaveToAmr but to 16000 Hz, followed by FlacConverter. Unlike the
	 * AMR path, the caller's input is kept; only the ".16k" temporary is deleted. A file already
	 * at 16 kHz is converted in place with nothing deleted.
	 */
	public void convertWaveToFlac(String input, String output) {
		String wav16k = input;
		int freq = getSampleRateFromWavHeader(input);
		
		boolean needDeleteInputPCM = false; 
		
		if (freq != 16000)
		{
			wav16k = input + ".16k";
			FileOutputStream out = null;
			FileInputStream in = null;
			
			try {
				out = new FileOutputStream(wav16k);
				
				in = new FileInputStream(input);
				in.skip(44);
				// Placeholder header bytes, filled in after SSRC finishes, as in convertWaveToAmr.
				out.write(new byte[44]);
				
				// Create new SSRC class
	            new SSRC(
	                in,
	                out,
	                freq,
	                16000,
	                2,
	                2,
	                1,
	                Integer.MAX_VALUE,
	                0,
	                0,
	                true
	            );
			}
			catch(Exception e) {
				Log.e("tttt", "", e);
			}
			finally {
				try {
					if (out != null) {
						out.close();
					}
					if (in != null) {
						in.close();
					}
				}
				catch(IOException ex) {
					
				}
			}
			
			RandomAccessFile wavFile = null;
			try {
				wavFile = new RandomAccessFile(wav16k, "rw");
				// Data size length − 44 and RIFF size length − 8, with 16000 Hz, 1 and 16000 * 4
				// passed as given.
				WBPlusLib.writeWaveFileHeader(wavFile, wavFile.length() - 44, wavFile.length() - 8, 16000, 1, 16000 * 4);
			} catch (Exception e) {
				Log.e("tttt", "", e);
			}
			finally {
				if (wavFile != null) {
					try {
						wavFile.close();
					} catch (IOException e) {
					}
				}
			}
			
			// Marks the temporary so it is removed after FlacConverter.convert has read it.
			needDeleteInputPCM = true;
		}
		
		FlacConverter.convert(wav16k, output);
		
		if (needDeleteInputPCM) {
			(new File(wav16k)).delete();
		}
	}

	/**
	 * doInBackground returns null when Google STT is disabled or on any failure, and onPostExecute
	 * then hands the same WAV and callback to dictationVoiceFileByNuance. The WAV is deleted only
	 * after a transcript is parsed, because the Nuance fallback still needs it. The temporary FLAC
	 * is deleted in every case by the finally block.
	 */
	public void dictationVoiceFileByGoogle(final String wavFile, final DictationVoiceCallback callback) {
		new NetworkAsyncTask<Void, Void, String>() {
			protected String doInBackground(Void[] params) {
				if(!UnityChatPlugin.enableGoogleSTT)
				{
					return null;
				}
				
				FileInputStream input = null;
				InputStream netStream = null;
				File flac = null;
				String result = null;

				try {
					String flacPath = wavFile + ".flac";
					convertWaveToFlac(wavFile, flacPath);
					
					flac = new File(flacPath);
					input = new FileInputStream(flac);
					
					String userLang = UnityChatPlugin.getUserLanguageForGoogleSTT();
					
					// 64-bit value from a time-seeded Random, sent as 16 hex digits in the "pair"
					// parameter.
					long key = new Random(System.currentTimeMillis()).nextLong();
					String hexkey = String.format("%016X", key);
					
					
					Http.HttpBuilder builder;
					// With isCN set, the request goes to another host with the same path;
					// otherwise it goes to the Google endpoint.
					if (UnityChatPlugin.isCN)
					{
						builder = new Http.HttpBuilder("https://voice-proxy.example/speech-api/full-duplex/v1/up");
					}
					else
					{
						builder = new Http.HttpBuilder("https://www.google.com/speech-api/full-duplex/v1/up");
					}
					
					// The key is stored Base64-encoded and is decoded here with the platform
					// default charset.
					String googleKey = new String(Base64Util.decode(UnityChatPlugin.GoogleApiKey));
					
					builder.queryString("pair", hexkey,
							"output", "pb", // protobuf response
							"lang", userLang,
							"xhw", "Apple Inc. MacBookPro11,3|&continuous&interim", // hardware description
							"maxAlternatives", "1", // single alternative
							"pFilter", "2", // swear filtering
							"app", "chromium",
							"key", googleKey); // google API key

					builder.header("Referer", "http://translate.google.com/");
					builder.header("Content-type", "audio/x-flac; rate=16000");
					builder.header("User-Agent", "User-Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47.0.2526.106 Safari/537.36");
					
					builder.inputStreamBody(input);

					netStream = builder.postStream();

					byte[] buffer = new byte[1024];
					int read = 0;

					ByteArrayOutputStream bytes = new ByteArrayOutputStream();

					int len = 0;

					// Buffers the whole response; len counts its bytes.
					while ((read = netStream.read(buffer)) != -1) {
						bytes.write(buffer, 0, read);
						len += read;
					}
					// A response of 8 bytes or fewer leaves result null, which triggers the Nuance
					// fallback.
					if (len > 8) {
						// the protobuf message follows the first 8 bytes of the response
						byte[] body = new byte[len - 8];

						ByteBuffer buff = ByteBuffer.wrap(bytes.toByteArray());
						buff.position(8);

						buff.get(body);

						GoogleStreamingApi.SpeechRecognitionEvent resultProto = GoogleStreamingApi.SpeechRecognitionEvent.parseFrom(body);

						// An event with no result or no alternative throws an index exception,
						// which the catch turns into null and so into the fallback.
						result = resultProto.result[0].alternative[0].transcript;
						(new File(wavFile)).delete();
					}
				} catch (Exception e) {
					Log.e(LOGTAG, "", e);
				}
				finally  {
					try {
						if (input != null)
						{
							input.close();
						}
						if (flac != null){
							flac.delete();
						}
						if (netStream != null) {
							netStream.close();
						}
					} catch (Exception e) {  }
					
				}

				return result;
			}

			// A null result means the caller hears back through Nuance's onPostExecute instead of
			// here.
			protected void onPostExecute(String result) {
				if (result == null) {
					dictationVoiceFileByNuance(wavFile, callback);
				} else if (callback != null) {
					callback.onDictationFinish(result);
				}
			};
		}.execute();
	}

	/**
	 * Never returns null: "" comes back when Nuance STT is disabled, when the reply is empty or on
	 * any exception, so the callback always gets a string. convertWaveToAmr deletes the WAV, and
	 * the AMR file is deleted only on the success path.
	 */
	public void dictationVoiceFileByNuance(final String wavFile, final DictationVoiceCallback callback) {
		new NetworkAsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				if(!UnityChatPlugin.enableNuanceSTT)
				{
					return "";
				}
				
				String result = "";
				try {
					String amrPath = wavFile + ".amr";
					convertWaveToAmr(wavFile, amrPath);
					
					File amr = new File(amrPath);
					
					String userLang = UnityChatPlugin.getUserLanguageForNuance();
					
					Http.HttpBuilder builder = new Http.HttpBuilder();
					
					String appId = new String(Base64Util.decode(UnityChatPlugin.NuanceAppId));
					String appKey = new String(Base64Util.decode(UnityChatPlugin.NuanceAppKey));
					
					builder.url("https://dictation.nuancemobility.net/NMDPAsrCmdServlet/dictation")
						.appendQueryString("appId", appId, "appKey", appKey, "id", "" + UnityChatPlugin.myself.UserId);
					builder.header("Content-Type", "audio/amr")
						.header("Accept-Language", userLang)
						.header("Accept", "text/plain")
						.header("Accept-Topic", "Dictation");
						
					builder.inputStreamBody(new FileInputStream(amr));
					String text = builder.post();
					
					// Only the first line of the plain-text reply is kept; an empty reply leaves
					// "".
					if (text.length() > 0)
					{
						String[] lines = text.split("\n");
						result = lines[0];
					}
					
					amr.delete();
					
				} catch (Exception e) {
					Log.e(LOGTAG, "", e);
				}
				return result;
			}

			protected void onPostExecute(String result) {
				if (callback != null) {
					callback.onDictationFinish(result);
				}
			};
		}.execute();

	}

	/**
	 * Handles three cases in order. If a download of the URL is running, the callback joins its
	 * list unless already present. If a live bitmap is cached, the callback runs at once on the
	 * calling thread. Otherwise a new list is registered and a task starts. Each URL therefore has
	 * at most one running task, no matter how many callers ask for it.
	 */
	public void downloadImage(final String url,
			DownloadImageCallback callback) {
		
		if (downloadingImageFile.containsKey(url)) {
			ArrayList<DownloadImageCallback> callbackSet = downloadingImageFile
					.get(url);
			
			if (callbackSet.contains(callback) == false)
			{
				callbackSet.add(callback);
			}

			return;
		}
		
		if (imageCache.containsKey(url)) {
			WeakReference<Bitmap> imageRef = imageCache.get(url);
			Bitmap image = imageRef.get();
			
			if (image != null) {
				callback.onImageDownloaded(url, image);
				
				return;
			} else {
				imageCache.remove(url);
			}
		}
		
		ArrayList<DownloadImageCallback> callbackSet = new ArrayList<HttpTask.DownloadImageCallback>();
		callbackSet.add(callback);
		downloadingImageFile.put(url, callbackSet);

		new NetworkAsyncTask<Void, Float, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				// A URL not starting with "http", in any case, is taken as a local file path. Such
				// files are decoded but never downloaded, so a missing or undecodable one gives
				// null.
				boolean isExtraPhoto = !url.toLowerCase().startsWith("http");
				
				File image_file;
				if (isExtraPhoto) {
					image_file = new File(url);
				} else {
					// Remote images are cached on disk under the MD5 of the URL inside the image
					// cache folder.
					String file_name = MD5.compute(url);
					String image_cache_path = UnityApplication.getImageCachePath();
					image_file = new File(image_cache_path, file_name);
				}

				// A cached file that fails to decode is deleted so the code below downloads it
				// again.
				if (image_file.exists()) {
	                BitmapFactory.Options decodeOptions = new BitmapFactory.Options(); 
	                Bitmap img = BitmapFactory.decodeFile(image_file.getAbsolutePath(), decodeOptions);
					
					if (img != null) {
						return img;
					} else {
						image_file.delete();
					}
				}
				
				if (isExtraPhoto) {
					return null;
				}
				
				int totalLength = 0;
				int bytesRead = 0;
				FileOutputStream outputFile = null;
				InputStream in = null;

				try {
					if (image_file.exists()) {
						image_file.delete();
					}

					image_file.createNewFile();
					
					Http.HttpResult httpResult = (new Http.HttpBuilder(url)).getStreamExt();
					in = httpResult.data;
					// Progress is bytes read over Content-Length, e.g. 512 of 2048 bytes gives
					// 0.25.
					totalLength = Integer.parseInt(httpResult.header.get("content-length").get(0));
					
					outputFile = new FileOutputStream(image_file);
					
					byte[] buffer = new byte[1024];
					int length = 0;

					while ( (length = in.read(buffer)) > 0 ) {
						outputFile.write(buffer, 0, length);
						bytesRead += length;

						publishProgress(1.0f * bytesRead / totalLength);
					}

		            BitmapFactory.Options decodeOptions = new BitmapFactory.Options(); 
		            Bitmap img = BitmapFactory.decodeFile(image_file.getAbsolutePath(), decodeOptions);
					
					if (img != null) {
						return img;
					} else {
						// A downloaded file that is not a valid bitmap is removed so it is not
						// served from the cache next time.
						image_file.delete();
					}
				} catch (Throwable e) {
					Log.e(LOGTAG, "", e);
					image_file.delete();
				} finally {
					try {
						if (in != null) {
							in.close();
						}
						if (outputFile != null) {
							outputFile.close();
						}
					} catch (IOException e) {
						Log.e(LOGTAG, "", e);
					}
				}

				return null;
			}

			// Reports to every callback in the list, including those added after the task started.
			protected void onProgressUpdate(Float... values) {
				float progress = values[0];

				ArrayList<DownloadImageCallback> callbackSet = downloadingImageFile
						.get(url);

				for (DownloadImageCallback callback : callbackSet) {
					if (callback != null)
						callback.onImageDownloadProgress(url, progress);
				}
			};

			@Override
			protected void onPostExecute(Bitmap img) {
				// Removing the entry first lets a later request for this URL start a fresh task.
				// When the download fails, the waiting callbacks are dropped without being called.
				ArrayList<DownloadImageCallback> callbackSet = downloadingImageFile
						.remove(url);

				if (img != null) {
					WeakReference<Bitmap> imgref = new WeakReference<Bitmap>(img);
					imageCache.put(url, imgref);
					
					for (DownloadImageCallback callback : callbackSet) {
						if (callback != null) {
							callback.onImageDownloaded(url, img);
						}
					}
				}
			}

		}.execute();

	}

	public void downloadVoiceFile(final String surl,
			DownloadVoiceCallback callback) {
		if (downloadingVoiceFile.containsKey(surl)) {
			// A repeat request only swaps in the new callback; the running task reports to
			// whichever callback is stored when it fires.
			downloadingVoiceFile.put(surl, callback);
			return;
		}

		final String cachePath = UnityApplication.getVoiceCachePath();
		int spos = surl.lastIndexOf("/");
		int epos = surl.lastIndexOf(".");

		String file_name = surl.substring(spos + 1);
		final String hashId = surl.substring(spos + 1, epos);
		final String filePath = cachePath + file_name;

		// any cached file starting with the hash id counts as already downloaded
		final File cacheFolder = new File(cachePath);
		File[] files = cacheFolder.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.startsWith(hashId);
			}
		});

		// A cache hit reports the first matching file on the calling thread without starting a
		// task.
		if (files != null && files.length > 0) {
			if (callback != null)
				callback.onVoiceDownloaded(surl, files[0].getAbsolutePath());
			return;
		}

		downloadingVoiceFile.put(surl, callback);

		new NetworkAsyncTask<Void, Float, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				File file = new File(filePath);

				int totalLength = 0;
				int bytesRead = 0;
				FileOutputStream outputFile = null;
				InputStream in = null;

				try {
					if (file.exists()) {
						file.delete();
					}

					file.createNewFile();

					Http.HttpResult httpResult = (new Http.HttpBuilder(surl)).getStreamExt();
					in = httpResult.data;
					// The progress fraction is bytes read over Content-Length, as in
					// downloadImage.
					totalLength = Integer.parseInt(httpResult.header.get("content-length").get(0));
					
					outputFile = new FileOutputStream(file);
					
					byte[] buffer = new byte[1024];
					int length = 0;

					while ( (length = in.read(buffer)) > 0 ) {
						outputFile.write(buffer, 0, length);
						bytesRead += length;

						publishProgress(1.0f * bytesRead / totalLength);
					}
				} catch (Exception e) {
					Log.e(LOGTAG, "", e);
					// A failed download deletes the partial file, and onPostExecute uses the
					// file's existence to decide success.
					file.delete();
				} finally {
					try {
						if (in != null) {
							in.close();
						}
						if (outputFile != null)
							outputFile.close();
					} catch (IOException e) {
						Log.e(LOGTAG, "", e);
					}
				}

				return null;
			}

			protected void onProgressUpdate(Float... values) {
				float progress = values[0];

				DownloadVoiceCallback callback = downloadingVoiceFile
						.get(surl);

				if (callback != null)
					callback.onVoiceDownloadProgress(surl, progress);
			};

			@Override
			protected void onPostExecute(Void result) {
				DownloadVoiceCallback callback = downloadingVoiceFile
						.remove(surl);

				// The callback runs only when the file is still present after the task.
				if (callback != null && new File(filePath).exists()) {
					callback.onVoiceDownloaded(surl, filePath);
				}
			}

		}.execute();

	}

	/**
	 * Sleeps on a pool thread and then calls onTimeout on the main thread. There is no way to
	 * cancel it, and an interrupt ends the sleep early and still fires the callback.
	 */
	public void startTimeoutTask(final int millis,
			final TimeoutCallback callback) {
		new NetworkAsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... args) {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
				}
				return null;
			}

			protected void onPostExecute(Void result) {
				if (callback != null)
					callback.onTimeout();
			};

		}.execute();

	}

	/**
	 * Sends the text and target language with a Bearer token and pulls the translation out of the
	 * XML reply. The regex keeps what lies between the first "\">" and "</string>", e.g. <string
	 * xmlns="x">Hola</string> gives "Hola". It returns "" when disabled, on no match or on any
	 * error, and the transliteration passed on is always "".
	 */
	public void translateTextByBing(final String language, final String text,
			final TranslateCallback callback) {
		new NetworkAsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				if(!UnityChatPlugin.enableBingTranslate)
				{
					return "";
				}
				
				try {
					String token = "Bearer " + UnityChatPlugin.BingToken;

					Http.HttpBuilder builder = new Http.HttpBuilder();

					builder.url("https://api.microsofttranslator.com/v2/Http.svc/Translate");

					builder.queryString("text", text, "to",
							language);

					builder.header("Authorization", token);

					String xml = builder.get();

					Pattern pattern = Pattern.compile("(?<=\">).*(?=</string>)");
					Matcher matcher = pattern.matcher(xml);

					if (matcher.find()) {
						return matcher.group(0);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				return "";
			}

			@Override
			protected void onPostExecute(String result) {
				if (callback != null) {
					callback.onTranslateFinish(result, "", language);
				}
			}

		}.execute();
	}

	/**
	 * A messageId of 0 skips the per-message cache both on lookup and on store. The first request
	 * asks TransHttpHost for a URL and a regex. The second request fetches that URL and reads a
	 * nested JSON array: each element at index 0 holds a sentence piece at its own index 0, and
	 * index 2 holds the transliteration. When that yields nothing, the server-supplied regex is
	 * applied to the raw reply.
	 */
	public void translateTextByGoogle(final long messageId, final String language, final String text,
			final TranslateCallback callback) {
		new NetworkAsyncTask<Void, Void, Pair<String, String>>() {

			@Override
			protected Pair<String, String> doInBackground(Void... params) {
				if(!UnityChatPlugin.enableGoogleTranslate)
				{
					return null;
				}
				
				if (messageId != 0)
				{
					Pair<String, String> item = UnityApplication.application.translateCache.getTranslateText(messageId, language);
					
					if (item != null)
					{
						return item;
					}
				}
				
				try {
					Http.HttpBuilder builder = new Http.HttpBuilder(UnityChatPlugin.TransHttpHost);

					builder.queryString("r", "chat/translate");

					String isCn = UnityChatPlugin.isCN ? "1" : "0";
					builder.formBody("hashid", "aaaaa",
							"tl", language,
							"is_cn", isCn,
							"q", text);

					String result = builder.post();

					JSONObject json = new JSONObject(result);

					boolean success = json.getBoolean("valid") && json.getInt("result") == 1;

					if (success) {
						String url = json.getString("url");
						String regex = json.getString("regex");

						builder = new Http.HttpBuilder(url);
						builder.header("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2403.130 Safari/537.36");
						result = builder.get();

						String transliteration = "";
						String translation = "";

						try {
							JSONArray root = new JSONArray(result);
							// This is read before the sentence loop, so if index 2 is missing the
							// exception skips the loop too and leaves the translation empty for
							// the regex fallback.
							transliteration = root.getString(2);
							JSONArray subSentences = root.getJSONArray(0);
							for (int i = 0; i < subSentences.length(); ++i) {
								JSONArray subSentence = subSentences
										.getJSONArray(i);
								String subString = subSentence.getString(0);

								// Pieces that are JSON null are skipped so they add nothing to the
								// joined translation.
								if (!subSentence.isNull(0)) {
									translation += subString;
								}
							}
						} catch (Exception e) {
						}

						if ("".equals(translation) || translation == null) {
							Pattern pattern = Pattern.compile(regex);
							Matcher matcher = pattern.matcher(result);

							if (matcher.find()) {
								translation = matcher.group();
							}
						}
					
						// Only a successful lookup is cached, and it is stored even when the
						// translation is still empty.
						if (messageId != 0)
						{
							UnityApplication.application.translateCache.insertTranslateText(messageId, language, translation, transliteration);
						}
						
						return new Pair<String, String>(translation, transliteration);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(Pair<String, String> result) {
				if (callback != null) {
					if (result == null) {
						callback.onTranslateFinish(text, "", language);
					} else {
						if (TextUtils.isEmpty(result.first)) {
							callback.onTranslateFinish(text, result.second, language);
						} else {
							callback.onTranslateFinish(result.first, result.second, language);
						}
					}
				}
			}

		}.execute();

	}

	/**
	 * The content hash is computed before upload and sent as the server-side id, and it is also
	 * what the callback receives. Upload progress reported by the post listener on the worker
	 * thread is sent through publishProgress, so the callback gets it on the main thread. Any
	 * exception makes the result null, and then onPhotoUploaded is not called.
	 */
	public void uploadPhotoFile(final String photoFile, final UploadPhotoCallback callback) {
		new NetworkAsyncTask<Void, Float, String>() {
			@Override
			protected String doInBackground(Void[] params) {
				File file = new File(photoFile);
				String hashId = hashWholeFile(file, "" + UnityChatPlugin.myself.UserId);

				try {
					FileInputStream inputStream = new FileInputStream(file);
					Http.HttpBuilder builder = new Http.HttpBuilder();

					builder.url(UnityChatPlugin.ChatHttpHost).queryString(
							"r", "chat/Upload",
							"hashid", hashId,
							"type", "photo");

					builder.inputStreamBody(inputStream);
					builder.post(new Http.UploadProgressListener() {
						
						@Override
						public void onProgressUpdate(float progress) {
							publishProgress(progress);
						}
					});

					return hashId;
				} catch (Exception e) {
					Log.e(LOGTAG, "", e);
					return null;
				}
			}

			protected void onProgressUpdate(Float... values) {
				float progress = values[0];

				if (callback != null) {
					callback.onPhotoUploadProgress(progress);
				}
			};

			@Override
			protected void onPostExecute(String hashId) {
				if (callback != null && hashId != null) {
					callback.onPhotoUploaded(hashId);
				}
			}
		}.execute();

	}
	
	/**
	 * Same flow as uploadPhotoFile with type "voice". The hash covers the file bytes plus the user
	 * id, so a given file and user always produce the same id.
	 */
	public void uploadVoiceFile(final String amrWbFile,
			final UploadVoiceCallback callback) {
		new NetworkAsyncTask<Void, Float, String>() {

			@Override
			protected String doInBackground(Void[] params) {
				File file = new File(amrWbFile);
				String hashId = hashWholeFile(file, "" + UnityChatPlugin.myself.UserId);

				try {
					FileInputStream inputStream = new FileInputStream(file);
					Http.HttpBuilder builder = new Http.HttpBuilder();

					builder.url(UnityChatPlugin.ChatHttpHost).queryString(
							"r", "chat/Upload",
							"hashid", hashId,
							"type", "voice");

					builder.inputStreamBody(inputStream);
					builder.post(new Http.UploadProgressListener() {
						
						@Override
						public void onProgressUpdate(float progress) {
							publishProgress(progress);
						}
					});
				} catch (Exception e) {
					Log.e(LOGTAG, "", e);
					return null;
				}

				return hashId;
			}

			protected void onProgressUpdate(Float... values) {
				float progress = values[0];

				if (callback != null) {
					callback.onVoiceUploadProgress(progress);
				}
			};

			@Override
			protected void onPostExecute(String hashId) {
				if (callback != null && hashId != null) {
					callback.onVoiceUploaded(hashId);
				}
			}
		}.execute();

	}

	/**
	 * All subclasses share one pool of at least 20 threads named "NetworkEngine #n". Idle extra
	 * threads stop after 2 seconds. Under ThreadPoolExecutor rules, threads beyond 20 are created
	 * only once 128 tasks are queued, up to 128 threads. A task submitted past that is rejected,
	 * and execute() swallows the rejection, so that task never runs and its callback is never
	 * called.
	 */
	private abstract static class NetworkAsyncTask<A, B, C> extends
			AsyncTask<A, B, C> {

		private final static ThreadFactory sThreadFactory = new ThreadFactory() {
			// Counter starting at 1, shared by all threads this factory creates.
			private final AtomicInteger mCount = new AtomicInteger(1);

			public Thread newThread(Runnable r) {
				return new Thread(r, "NetworkEngine #" + mCount.getAndIncrement());
			}
		};

		private final static BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(
				128);

		public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
				20, 128, 2, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

		/**
		 * Starts the task with no parameters, on the shared pool on Honeycomb and later and on
		 * AsyncTask's default executor before that. Any exception from starting, such as running
		 * the same task twice, is swallowed and the task is returned unchanged.
		 */
		public NetworkAsyncTask<A, B, C> execute() {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					this.executeOnExecutor(THREAD_POOL_EXECUTOR, (A[]) null);
				} else {
					super.execute((A[]) null);
				}
			} catch (Exception e) {
			}
			return this;
		}
	}

}
