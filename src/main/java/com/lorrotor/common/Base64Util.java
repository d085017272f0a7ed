/*
 * Converts between bytes and Base64 text using the standard 64-character alphabet, with '=' for
 * padding. A static table maps each char code from 0 to 255 to its 6-bit value, or to -1. decode
 * uses that table to skip any character that is not a Base64 digit, including '=' padding, line
 * breaks and chars above 255. encode indexes the alphabet directly.
 */
package com.lorrotor.common;

public class Base64Util {
	private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
	/**
	 * Reverse lookup indexed by char code, where -1 marks characters that decode ignores; '='
	 * stays at -1, so padding is skipped, not decoded.
	 */
	private static byte[] codes = new byte[256];

	static {
		for ( int i=0; i<256; i++ )
		{
			codes[i] = -1;
		}
		for ( int i = 'A'; i <= 'Z'; i++ )
		{
			codes[i] = (byte)(i - 'A');
		}
		for ( int i ='a'; i<= 'z'; i++ )
		{
			codes[i] = (byte)(26 + i - 'a');
		}
		for ( int i ='0'; i<= '9'; i++ )
		{
			codes[i] = (byte)(52 + i - '0');
		}
		codes['+'] = 62;
		codes['/'] = 63;
	}

	public static byte[] decode(String data) {
		int len = data.length();
		for(int i=0; i<data.length(); i++)
		{
			if(data.charAt(i) > 255)
			{
				--len;
			}
			else if(codes[data.charAt(i)] < 0)
			{
				--len;
			}
		}
	    // Every 4 digits yield 3 bytes, a leftover 3 digits yield 2 bytes and a leftover 2 yield
	    // 1; e.g. 7 digits give 3 + 2 = 5 bytes.
	    int size = len/4*3;
	    if (len%4 == 3) size += 2;
	    if (len%4 == 2) size += 1;

	    byte[] bytes = new byte[size];
	    int shift = 0;
	    int accum = 0;
	    int index = 0;
        for(int i=0; i<data.length(); i++)
        {
			int value = 0;
			if(data.charAt(i) > 255)
			{
				value = -1;
			}
			else
			{
				value = codes[ data.charAt(i) ];
			}
			if ( value >= 0 )
			{
				// Digits accumulate 6 bits at a time, and once 8 or more are pending the 8 bits
				// above the remaining shift form the next byte, so 4 digits (24 bits) emit exactly
				// 3 bytes.
				accum <<= 6;
				shift += 6;
				accum |= value;
				if ( shift >= 8 )
				{
					shift -= 8;
					bytes[index++] = (byte)((accum >> shift) & 0xff);
				}
			}
	    }

	    if (index != bytes.length)
	        return new byte[0];
	    else
	        return bytes;
	}

    public static String encode(byte[] bytes) {
        return encode(bytes, bytes.length);
    }

    /**
     * Encodes the first len bytes of the array, so len must not exceed bytes.length.
     */
    public static String encode(byte[] bytes, int len) {
        // 3 bytes encode to 4 chars. Output is always a multiple of 4 characters.
        char[] chars = new char[((len + 2) / 3) * 4];

        int i = 0;
        for (int charIndex = 0; i < len; charIndex += 4) {
            // First byte of 3
            boolean hasSecond = false;
            boolean hasThird = false;
            // Packs up to three bytes into a 24-bit value; e.g. a single byte 0x4D becomes
            // 0x4D0000 after the second shift, with zeros where bytes are missing.
            int val = (bytes[i] & 0xff) << 8;
            i++;

            if (i < len) {
                hasSecond = true;
                val |= (bytes[i] & 0xff);
                i++;
            }

            val <<= 8;

            if (i < len) {
                hasThird = true;
                val |= (bytes[i] & 0xff);
                i++;
            }

            // Index 0x40 is '=' in the alphabet, so an absent second or third byte becomes
            // padding; a lone input byte therefore encodes to two digits followed by '=='.
            chars[charIndex + 3] = alphabet[hasThird ? val & 0x3f : 0x40];
            val >>= 6;
            chars[charIndex + 2] = alphabet[hasSecond ? val & 0x3f : 0x40];
            val >>= 6;
            chars[charIndex + 1] = alphabet[val & 0x3f];
            val >>= 6;
            chars[charIndex + 0] = alphabet[val & 0x3f];
        }
        return new String(chars);
    }
}
