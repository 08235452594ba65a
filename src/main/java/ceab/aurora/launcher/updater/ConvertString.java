/*
 * Re-decodes a string's cp1251 bytes as UTF-8, giving an empty string if cp1251 is unsupported.
 */
package ceab.aurora.launcher.updater;

import java.io.UnsupportedEncodingException;

public class ConvertString {
	
	public static String convertTo1251(String in){
		String res="";
		try {
			res = new String(in.getBytes("cp1251"),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return res;
	}
}
