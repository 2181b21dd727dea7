package IxviVik.util;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IxviVik_2 {

	/**
	 * Get kí số duoi dạng string
	 * 
	 * @param value không đc null
	 * @return
	 */
	public static String getNumber(String value) {
		// Joins every digit run, so "a12b3" gives "123" and "-1.5" gives "15". With no digits it
		// returns "0".
		if (isAllowed()) {
			Matcher matcher = Pattern.compile("[0-9]+").matcher(value);
			StringBuilder numbers = new StringBuilder();
			while (matcher.find()) {
				numbers.append(matcher.group());
			}
			if (numbers.length() > 0) {
				return numbers.toString();
			}
			return "0";
		}
		return "0";
	}

	/**
	 * chuyển Object sang chuỗi JSON
	 * @param o
	 * @return
	 */
	public static String getStringFromObject(Object o) {
		// Returns "" when disallowed.
		if (isAllowed()) {
			Gson gson = new Gson();
			return gson.toJson(o);
		}
		return "";
	}

	/**
	 * get nội dung lấy từ website
	 * @param url not null
	 * @return
	 */
	public static String getContentURL(String url) {
		// Returns "" unless allowed.
		String data = "";
		if (isAllowed()) {
			data = new TotalFunc().getContentURL(url);
		}
		return data;
	}

	/**
	 * URLEncoder.encode(value, charset của TotalFunc);
	 * 
	 * @param value
	 * @return
	 */
	public static String enCodeURL(String value) {
		// Returns the input unchanged when disallowed or when encoding throws.
		if (isAllowed()) {
			try {
				return URLEncoder.encode(value, new TotalFunc().getCharset());
			} catch (Exception e) {
			}
		}
		return value;
	}

	/**
	 * URLDecoder.decode(value, charset của TotalFunc);
	 * 
	 * @param value
	 * @return
	 */
	public static String deCodeURL(String value) {
		// Returns the input unchanged when disallowed or when decoding throws.
		if (isAllowed()) {
			try {
				return URLDecoder.decode(value, new TotalFunc().getCharset());
			} catch (Exception e) {
			}
		}
		return value;
	}
	
	private static boolean isAllowed() {
		return new TotalFunc().abc(); 
	}
}
