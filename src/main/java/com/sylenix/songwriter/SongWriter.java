/*
 * Builds a Swing tabbed editor for a SoundHelix song document and, in main, a window whose File
 * menu opens and saves it. Opening reads the file into a SoundHelixXml and rebuilds all four tabs
 * from it, so every panel field is replaced on each open. Saving first asks every panel of every
 * tab whether it is set. If any panel is unset, it marks those panels invalid and returns the tab
 * titles without writing. Only when all panels are set does it clear the marks, have each panel
 * add its part to a brand-new document and write that document to the file. Tab indexes in
 * tabPanels must match the order of the addTab calls in setSong.
 */
package com.sylenix.songwriter;

import com.sylenix.songwriter.document.SoundHelixXml;
import com.sylenix.songwriter.document.VariableXml;
import com.sylenix.songwriter.panel.StructurePanel;
import com.sylenix.songwriter.panel.VariablePanel;
import com.sylenix.songwriter.panel.arrangements.ArrangementEnginePanel;
import com.sylenix.songwriter.panel.harmonies.HarmonyEnginePanel;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.dom4j.DocumentException;

/**
 * The editor: one tab for each part of a song. Each opened song gets fresh panels.
 */
public class SongWriter extends JTabbedPane {
  /**
   * Singleton used here only to build the grid constraints for variable rows.
   */
  private DesignGui dg = DesignGui.getInstance();
  private StructurePanel pnlStructure;
  /**
   * Variable panels in the order they were added; saveAs writes variable elements in this same
   * order.
   */
  private List<VariablePanel> variables;
  private JPanel pnlVariables;
  private HarmonyEnginePanel pnlHarmonyEngine;
  private ArrangementEnginePanel pnlArrangementEngine;

  /**
   * Starts on a new, empty song.
   */
  public SongWriter() {
    // The new document holds only its root element, so no variable rows are created.
    setSong(new SoundHelixXml());
  }

  public void open(File file) throws DocumentException {
    // If reading throws DocumentException, no panel has been touched yet, so the current song
    // stays in the editor.
    SoundHelixXml song = SoundHelixXml.read(file);
    setSong(song);
    // The arrangement panel is given the song only here, not in setSong, so a new SongWriter
    // starts with an unloaded arrangement panel.
    pnlArrangementEngine.setSoundHelixXml(song);
  }

  /**
   * Writes the song when every tab is set, and otherwise marks the missing fields.
   * @return the titles of the tabs to complete; empty when the file was written
   */
  public List<String> saveAs(File file) throws IOException {
    List<String> incomplete = new ArrayList<>();
    for (int i = 0; i < getTabCount(); i++) {
      boolean set = true;
      // Every panel is checked, without stopping at the first unset one, so all missing fields are
      // marked in one pass.
      for (Validatable panel : tabPanels(i)) {
        if (!panel.isSet()) {
          panel.setInvalid();
          set = false;
        }
      }
      if (!set) {
        incomplete.add(getTitleAt(i));
      }
    }
    // Returns before any valid marks are set and before the file is opened, so a refused save
    // leaves no file behind.
    if (!incomplete.isEmpty()) {
      return incomplete;
    }
    // Clears invalid marks left by an earlier refused save.
    for (int i = 0; i < getTabCount(); i++) {
      for (Validatable panel : tabPanels(i)) {
        panel.setValid();
      }
    }
    // The song is rebuilt in a fresh document from the panels rather than edited in place, so the
    // file holds only what the panels add.
    SoundHelixXml song = new SoundHelixXml();
    for (VariablePanel variable : variables) {
      variable.addVariableXml(song.addVariableXml());
    }
    pnlStructure.addStructure(song);
    pnlHarmonyEngine.addHarmonyEngine(song);
    pnlArrangementEngine.addArrangementEngine(song);
    song.write(file);
    return incomplete;
  }

  /**
   * Maps a tab index to the panels validated for it. Tab 1 returns the variable list, so a song
   * with no variables always passes that tab. The default branch covers tab 3.
   */
  private List<? extends Validatable> tabPanels(int tab) {
    switch (tab) {
      case 0: return List.of(pnlStructure);
      case 1: return variables;
      case 2: return List.of(pnlHarmonyEngine);
      default: return List.of(pnlArrangementEngine);
    }
  }

  private void setSong(SoundHelixXml song) {
    // Drops the old tabs; the fields below are then pointed at new panels.
    removeAll();
    pnlStructure = new StructurePanel();
    pnlStructure.setSoundHelixXml(song);
    // Reset before the loop because addVariable derives each row's shade and index from this
    // list's size.
    variables = new ArrayList<>();
    pnlVariables = new JPanel(new GridBagLayout());
    for (VariableXml variableXml : song.getVariables()) {
      addVariable().setVariableXml(variableXml);
    }
    JButton btnAddVariable = new JButton("Add Variable");
    btnAddVariable.addActionListener(evt -> addVariable());
    JPanel pnlVariableTab = new JPanel(new BorderLayout());
    pnlVariableTab.add(btnAddVariable, BorderLayout.NORTH);
    // Placing the rows at NORTH of a BorderLayout keeps them packed at the top of the scroll view
    // instead of spread over its height.
    JPanel pnlVariableList = new JPanel(new BorderLayout());
    pnlVariableList.add(pnlVariables, BorderLayout.NORTH);
    pnlVariableTab.add(new JScrollPane(pnlVariableList), BorderLayout.CENTER);
    pnlHarmonyEngine = new HarmonyEnginePanel();
    pnlHarmonyEngine.setSoundHelixXml(song);
    pnlArrangementEngine = new ArrangementEnginePanel();
    // This order fixes the tab indexes 0 to 3 that tabPanels relies on.
    addTab("Structure", pnlStructure);
    addTab("Variables", pnlVariableTab);
    addTab("Harmony Engine", pnlHarmonyEngine);
    addTab("Arrangement Engine", pnlArrangementEngine);
  }

  private VariablePanel addVariable() {
    // Rows alternate by their index: rows 0, 1 and 2 get LIGHT, DARK and LIGHT.
    DesignGui.SHADE shade = variables.size() % 2 == 0 ? DesignGui.SHADE.LIGHT : DesignGui.SHADE.DARK;
    VariablePanel variablePanel = new VariablePanel(shade, variables.size());
    // The size is read before the panel is added, so the new row takes the next free index after
    // the last row.
    pnlVariables.add(variablePanel, dg.buildGBConstraints(0, variables.size(), 1, 1, 1.0, 0.0));
    variables.add(variablePanel);
    // Needed so a row added after the window is shown gets laid out.
    pnlVariables.revalidate();
    return variablePanel;
  }

  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> {
      SongWriter songWriter = new SongWriter();
      JFrame frame = new JFrame("SoundHelix Song Writer");
      // One chooser is shared by Open and Save, starting in the working directory.
      JFileChooser chooser = new JFileChooser(".");
      JMenu mnuFile = new JMenu("File");
      JMenuItem mniOpen = new JMenuItem("Open...");
      mniOpen.addActionListener(evt -> {
        if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
          open(songWriter, chooser.getSelectedFile(), frame);
        }
      });
      JMenuItem mniSave = new JMenuItem("Save As...");
      mniSave.addActionListener(evt -> {
        if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
          try {
            List<String> incomplete = songWriter.saveAs(chooser.getSelectedFile());
            if (!incomplete.isEmpty()) {
              JOptionPane.showMessageDialog(frame, "Please complete: " + String.join(", ", incomplete),
                  "Song not saved", JOptionPane.WARNING_MESSAGE);
            }
          } catch (IOException e) {
            JOptionPane.showMessageDialog(frame, e.getMessage(), "Song not saved", JOptionPane.ERROR_MESSAGE);
          }
        }
      });
      mnuFile.add(mniOpen);
      mnuFile.add(mniSave);
      JMenuBar menuBar = new JMenuBar();
      menuBar.add(mnuFile);
      frame.setJMenuBar(menuBar);
      frame.add(songWriter);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setSize(1000, 800);
      frame.setVisible(true);
      // A first command-line argument is opened once the frame is visible; a read failure shows as
      // a dialog.
      if (args.length > 0) {
        open(songWriter, new File(args[0]), frame);
      }
    });
  }

  /**
   * Shared by the menu and the command line; a DocumentException becomes an error dialog and the
   * current song is kept.
   */
  private static void open(SongWriter songWriter, File file, JFrame frame) {
    try {
      songWriter.open(file);
    } catch (DocumentException e) {
      JOptionPane.showMessageDialog(frame, e.getMessage(), "Song not opened", JOptionPane.ERROR_MESSAGE);
    }
  }
}
