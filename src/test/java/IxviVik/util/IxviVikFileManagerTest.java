/*
 * Exercises IxviVikFileManager inside a JUnit temporary folder, reading each write method's output
 * back with another read method. It then checks directory creation, existence checks, single and
 * bulk deletion, and recursive folderDel, including a symbolic link and a Unix socket inside the
 * folder being deleted.
 */
package IxviVik.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class IxviVikFileManagerTest {

	@TempDir
	Path tmp;

	IxviVikFileManager manager = new IxviVikFileManager();

	@Test
	public void writeFile0OverwritesAndAppendsUtf8ReadBackByReadFile1() throws Exception {
		String f = tmp.resolve("vi.txt").toString();
		manager.writeFile0(f, "cũ", false);
		// This non-append write replaces "cũ", so only this write and the next appended one remain
		// in the file.
		manager.writeFile0(f, "Xin chào\r\n", false);
		manager.writeFile0(f, "Việt Nam\n", true);
		assertEquals("Xin chào\r\nViệt Nam\n", Files.readString(Path.of(f)));
		// The file holds a CRLF and a trailing LF, yet readFile1 yields the lines joined by \n
		// with no final newline.
		assertEquals("Xin chào\nViệt Nam", manager.readFile1(f));
	}

	@Test
	public void writeFile1CreatesAndAppendsReadBackByReadFile0() {
		String f = tmp.resolve("new.txt").toString();
		// Appending to a file that does not exist yet must create it.
		manager.writeFile1(f, "one\n", true);
		manager.writeFile1(f, "two", true);
		assertEquals("one\ntwo", manager.readFile0(f));
		manager.writeFile1(f, "three", false);
		assertEquals("three", manager.readFile0(f));
	}

	@Test
	public void createCheckAndDelete() throws Exception {
		String dir = tmp.resolve("d").toString();
		assertTrue(manager.createDir(dir));
		assertFalse(manager.createDir(dir));
		manager.writeFile0(dir + "/a.txt", "a", false);
		manager.writeFile0(dir + "/b.txt", "b", false);
		assertTrue(manager.checkFileExist(dir + "/a.txt"));
		manager.deleteFile(dir + "/a.txt");
		assertFalse(manager.checkFileExist(dir + "/a.txt"));
		manager.deleteAllFile(dir);
		// deleteAllFile empties the folder but leaves the folder itself, since list() would return
		// null for a missing folder.
		assertEquals(0, new File(dir).list().length);
		manager.writeFile0(dir + "/c.txt", "c", false);
		// deleteFile is applied to the folder while it still holds c.txt, and the folder must be
		// gone afterwards.
		manager.deleteFile(dir);
		assertFalse(manager.checkFileExist(dir));
	}

	@Test
	public void folderDelRemovesNestedFolder() throws Exception {
		String dir = tmp.resolve("top").toString();
		manager.createDir(dir);
		manager.createDir(dir + "/sub");
		manager.writeFile0(dir + "/a.txt", "a", false);
		manager.writeFile0(dir + "/sub/b.txt", "b", false);
		manager.folderDel(dir);
		assertFalse(manager.checkFileExist(dir));
		manager.folderDel(tmp.resolve("missing").toString());
		Path outside = Files.createDirectory(tmp.resolve("outside"));
		Files.writeString(outside.resolve("c.txt"), "c");
		Path linked = Files.createDirectory(tmp.resolve("linked"));
		Files.createSymbolicLink(linked.resolve("link"), outside);
		manager.folderDel(linked.toString());
		// The link goes with linked while the folder it points to keeps c.txt, so folderDel must
		// not descend through the link.
		assertFalse(Files.exists(linked));
		assertTrue(Files.exists(outside.resolve("c.txt")));
		// a socket is neither file nor folder, so it stays, and so does its folder
		Path kept = Files.createDirectory(tmp.resolve("kept"));
		try (ServerSocketChannel socket = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
			socket.bind(UnixDomainSocketAddress.of(kept.resolve("s")));
			// Nothing is asserted here; the call only has to return without throwing.
			manager.folderDel(kept.toString());
		}
	}
}
