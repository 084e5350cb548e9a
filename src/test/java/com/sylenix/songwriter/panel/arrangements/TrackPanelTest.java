/*
 * Tests that TrackPanel reports through isSet whether a loaded track is complete, and that
 * setInvalid and setValid shade the expected number of ValidTextField components. Most tests build
 * a panel from track XML with the track helper, then check isSet or call setInvalid and count
 * shaded fields with shadedFields. One test checks that adding an activity vector adds a combo
 * box. The last test loads a string pattern engine panel twice and checks that the saved strings
 * are not doubled.
 */
package com.sylenix.songwriter.panel.arrangements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylenix.songwriter.Components;
import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.document.arrangements.TrackXml;
import com.sylenix.songwriter.panel.arrangements.patternEngines.StringPatternEnginePanel;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidTextField;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.dom4j.DocumentHelper;
import org.junit.Test;

/**
 * The checks a track runs before a song is saved.
 */
public class TrackPanelTest {
  /**
   * Pattern engine XML with one string entry, reused inside several sequence engines and also
   * loaded on its own by the last test.
   */
  private static final String STRING_ENGINE
      = "<patternEngine class='StringPatternEngine'><string>0,-</string></patternEngine>";

  /**
   * Wraps the given sequence engine XML in a track with a piano instrument, parses it with dom4j
   * and loads it into a fresh panel, passing a one-entry array holding a single space.
   */
  private static TrackPanel track(String sequenceEngine) throws Exception {
    TrackPanel panel = new TrackPanel(DesignGui.SHADE.LIGHT, 0);
    String xml = "<track><instrument>piano</instrument>" + sequenceEngine + "</track>";
    panel.setTrackXml(new TrackXml(DocumentHelper.parseText(xml).getRootElement()), new Object[] {" "});
    return panel;
  }

  /**
   * Counts text fields anywhere inside the panel whose background equals the invalid shade colour,
   * which is how these tests observe what setInvalid did.
   */
  private static long shadedFields(TrackPanel panel) {
    return Components.find(panel, ValidTextField.class).stream()
        .filter(field -> DesignGui.SHADE.INVALID.color().equals(field.getBackground())).count();
  }

  @Test
  public void trackWithNoEngineIsShadedWithoutThrowing() {
    TrackPanel panel = new TrackPanel(DesignGui.SHADE.LIGHT, 0);
    assertFalse(panel.isSet());
    // A panel with no engine must still accept setInvalid, and exactly one field ends up shaded.
    panel.setInvalid();
    assertEquals(1, shadedFields(panel));
  }

  @Test
  public void chordTrackNeedsOffsets() throws Exception {
    // A chord engine with a pattern engine but no offsets element is not set.
    TrackPanel blank = track("<sequenceEngine class='ChordSequenceEngine'>" + STRING_ENGINE + "</sequenceEngine>");
    assertFalse(blank.isSet());
    blank.setInvalid();
    assertEquals(1, shadedFields(blank));

    // The same engine with offsets 0,1 counts as set.
    assertTrue(track("<sequenceEngine class='ChordSequenceEngine'><offsets>0,1</offsets>"
        + STRING_ENGINE + "</sequenceEngine>").isSet());
  }

  @Test
  public void arpeggioTrackWithPatternEnginesIsSet() throws Exception {
    TrackPanel panel = track("<sequenceEngine class='ArpeggioSequenceEngine'><patternEngines>"
        + STRING_ENGINE + "</patternEngines></sequenceEngine>");
    assertTrue(panel.isSet());
    // setValid after setInvalid must clear every shade, leaving zero shaded fields.
    panel.setInvalid();
    panel.setValid();
    assertEquals(0, shadedFields(panel));
  }

  @Test
  public void blankVelocitiesOfRandomPatternEngineAreShaded() throws Exception {
    // The random pattern engine has ticks, a pattern string and both probabilities but no
    // velocities, so exactly two fields are expected to be shaded.
    TrackPanel panel = track("<sequenceEngine class='PatternSequenceEngine'>"
        + "<patternEngine class='RandomPatternEngine'><patternTicks>16</patternTicks>"
        + "<patternString>ABAC</patternString><noteProbability>0.5</noteProbability>"
        + "<legatoProbability>0.2</legatoProbability></patternEngine></sequenceEngine>");
    assertFalse(panel.isSet());
    panel.setInvalid();
    assertEquals(2, shadedFields(panel));
  }

  @Test
  public void freeMultiPatternTrackNeedsPatternEngines() throws Exception {
    TrackPanel panel = track("<sequenceEngine class='FreeMultiPatternSequenceEngine'/>");
    assertFalse(panel.isSet());
  }

  @Test
  public void activityVectorIsAddedBeforeAnEngineIsChosen() {
    TrackPanel panel = new TrackPanel(DesignGui.SHADE.LIGHT, 0);
    // The combo count is taken before the click, so the single box the button adds shows up as
    // combos + 1.
    panel.resetOptions("", "", new Object[] {" ", "bass"});
    int combos = Components.find(panel, JComboBox.class).size();
    for (JButton button : Components.find(panel, JButton.class)) {
      if (button.getText().equals("Add Activity Vector")) {
        button.doClick();
      }
    }
    assertEquals(combos + 1, Components.find(panel, JComboBox.class).size());
  }

  @Test
  public void reloadedStringPatternEngineHoldsOnlyTheLoadedStrings() throws Exception {
    StringPatternEnginePanel panel = new StringPatternEnginePanel(DesignGui.SHADE.LIGHT);
    PatternEngineXml xml = new PatternEngineXml(DocumentHelper.parseText(STRING_ENGINE).getRootElement());
    // Loading the same XML a second time must replace the strings rather than append them, so the
    // saved element holds one string, not two.
    panel.setPatternEngineXml(xml);
    panel.setPatternEngineXml(xml);
    PatternEngineXml saved = new PatternEngineXml(DocumentHelper.createElement("patternEngine"));
    panel.addPatternEngineXml(saved);
    assertEquals(1, saved.getStrings().size());
  }
}
