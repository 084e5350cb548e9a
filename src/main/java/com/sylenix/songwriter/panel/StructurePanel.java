package com.sylenix.songwriter.panel;

import com.sylenix.songwriter.document.SoundHelixXml;
import com.sylenix.songwriter.document.StructureXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidRandomTextField;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Handles the section for the structure of the song. The bars,
 * beats, and ticks.
 *
 * @see javax.swing.JPanel
 * @see com.sylenix.songwriter.panel.helpers.Validatable
 */
public class StructurePanel
extends JPanel
implements Validatable {

  private StructureXml structureXml;
  private ValidRandomTextField barsPanel;
  private ValidRandomTextField beatsPanel;
  private ValidRandomTextField ticksPanel;

  /**
   * Builds the panel.
   */
  public StructurePanel() {
    // The three fields must exist before initComponents runs, because it adds them to the layout.
    barsPanel = new ValidRandomTextField("Bars", DesignGui.SHADE.LIGHT);
    beatsPanel = new ValidRandomTextField("Beats per bar",
      DesignGui.SHADE.LIGHT);
    ticksPanel = new ValidRandomTextField("Ticks per beat",
      DesignGui.SHADE.LIGHT);
    initComponents();
  }

  /**
   * Checks to see if the structure has been entered completely.
   * @return true if completed correctly, false otherwise
   */
  public boolean isSet() {
    // Ticks per beat is optional here. Only bars and beats must be set for the structure to count
    // as complete.
    if (barsPanel.isSet() &&
      beatsPanel.isSet()) {
      return true;
    }
    return false;
  }

  /**
   * If the structure hasn't been completed correctly, set those entries are invalid.
   */
  public void setInvalid() {
    // A complete structure clears any earlier invalid marks instead. The ticks field is never
    // marked either way.
    if (isSet()) {
      setValid();
    } else {
      barsPanel.setInvalid();
      beatsPanel.setInvalid();
    }
  }

  /**
   * Tells the structure panels that the values entered are valid.
   */
  public void setValid() {
    barsPanel.setValid();
    beatsPanel.setValid();
  }

  /**
   * Loads the xml document for the structure section of the file.
   * @param soundHelixXml SoundHelixXml containing the appropriate information
   */
  public void setSoundHelixXml(SoundHelixXml soundHelixXml) {
    // Keeps the loaded structure and binds each field to its own entry by key.
    structureXml = soundHelixXml.getStructure();
    barsPanel.setSimpleXml(structureXml.getSimpleXmlFor("bars"));
    beatsPanel.setSimpleXml(structureXml.getSimpleXmlFor("beatsPerBar"));
    ticksPanel.setSimpleXml(structureXml.getSimpleXmlFor("ticksPerBeat"));
  }

  /**
   * Adds the structure information into the SoundHelixXml and then returns it.
   * @param soundHelixXml SoundHelixXml to add the structure information to
   * @return the new SoundHelixXml now containing the structure information
   */
  public SoundHelixXml addStructure(SoundHelixXml soundHelixXml) {
    // Writes into the StructureXml obtained from the given document, then returns that same
    // document object.
    StructureXml sx = soundHelixXml.getStructure();
    barsPanel.addSimpleXml(sx.getSimpleXmlFor("bars"));
    beatsPanel.addSimpleXml(sx.getSimpleXmlFor("beatsPerBar"));
    ticksPanel.addSimpleXml(sx.getSimpleXmlFor("ticksPerBeat"));
    return soundHelixXml;
  }

  private void initComponents() {
    DesignGui dg = DesignGui.getInstance();
    JLabel lblSpace = new JLabel("");

    setLayout(new GridBagLayout());
    add(barsPanel,
      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.NONE, dg.getInsets(), 0, 0));
    add(beatsPanel,
      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.NONE, dg.getInsets(), 0, 0));
    add(ticksPanel,
      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.NONE, dg.getInsets(), 0, 0));
    // The empty label in row 3 takes all spare width and height (weights 1.0), so the three fields
    // stay packed at the top left.
    add(lblSpace,
      new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.NONE, dg.getInsets(), 0, 0));
  }
}
