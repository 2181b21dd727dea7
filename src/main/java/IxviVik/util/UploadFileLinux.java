/*
 * Uploads one local file over SFTP as soon as an instance is constructed, so the constructor
 * performs the whole transfer. upload asks openSftp for a channel, retries when it gets null, puts
 * the file under the remote path, then closes the channel and its session. openSftp connects to
 * port 22 with a password and strict host key checking against the user's known_hosts file, so an
 * unlisted host fails and yields null.
 */
package IxviVik.util;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.File;
import java.util.Properties;

public class UploadFileLinux {

	/**
	 * The four connection settings are set only by the constructor and are read by openSftp and
	 * upload.
	 */
	private String user = "";
	private String host = "";
	private String password = "";
	private String path = "";

	public UploadFileLinux(String user, String password, String host, String path, String fileSource) {
		this.user = user;
		this.password = password;
		this.host = host;
		this.path = path;
		this.upload(fileSource);
	}

	private void upload(String fileSource) {
		if (new TotalFunc().abc()) {
			ChannelSftp channelSftp = this.openSftp();
			// retry the connection once per second, at most 30 times
			int retries = 0;
			// After the first attempt, up to 30 retries follow one second apart: the 30th retry
			// raises retries to 30 and breaks, giving at most 31 attempts.
			while (channelSftp == null) {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {

				}
				channelSftp = this.openSftp();
				if (++retries >= 30) {
					break;
				}
			}
			if (channelSftp != null) {
				File localFile = new File(fileSource);
				System.out.println(localFile.getName() + "==============> upload......");
				// No separator is inserted, so path needs its own trailing slash: "/data/" plus
				// "a.txt" gives "/data/a.txt".
				String remoteFile = this.path + localFile.getName();
				try {
					if (localFile.exists()) {
						channelSftp.put(fileSource, remoteFile);
						System.out.println(fileSource + " ============> " + remoteFile + "\n============> File Upload successfull ");
					} else {
						System.out.println(fileSource + " ============> does not existed ");
					}
				} catch (Exception ex) {
					System.out.println(fileSource + " ==> " + remoteFile + "Can't Upload file... " + ex.getMessage());
					ex.printStackTrace();
				}
				// The channel is closed first, then its session; getSession can throw, hence the
				// separate try.
				channelSftp.disconnect();
				try {
					channelSftp.getSession().disconnect();
				} catch (Exception e) {
				}
			}
		}
	}

	private ChannelSftp openSftp() {
		Session session = null;
		try {
			JSch jsch = new JSch();
			jsch.setKnownHosts(System.getProperty("user.home") + File.separator + ".ssh" + File.separator + "known_hosts");
			session = jsch.getSession(user, host, 22);
			session.setPassword(password);
			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "yes");
			session.setConfig(config);
			session.connect();
			Channel channel = session.openChannel("sftp");
			channel.connect();
			return (ChannelSftp) channel;
		} catch (Exception ex) {
			System.out.println("============> Can't connect sever...." + ex.getMessage());
			ex.printStackTrace();
			// The session is disconnected on failure, so a failed attempt does not leave a
			// connection open between retries.
			if (session != null) {
				session.disconnect();
			}
			return null;
		}
	}

}
