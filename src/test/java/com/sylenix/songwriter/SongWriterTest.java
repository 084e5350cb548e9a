/*
 * Tests SongWriter end to end with the sample song. A saved copy must keep the values from each
 * tab. A song with an emptied required field must be refused, with only the Arrangement Engine tab
 * reported and no file written.
 */
package com.sylenix.songwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sylenix.songwriter.document.SoundHelixXml;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SongWriterTest {
  private static final File SONG = new File("src/test/resources/song.xml");

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void openedSongIsSavedWithItsValues() throws Exception {
    SongWriter songWriter = new SongWriter();
    songWriter.open(SONG);
    File saved = new File(folder.getRoot(), "saved.xml");
    // An empty list means every tab passed and the file was written.
    assertEquals(Collections.emptyList(), songWriter.saveAs(saved));

    SoundHelixXml song = SoundHelixXml.read(saved);
    assertEquals("tempo", song.getVariables().get(0).getAttribute("name"));
    assertEquals("160", song.getStructure().getSimpleXmlFor("bars").getRandom().getValueFor("max"));
    assertEquals(Arrays.asList("Am,C,F"), song.getHarmonyEngine().getChordRandomTables());
    // The sample song is expected to hold nine tracks.
    assertEquals(9, song.getArrangementEngine().getTracks().size());
    assertEquals("0/2,-,3/2,-", song.getArrangementEngine().getTracks().get(0).getSequenceEngine()
        .getPatternEngine().get(0).getStrings().get(0).getValue());
  }

  @Test
  public void songWithEmptyRequiredFieldIsNotSaved() throws Exception {
    File song = folder.newFile("song.xml");
    // Works on a copy in the temporary folder so the sample file is unchanged; emptying the bass
    // instrument leaves one required arrangement field unset.
    Files.writeString(song.toPath(), Files.readString(SONG.toPath())
        .replace("<instrument>bass</instrument>", "<instrument></instrument>"));
    SongWriter songWriter = new SongWriter();
    songWriter.open(song);
    File saved = new File(folder.getRoot(), "saved.xml");
    assertEquals(Arrays.asList("Arrangement Engine"), songWriter.saveAs(saved));
    // saveAs returns before writing, so the file must not exist.
    assertFalse(saved.exists());
  }
}
