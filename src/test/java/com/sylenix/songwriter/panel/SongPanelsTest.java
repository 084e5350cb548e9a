/*
 * Checks each editor panel by a round trip. The sample song is loaded into a new panel, the panel
 * writes into a new empty SoundHelixXml, and the values read back are compared with those expected
 * from the sample. Each test reads the file anew through song(), so no document is shared between
 * tests. Two tests drive the GUI directly, by clicking a button or firing focus-lost events, and
 * find components by type through Components.find, which depends on the order in which they were
 * added.
 */
package com.sylenix.songwriter.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylenix.songwriter.Components;
import com.sylenix.songwriter.document.HarmonyEngineXml;
import com.sylenix.songwriter.document.SequenceEngineXml;
import com.sylenix.songwriter.document.SimpleXml;
import com.sylenix.songwriter.document.SoundHelixXml;
import com.sylenix.songwriter.document.VariableXml;
import com.sylenix.songwriter.document.arrangements.ArrangementEngineXml;
import com.sylenix.songwriter.document.arrangements.ConditionalPatternXml;
import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.document.arrangements.TrackXml;
import com.sylenix.songwriter.panel.arrangements.ActivityVectorPanel;
import com.sylenix.songwriter.panel.arrangements.ArrangementEnginePanel;
import com.sylenix.songwriter.panel.harmonies.HarmonyEnginePanel;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

/**
 * Loads the test song into each panel and writes it back into a new document.
 */
public class SongPanelsTest {
  /**
   * Resolved against the working directory, so tests must run from the project root.
   */
  static final File SONG = new File("src/test/resources/song.xml");

  static SoundHelixXml song() throws Exception {
    return SoundHelixXml.read(SONG);
  }

  @Test
  public void structureComesBack() throws Exception {
    StructurePanel panel = new StructurePanel();
    panel.setSoundHelixXml(song());
    // The assertions read back from the returned document, not from the panel.
    SoundHelixXml saved = panel.addStructure(new SoundHelixXml());

    SimpleXml bars = saved.getStructure().getSimpleXmlFor("bars");
    // bars is expected as a random range: min 96, max 160, step 16.
    assertTrue(bars.isRandom());
    assertEquals("96", bars.getRandom().getValueFor("min"));
    assertEquals("160", bars.getRandom().getValueFor("max"));
    assertEquals("16", bars.getRandom().getValueFor("step"));
    assertEquals("4", saved.getStructure().getSimpleXmlFor("beatsPerBar").getValue());
    assertEquals("4", saved.getStructure().getSimpleXmlFor("ticksPerBeat").getValue());
  }

  @Test
  public void variablesComeBack() throws Exception {
    SoundHelixXml saved = new SoundHelixXml();
    for (VariableXml variable : song().getVariables()) {
      // Each variable gets its own panel with the same shade and index, since only the data round
      // trip is checked here.
      VariablePanel panel = new VariablePanel(DesignGui.SHADE.LIGHT, 0);
      panel.setVariableXml(variable);
      // Each call appends a new variable element, so the saved order matches the sample's order.
      panel.addVariableXml(saved.addVariableXml());
    }
    List<VariableXml> variables = saved.getVariables();
    assertEquals(2, variables.size());
    assertEquals("tempo", variables.get(0).getAttribute("name"));
    assertEquals("true", variables.get(0).getAttribute("once"));
    assertEquals("120", variables.get(0).getValue());
    assertEquals("swing", variables.get(1).getAttribute("name"));
    // The second variable has no once attribute, and null means the panel must not write one.
    assertEquals(null, variables.get(1).getAttribute("once"));
  }

  @Test
  public void harmonyEngineComesBack() throws Exception {
    HarmonyEnginePanel panel = new HarmonyEnginePanel();
    panel.setSoundHelixXml(song());
    SoundHelixXml saved = panel.addHarmonyEngine(new SoundHelixXml());

    assertEquals("PatternHarmonyEngine", saved.getHarmonyEngine().getClassValue());
    assertEquals("true", saved.getHarmonyEngine().getValueFor("minimizeChordDistance"));
    // Chord patterns must come back in document order.
    assertEquals(Arrays.asList("Am/8,F/8,C/8,G/8", "0/4,1/4,1/4,2!1/4"),
        saved.getHarmonyEngine().getChordPatterns());
    assertEquals(Arrays.asList("Am,C,F"), saved.getHarmonyEngine().getChordRandomTables());
  }

  @Test
  public void setDefaultHarmonyEngineLeavesOnlyTheDefaultRows() throws Exception {
    HarmonyEnginePanel panel = new HarmonyEnginePanel();
    panel.setSoundHelixXml(song());
    // The button is found by its text and clicked twice; the counts of 27 and 3 after two clicks
    // require the default rows to replace the earlier rows rather than add to them.
    for (JButton button : Components.find(panel, JButton.class)) {
      if (button.getText().equals("Set Default Harmony Engine")) {
        button.doClick();
        button.doClick();
      }
    }
    HarmonyEngineXml saved = panel.addHarmonyEngine(new SoundHelixXml()).getHarmonyEngine();
    assertEquals(27, saved.getChordPatterns().size());
    assertEquals(3, saved.getChordRandomTables().size());
  }

  @Test
  public void renamedVectorReachesLoadedTracks() throws Exception {
    ArrangementEnginePanel panel = new ArrangementEnginePanel();
    panel.setSoundHelixXml(song());
    // The first vector panel in add order is expected to be the bass vector.
    ActivityVectorPanel bass = Components.find(panel, ActivityVectorPanel.class).get(0);
    ValidTextField name = Components.find(bass, ValidTextField.class).get(0);
    name.setText("low");
    // No real focus change happens in a test, so each focus listener is called directly to
    // simulate leaving the field, where the rename is expected to take effect.
    for (FocusListener listener : name.getFocusListeners()) {
      listener.focusLost(new FocusEvent(name, FocusEvent.FOCUS_LOST));
    }
    List<TrackXml> tracks = panel.addArrangementEngine(new SoundHelixXml()).getArrangementEngine().getTracks();
    // Track 0 referred to bass and must now refer to low; track 1 used chords and must be
    // unchanged.
    assertEquals(Arrays.asList("low"), tracks.get(0).getActivityVectors());
    assertEquals(Arrays.asList("chords"), tracks.get(1).getActivityVectors());
  }

  @Test
  public void arrangementEngineComesBack() throws Exception {
    ArrangementEnginePanel panel = new ArrangementEnginePanel();
    panel.setSoundHelixXml(song());
    ArrangementEngineXml saved = panel.addArrangementEngine(new SoundHelixXml()).getArrangementEngine();

    assertEquals("SimpleArrangementEngine", saved.getClassValue());
    assertEquals("1000", saved.getMaxIterations());
    // startActivityCounts is expected as a random list, not a range.
    assertEquals("1,2|2,3", saved.getSimpleXmlFor("startActivityCounts").getRandom().getValueFor("list"));
    assertEquals("bass", saved.getActivityVectors().get(0).getName());
    assertEquals("-2", saved.getActivityVectors().get(0).getValueFor("startShift"));
    assertEquals("true", saved.getActivityVectors().get(0).getValueFor("allowInactive"));

    // Each track is reduced to "instrument:class:vectors", so one assertion checks the order and
    // content of all nine tracks.
    List<String> engines = new ArrayList<>();
    for (TrackXml track : saved.getTracks()) {
      SequenceEngineXml sequenceEngine = track.getSequenceEngine();
      engines.add(track.getValueFor("instrument") + ":" + sequenceEngine.getClassValue()
          + ":" + track.getActivityVectors());
    }
    assertEquals(Arrays.asList("bass:PatternSequenceEngine:[bass]",
        "arp:ArpeggioSequenceEngine:[chords]", "strings:ChordSequenceEngine:[chords]",
        "drums:DrumSequenceEngine:[drums]", "lead:FreeMultiPatternSequenceEngine:[bass]",
        "pluck:FreePatternSequenceEngine:[chords]", "melody:MelodySequenceEngine:[bass]",
        "keys:MultiPatternSequenceEngine:[chords]", "pad:PadSequenceEngine:[chords]"), engines);

    TrackXml bass = saved.getTracks().get(0);
    assertEquals("-12", bass.getValueFor("transposition"));
    // The bass track's first pattern engine holds a plain string followed by a random list string.
    PatternEngineXml strings = bass.getSequenceEngine().getPatternEngine().get(0);
    assertEquals("0/2,-,3/2,-", strings.getStrings().get(0).getValue());
    assertEquals("0,-,0,-|0/2,-", strings.getStrings().get(1).getRandom().getValueFor("list"));

    // The arpeggio track's engine sits inside a patternEngines element, so it is read through
    // getPatternEngines first.
    PatternEngineXml fragment = saved.getTracks().get(1).getSequenceEngine().getPatternEngines().get(0)
        .getPatternEngine().get(0);
    assertEquals("RandomFragmentPatternEngine", fragment.getClassValue());
    assertEquals("A,B,A,C", fragment.getSimpleXmlFor("patternString").getValue());
    assertEquals("1", fragment.getPatterns().get(0).getGroup());
    assertEquals("3,2,1,0", fragment.getPatterns().get(1).getValue());

    SequenceEngineXml chord = saved.getTracks().get(2).getSequenceEngine();
    assertEquals("0,1,2", chord.getValueFor("offsets"));
    assertEquals("RandomPatternEngine", chord.getPatternEngine().get(0).getClassValue());
    assertEquals("32767", chord.getPatternEngine().get(0).getValueFor("maxVelocity"));

    // The drum track holds a pattern with its own pattern engine, and also a conditional pattern.
    SequenceEngineXml drum = saved.getTracks().get(3).getSequenceEngine();
    assertEquals("36", drum.getPattern().get(0).getValueFor("pitch"));
    assertEquals("1,-,-,-", drum.getPattern().get(0).getPatternEngine().getStrings().get(0).getValue());
    ConditionalPatternXml conditional = drum.getConditionalPattern().get(0);
    assertEquals("------->1", conditional.getValueFor("condition"));
    assertEquals("replace", conditional.getValueFor("mode"));
    assertEquals("1,1,-,1", conditional.getPatternEngine().getStrings().get(0).getValue());

    // The fifth track nests its crescendo engine inside patternEngines, like the arpeggio track.
    PatternEngineXml crescendo = saved.getTracks().get(4).getSequenceEngine().getPatternEngines().get(0)
        .getPatternEngine().get(0);
    assertEquals("CrescendoPatternEngine", crescendo.getClassValue());
    assertEquals("16", crescendo.getSimpleXmlFor("patternTicks").getRandom().getValueFor("max"));
    assertEquals("0,2,4,7", crescendo.getSimpleXmlFor("pattern").getValue());

    // Track 8 is the pad track; its velocity must survive the round trip.
    assertEquals("25000", saved.getTracks().get(8).getSequenceEngine().getValueFor("velocity"));
  }
}
