/*
 * Runs Main.main with no arguments while System.out is redirected into a buffer, then compares the
 * trimmed output with the expected banner.
 */
package IxviVik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class MainTest {

	@Test
	public void printsBanner() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			Main.main(new String[0]);
		} finally {
			// Restoring in finally keeps later tests printing to the console even if main throws.
			System.setOut(out);
		}
		assertEquals("**************0900000000-DevUser********************", buffer.toString().trim());
	}
}
