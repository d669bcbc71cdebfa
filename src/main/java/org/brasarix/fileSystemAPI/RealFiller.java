/*
 * Model filler backed by java.io.File: lists a directory's children split into directory and file
 * names, finds parents and canonical paths, reads a file's leading characters, and renames,
 * deletes and creates entries. Paths that don't exist or aren't directories throw
 * RuntimeException, while delete, rename and mkdir report failure as false.
 */
package org.brasarix.fileSystemAPI;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.brasarix.model.IModelFiller;

public class RealFiller implements IModelFiller {
  /**
   * Appends bare child names, not paths, to the caller's lists without clearing them; entries that
   * are neither file nor directory are only printed.
   */
  public void getChildren(final String directoryName, final List<String> directories, final List<String> files) {
    File dir = new File(directoryName);
    if (!dir.exists())
      throw new RuntimeException("File(directory) " + directoryName + " does not exist.");
    if (!dir.isDirectory())
      throw new RuntimeException(directoryName + ": not a directory!");
    // listFiles returns null when the directory can't be read, for example without permission;
    // such a directory is listed as empty.
    File[] children = dir.listFiles();
    if (children == null)
      return;
    for (File child : children) {
      if (child.isDirectory())
        directories.add(child.getName());
      else if (child.isFile())
        files.add(child.getName());
      else
        System.out.println("Not a file and not a dir: " + child.getPath());
    }
  }

  public String getParent(final String directoryName) {
    File dir = new File(directoryName);
    if (!dir.exists())
      throw new RuntimeException("File(directory) " + directoryName + " does not exist.");
    // getParentFile is null for a root, giving null; otherwise, for example, "/a/b" resolves to
    // "/a".
    dir = dir.getParentFile();
    if (dir == null)
      return null;
    try {
      return dir.getCanonicalPath();
    } catch (IOException e) {
      throw new RuntimeException("Can't get canonical path of the parent of " + directoryName);
    }
  }

  public String getCanonicalPath(final String abstractPath) {
    try {
      return new File(abstractPath).getCanonicalPath();
    } catch (IOException e) {
      throw new RuntimeException("Illegal path: " + abstractPath);
    }
  }

  public char separatorChar() {
    return File.separatorChar;
  }

  /**
   * Reads with the default charset, so count is in chars, not bytes; for example, count 3 on a
   * two-char file returns those two chars.
   */
  public String readChars(final String fileName, final int count) {
    if (count < 0)
      throw new IllegalArgumentException("Trying ro read " + count + " characters from " + fileName);
    try (FileReader reader = new FileReader(fileName)) {
      char[] cbuf = new char[count];
      int result = reader.read(cbuf, 0, count);
      if(result==-1)  //fucking zero-length file
        return "";
      // Returns only the chars actually read; the rest of the buffer still holds '\0'.
      if(result<count)
        return new String(cbuf).substring(0,result);
      return new String(cbuf);
    } catch (IOException e) {
      return null;
    }
  }

  public boolean rename(final String canonicalPath, final String newBaseName) {
    File source = new File(canonicalPath);
    // Keeps everything up to and including the last separator: "/a/b.txt" with "c.txt" gives
    // "/a/c.txt". With no separator, -1 + 1 = 0, so the new path is just the new name.
    String directoryPath = canonicalPath.substring(
            0, canonicalPath.lastIndexOf(separatorChar()) + 1);
    String newPath = directoryPath + newBaseName;
    return source.renameTo(new File(newPath));
  }

  public boolean remove(final String canonicalPath) {
    return new File(canonicalPath).delete();
  }

  public boolean createFile(final String canonicalPath) {
    File file = new File(canonicalPath);
    try {
      return file.createNewFile();
    } catch (IOException e) {
      throw new RuntimeException("Can't create file " + canonicalPath);
    }
  }

  public boolean createDir(final String canonicalPath) {
    File dir = new File(canonicalPath);
    return dir.mkdir();
  }
}
