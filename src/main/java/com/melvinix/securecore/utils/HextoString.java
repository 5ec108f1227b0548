/*
 * Hex encoding and decoding helpers plus byte concatenation. bytesToHex emits uppercase and
 * encodeHexLower emits lowercase. The decoders differ: hexToBytes and combineHexPair go through
 * Byte.decode and throw on non-hex input, parseHex uses ASCII arithmetic and returns an empty
 * array for null, empty or odd-length input, and combineNibbles prints the error and returns its
 * first argument when decoding fails.
 */
package com.melvinix.securecore.utils;

import java.io.UnsupportedEncodingException;

public class HextoString {
	
	private static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	public static String bytesToHex(byte[] b) {
		String result = "";
		for (int i = 0; i < b.length; i++) {
			// The 0xFF mask stops sign extension, so byte -1 gives "ff", which is emitted as "FF".
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			result += hex.toUpperCase();
		}
		return result;
	}
	
	public static byte[] hexToBytes(String hex) {
		// An odd trailing character is ignored, so "abc" yields the single byte 0xAB.
		byte[] bytes = new byte[hex.length()/2];
		for (int i = 0; i < hex.length()/2; i++) {
			bytes[i] = combineHexPair(hex.substring(i*2, i*2+1), hex.substring(i*2+1, i*2+2));
		}
		return bytes;
	}
	
	public static byte[] concatBytes(byte[] b1, byte[] b2){
		byte[] b3 = new byte[b1.length+b2.length];
		System.arraycopy(b1, 0, b3, 0, b1.length);
		System.arraycopy(b2, 0, b3, b1.length, b2.length);
		return b3;
	}
	
	 public static String encodeHexLower(byte[] data) {
	        int l = data.length;
	        char[] out = new char[l << 1];
	        int i = 0;
	        
	        for(int outIndex = 0; i < l; ++i) {
	            // 240 is 0xF0, which keeps only the high nibble before the shift; byte 0xA5 gives
	            // 10, or 'a', here and 5 from the low mask below.
	            out[outIndex++] = hexDigits[(240 & data[i]) >>> 4];
	            out[outIndex++] = hexDigits[15 & data[i]];
	        }
	        
	        return new String(out);
	    }
	    
	    private static byte hexCharToByte(char c) {
	        // Matches uppercase digits only; lowercase letters and any other character give -1.
	        return (byte) "0123456789ABCDEF".indexOf(c);
	    }
	    
	    public static void main(String args[]) {
	    	byte[] b = new byte[]{49, 82};
	    	PHlog.log(bytesToHex(b));
	    	printBytes("", hexToBytes("3082"));
	    }
	    
		public static void printBytes(String msg, byte[] data) {
			for (int k = 0; k < data.length; k++) {
				String s4 = Integer.toHexString(data[k] & 0xFF);
				if (s4.length() == 1) {
					s4 = "0" + s4;
				}
				s4 = s4.toUpperCase();
				PHlog.log(s4+" ");
			}
		}
		
		public static byte[] parseHex(String hex) {
			if (hex == null || hex.equals("")) {
				return new byte[0];
			}

			hex = hex.toLowerCase();
			hex = hex.toLowerCase();
			byte[] out = hex.getBytes();
			// Odd length returns the same empty array as null or empty input, so callers cannot
			// tell these cases apart.
			if (out.length % 2 == 1) {
				return new byte[0];
			} 
			else 
			{
				byte[] ret = new byte[out.length / 2];
				int i = 0;
				while (i < ret.length) {
					byte high = out[i * 2 + 0];
					byte low = out[i * 2 + 1];
					// '0'-'9' (48-57) minus 48 gives 0-9, and 'a'-'f' (97-102) minus 87 gives
					// 10-15; other characters are not rejected. For example, "3f" gives 3·16 + 15
					// = 63.
					high = (byte) (high + (high < 97 ? -48 : -87));
					low = (byte) (low + (low < 97 ? -48 : -87));
					byte result = (byte) (high * 16 + low);
					ret[i] = result;
					i++;
				}
				return ret;
			}
		}
		
		/**
		 * h and l are the ASCII codes of single hex digits, so 'a' and '5' give (10 << 4) ^ 5 =
		 * 0xA5. On a decoding error the stack trace is printed and h is returned as it is.
		 */
		public static byte combineNibbles(byte h, byte l) {
			byte out = h;
			try {
				byte high = (byte) (Byte.decode("0x" + new String(new byte[] { h }, "UTF-8"))
						.byteValue() << 4);
				byte out1 = Byte.decode("0x" + new String(new byte[] { l }, "UTF-8")).byteValue();
				out = (byte) (out1 ^ high);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return out;
		}
		
		public static byte combineHexPair(String h, String l) {
			byte out = Byte.decode("0x" + h).byteValue();
			out = (byte) (out << 4);
			byte out1 = Byte.decode("0x" + l).byteValue();
			// The shifted high nibble has a zero low nibble, so XOR acts as OR; "8" and "2" give
			// 0x80 ^ 0x02 = 0x82.
			out = (byte) (out ^ out1);
			return out;
		}
}
