/*
 * Reads a value from the prepared settings file, then sets and saves a new option and finds it in
 * the XML file in the user home.
 */
package org.brasarix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class SettingsTest {
  @Test
  public void readsThePreparedFileAndSavesWhatWasSet() throws Exception {
    Settings settings = Settings.getInstance();
    // This value comes from the prepared settings file, not from setProperty.
    assertEquals("explorer style view", settings.getProperty("viewName"));
    String value = "saved " + System.nanoTime();
    settings.setProperty("probe", value);
    settings.save();
    String text = new String(Files.readAllBytes(
            Paths.get(System.getProperty("user.home"), "fm_brasarix_settings.xml")),
            StandardCharsets.UTF_8);
    // Save writes each option as an option element with name and value attributes.
    assertTrue(text, text.contains("<option name=\"probe\" value=\"" + value + "\"/>"));
  }
}
