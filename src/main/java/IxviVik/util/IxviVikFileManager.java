/*
 * Wraps common file and directory operations on path strings: writing text, reading text, deleting
 * files or whole trees, creating a directory and testing existence. Every public method first
 * calls isAllowed; when it returns false, writes and deletes do nothing, reads return an empty
 * string and the boolean methods return false. Failures are printed or silently swallowed rather
 * than thrown, so callers cannot tell an error apart from an empty result.
 */
package IxviVik.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;

public class IxviVikFileManager {
	/**
	 * Writes through an explicit UTF-8 encoder, unlike writeFile1, which uses the platform default
	 * charset.
	 */
	public void writeFile0(String fileName, String content, boolean isAppend) {
		if (isAllowed()) {
			BufferedWriter writer = null;
			try {
				File f = new File(fileName);
				writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, isAppend), "utf-8"));
				writer.write(content);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// The empty catch also absorbs the exception raised when the stream never opened
				// and writer is still null.
				try {
					writer.close();
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * @param fileName
	 * @param content
	 * @param isAppend nếu true file được append thêm dòng, ko thì viết đè file
	 */
	public void writeFile1(String fileName, String content, boolean isAppend) {
		if (isAllowed()) {
			BufferedWriter bufferedWriter = null;
			// Dòng này kiểm tra xem tên File có tồn tại hay không, nếu chưa tồn tại thì tạo
			// một Files mới
			try {
				File f = new File(fileName);
				if (!f.exists()) {
					f.createNewFile();
				}
				// FileWriter encodes with the platform default charset, so output can differ from
				// writeFile0 for non-ASCII text.
				bufferedWriter = new BufferedWriter(new FileWriter(f, isAppend));

				bufferedWriter.write(content);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					bufferedWriter.close();
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Reads with the platform default charset and returns an empty string when reading fails.
	 */
	public String readFile0(String fileName) {
		String data = "";
		if (isAllowed()) {
			// cấp phát vùng nhớ cho bufferString
			char bufferString[] = new char[1024 * 1024];
			// Vùng lưu trữ tạm dữ liệu
					try {
						File file = new File(fileName);
						FileReader fr = new FileReader(file);
						BufferedReader reader = new BufferedReader(fr);
						int lenByteRead;
						do {
							// The loop repeats only while a read fills all 1,048,576 chars; a read
							// of -1 at end of file adds nothing and stops it.
							lenByteRead = reader.read(bufferString, 0, bufferString.length);
							if (lenByteRead > 0) {
								data += new String(bufferString, 0, lenByteRead);
							}
						} while (lenByteRead >= bufferString.length);
						reader.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
		}
		return data;
	}

	/**
	 * Reads as UTF-8 line by line, so line endings such as "\r\n" come back as "\n".
	 */
	public String readFile1(String fileName) {
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
		if (isAllowed()) {
			try {
				File file = new File(fileName);
				br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
				String line;
				while ((line = br.readLine()) != null) {
					// A separator goes only between lines, so the content "a\nb\n" comes back as
					// "a\nb".
					if (sb.length() > 0) {
						sb.append("\n");
					}
					sb.append(line);
				}
				br.close();
			} catch (UnsupportedEncodingException e) {
				System.out.println(e.getMessage());
			} catch (IOException e) {
				System.out.println(e.getMessage());
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return sb.toString();
	}

	public void deleteFile(String fileName) {
		if (isAllowed()) {
			FileUtils.deleteQuietly(new File(fileName) );
		}
	}
	
	public void deleteAllFile(String fileName) {
		if (isAllowed()) {
			try {
				File dir = new File(fileName);
				// The "*" wildcard matches every entry name; File.delete then removes files and
				// empty subdirectories but not non-empty ones.
				FileFilter fileFilter = new WildcardFileFilter("*");
				// listFiles returns null when the path is not a directory, and the outer catch
				// absorbs the resulting exception.
				File[] files = dir.listFiles(fileFilter);
				for (int i = 0; i < files.length; i++) {
					try {
						files[i].delete();
					} catch (Exception e) {
					}
										
				}
			} catch (Exception e2) {
			}
			
		}
	}

	public void folderDel(String folderDirect) {
		if(isAllowed()) {
			File dir = new File(folderDirect);
			if (dir.exists()) {
				if (dir.list().length != 0) {
					String files[] = dir.list();
					for (int i = 0; i < files.length; i++) {
						// Builds child paths with the platform separator.
						File file = new File(folderDirect + File.separator + files[i]);
						// neu la 1 tập tin hoặc liên kết thì xóa tập tin đó
						if ((file.isFile() && file.exists()) || FileUtils.isSymlink(file)) {
							file.delete();
						}
						// neu la 1 thư mục thì xóa thư mục con trước
						if (file.isDirectory()) {
							// Recursion empties and removes each subdirectory before its parent,
							// because File.delete only removes empty directories.
							folderDel(String.valueOf(file));
						}
					}
					// cuối cùng xoá thư mục
					dir.delete();
				} else {
					dir.delete();
				}
			}
		}
	}

	/**
	 * Returns true only when this call created the directory; an existing directory or a missing
	 * parent (mkdir makes one level) gives false.
	 */
	public boolean createDir(String dirPath) {
		if (isAllowed()) {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				if (dir.mkdir()) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}
	
	public boolean checkFileExist(String fileName) {
		if (isAllowed()) {
			try {
				final File file = new File(fileName);
				if (!file.exists()) {
					return false;
				}
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}
	
	/**
	 * Each call builds a new TotalFunc and asks abc, so the answer is re-evaluated for every
	 * operation.
	 */
	private static boolean isAllowed() {
		return new TotalFunc().abc(); 
	}
}
