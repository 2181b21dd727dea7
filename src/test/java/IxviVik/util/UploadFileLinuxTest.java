package IxviVik.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * UploadFileLinux always connects to port 22, so this needs root or a free port 22.
 */
public class UploadFileLinuxTest {

	@TempDir
	Path tmp;

	@Test
	public void uploadsFileOverSftp() throws Exception {
		Path remote = Files.createDirectory(tmp.resolve("remote"));
		Path home = Files.createDirectories(tmp.resolve("home/.ssh"));
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		KeyPair hostKey = generator.generateKeyPair();
		Files.writeString(home.resolve("known_hosts"), "127.0.0.1 " + PublicKeyEntry.toString(hostKey.getPublic()) + "\n");

		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(22);
		sshd.setKeyPairProvider(KeyPairProvider.wrap(hostKey));
		sshd.setPasswordAuthenticator((user, password, session) -> "dev".equals(user) && "secret".equals(password));
		sshd.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(remote));
		String userHome = System.getProperty("user.home");
		// user.home is swapped before the server starts and restored in finally, so later tests
		// see the real home again.
		System.setProperty("user.home", home.getParent().toString());
		sshd.start();
		try {
			Path local = Files.write(tmp.resolve("report.txt"), "dữ liệu".getBytes("UTF-8"));
			new UploadFileLinux("dev", "secret", "127.0.0.1", "/", local.toString());
			assertEquals("dữ liệu", Files.readString(remote.resolve("report.txt")));
			// Sessions may close asynchronously after the upload returns, so this polls for up to
			// 5000 ms before asserting that none remain.
			long end = System.currentTimeMillis() + 5000;
			while (!sshd.getActiveSessions().isEmpty() && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertEquals(0, sshd.getActiveSessions().size());

			new UploadFileLinux("dev", "secret", "127.0.0.1", "/", tmp.resolve("missing.txt").toString());
			assertFalse(Files.exists(remote.resolve("missing.txt")));
		} finally {
			sshd.stop(true);
			System.setProperty("user.home", userHome);
		}
	}
}
