/*
 * Checks static helpers of IxviVik_2: digit extraction that gives "0" when no digit is found, JSON
 * output for a map, and a UTF-8 URL encode/decode round trip.
 */
package IxviVik.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

public class IxviVik_2Test {

	@Test
	public void getNumberJoinsDigitsOrGivesZero() {
		assertEquals("123", IxviVik_2.getNumber("a12b3"));
		assertEquals("0", IxviVik_2.getNumber("abc"));
	}

	@Test
	public void getStringFromObjectGivesJson() {
		assertEquals("{\"ten\":\"Hà Nội\"}", IxviVik_2.getStringFromObject(Map.of("ten", "Hà Nội")));
	}

	@Test
	public void urlEncodeRoundTripsUtf8() {
		String encoded = IxviVik_2.enCodeURL("Hà Nội & co");
		// Spaces become + and & becomes %26, as in form encoding, and each non-ASCII character
		// becomes its UTF-8 bytes.
		assertEquals("H%C3%A0+N%E1%BB%99i+%26+co", encoded);
		assertEquals("Hà Nội & co", IxviVik_2.deCodeURL(encoded));
	}
}
