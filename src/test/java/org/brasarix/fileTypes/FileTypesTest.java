package org.brasarix.fileTypes;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.brasarix.Fixture;
import org.brasarix.model.IDirectory;
import org.brasarix.model.IFileManager;
import org.brasarix.model.IFileType;
import org.brasarix.model.IUnit;
import org.brasarix.settings.Settings;
import org.junit.Test;

public class FileTypesTest {
  private final IFileManager myManager = Fixture.manager();

  @Test
  public void recognisesTypesByNameAndFirstBytes() throws Exception {
    File folder = Fixture.newFolder();
    // name, first characters, expected type
    String[][] cases = {
      {"slides.ppt", "", "Powerpoint"},
      {"notes.txt", "hello", "Text"},
      {"old", "GIF87a...", "GIF"},
      {"new", "GIF89a", "GIF"},
      {"bitmap", "BM...", "BMP"},
      {"packed", "PK\u0003\u0004", "ZIP"},
      {"archive", "Rar!\u001a\u0007", "RAR"},
      {"paper", "%PDF-1.4", "PDF"},
      {"short", "GIF8", "Unknown"},
      {"plain", "hello world", "Unknown"},
    };
    for (String[] c : cases)
      Files.write(new File(folder, c[0]).toPath(), c[1].getBytes(StandardCharsets.ISO_8859_1));
    new File(folder, "sub").mkdir();
    IDirectory dir = (IDirectory) myManager.getUnit(folder.getPath());
    for (String[] c : cases)
      assertEquals(c[0], c[2], myManager.getUnit(c[0], dir).getType().getName());
    assertEquals("Directory", myManager.getUnit("sub", dir).getType().getName());
  }

  @Test
  public void everyTypeLoadsItsSmallAndLargeIcon() {
    for (IFileType type : myManager.getTypes()) {
      assertEquals(type.getName(), 16, type.getSmallIcon().getIconWidth());
      assertEquals(type.getName(), 32, type.getLargeIcon().getIconWidth());
    }
  }

  @Test
  public void openingAFileRunsTheCommandSetForItsType() throws Exception {
    File folder = Fixture.newFolder();
    // A space in the path must not split the file into two arguments.
    Files.write(new File(folder, "my notes.txt").toPath(), "hello".getBytes(StandardCharsets.UTF_8));
    File copy = new File(folder, "copy");
    Settings.getInstance().setProperty("Text", "cp <filename> " + copy.getPath());
    IUnit unit = myManager.getUnit(new File(folder, "my notes.txt").getPath());
    unit.getType().doAction(unit);
    long end = System.currentTimeMillis() + 10000;
    while (copy.length() < 5 && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertEquals("hello", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
  }
}
