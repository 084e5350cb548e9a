/*
 * Sequence engine panel for six settings, each stored in a SequenceEngineXml under a key of the
 * same name. Offsets, velocity and retrigger pitches are plain text fields; normalize chords, obey
 * chord subtype and obey chord sections are boolean panels. The text fields are plain JTextField
 * rather than validating fields, so validity rests entirely on the base class and setValid and
 * setInvalid do nothing. All four add buttons are hidden, keepPatternButtons returns false and the
 * activity vector limit is 1.
 */
package com.sylenix.songwriter.panel.arrangements.sequenceEngines;

import com.sylenix.songwriter.document.SequenceEngineXml;
import com.sylenix.songwriter.panel.helpers.BooleanPanel;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;

/**
 * Pad class.
 *
 */
public class PadSequenceEnginePanel extends SequenceEnginePanel implements Validatable {

    /**
     * These three text fields are only checked for blank text when saving; their content is not
     * otherwise validated in this panel.
     */
    private JTextField txtOffsets;
    private BooleanPanel pnlNormalizeChords;
    private BooleanPanel pnlObeyChordSubtype;
    private BooleanPanel pnlObeyChordSections;
    private JTextField txtRetriggerPitches;
    private JTextField txtVelocity;

    /**
     * Constructor.
     *
     * @param shade theme
     */
    public PadSequenceEnginePanel(DesignGui.SHADE shade) {
        this.setBackground(shade.color());

        initComponents(shade);
    }

    @Override
    public boolean isSet() {
        // Nothing in this panel is required, so the base class alone decides whether it is set.
        if (!super.isSet()) {
            return false;
        }

        return true;
    }

    @Override
    public void setInvalid() {
    }

    @Override
    public void setValid() {
    }

    @Override
    public int activityVectorLimit() {
        return 1;
    }

    @Override
    public void setSequenceEngineXml(SequenceEngineXml sequenceEngineXml) {
        // Base values are loaded first. Then all six keys are read into their inputs, whether or
        // not the document holds a value for each.
        super.setSequenceEngineXml(sequenceEngineXml);

        txtOffsets.setText(sequenceEngineXml.getValueFor("offsets"));
        pnlNormalizeChords.setText(sequenceEngineXml.getValueFor("normalizeChords"));
        pnlObeyChordSubtype.setText(sequenceEngineXml.getValueFor("obeyChordSubtype"));
        pnlObeyChordSections.setText(sequenceEngineXml.getValueFor("obeyChordSections"));
        txtVelocity.setText(sequenceEngineXml.getValueFor("velocity"));
        txtRetriggerPitches.setText(sequenceEngineXml.getValueFor("retriggerPitches"));
    }

    @Override
    public void addSequenceEngineXml(SequenceEngineXml sequenceEngineXml) {
        super.addSequenceEngineXml(sequenceEngineXml);

        // StringUtils.isNotBlank rejects null, empty and whitespace-only text. A field holding "
        // " is left out, while " 64 " is written as typed, spaces included.
        if (StringUtils.isNotBlank(txtOffsets.getText())) {
            sequenceEngineXml.setValueFor("offsets", txtOffsets.getText());
        }
        // Boolean options use their panel's own isSet check instead of isNotBlank, so an option
        // whose panel reports unset is omitted.
        if (pnlNormalizeChords.isSet()) {
            sequenceEngineXml.setValueFor("normalizeChords", pnlNormalizeChords.getText());
        }
        if (pnlObeyChordSubtype.isSet()) {
            sequenceEngineXml.setValueFor("obeyChordSubtype", pnlObeyChordSubtype.getText());
        }
        if (pnlObeyChordSections.isSet()) {
            sequenceEngineXml.setValueFor("obeyChordSections", pnlObeyChordSections.getText());
        }
        if (StringUtils.isNotBlank(txtVelocity.getText())) {
            sequenceEngineXml.setValueFor("velocity", txtVelocity.getText());
        }
        if (StringUtils.isNotBlank(txtRetriggerPitches.getText())) {
            sequenceEngineXml.setValueFor("retriggerPitches", txtRetriggerPitches.getText());
        }
    }

    @Override
    public void setButtonsNeeded(JButton btnAddPatternEngs, JButton btnAddPatternEng, JButton btnAddPattern, JButton btnAddCondPattern) {
        // All four buttons are hidden, so none of the pattern or pattern engine add actions is
        // offered for this engine.
        btnAddPatternEngs.setVisible(false);
        btnAddPatternEng.setVisible(false);
        btnAddPattern.setVisible(false);
        btnAddCondPattern.setVisible(false);
    }

    @Override
    public boolean keepPatternButtons() {
        return false;
    }

    /**
     * Initialize all components.
     *
     * @param shade theme
     */
    private void initComponents(DesignGui.SHADE shade) {
        this.setLayout(new GridBagLayout());

        JLabel lbl1 = new JLabel("Offsets");
        JLabel lbl2 = new JLabel("Velocity");
        JLabel lbl3 = new JLabel("Retrigger Pitches");

        txtOffsets = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        pnlNormalizeChords = new BooleanPanel("Normalize Chords", BooleanPanel.LAYOUT.HORIZONTAL, shade);
        pnlObeyChordSubtype = new BooleanPanel("Obey Chord Subtype", BooleanPanel.LAYOUT.HORIZONTAL, shade);
        pnlObeyChordSections = new BooleanPanel("Obey Chord Sections", BooleanPanel.LAYOUT.HORIZONTAL, shade);
        txtRetriggerPitches = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtVelocity = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);

        this.add(lbl1, dg.buildGBConstraints(0, 0, 1, 1));
        this.add(txtOffsets, dg.buildGBConstraints(1, 0, 1, 1));

        this.add(lbl2, dg.buildGBConstraints(2, 0, 1, 1));
        this.add(txtVelocity, dg.buildGBConstraints(3, 0, 1, 1));

        this.add(lbl3, dg.buildGBConstraints(4, 0, 1, 1));
        this.add(txtRetriggerPitches, dg.buildGBConstraints(5, 0, 1, 1));

        // The three boolean options go on a second row below the three label and field pairs.
        this.add(pnlNormalizeChords, dg.buildGBConstraints(0, 1, 4, 1));

        this.add(pnlObeyChordSubtype, dg.buildGBConstraints(4, 1, 2, 1));

        this.add(pnlObeyChordSections, dg.buildGBConstraints(6, 1, 1, 1));
    }
}
