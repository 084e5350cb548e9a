/*
 * Sequence engine panel with three boolean options: normalize chords, obey chord subtype and obey
 * chord sections. They are loaded from and saved to a SequenceEngineXml under those key names.
 * None of the options is required, so validity rests on the base class and setValid and setInvalid
 * do nothing. Of the add buttons it shows only the one for several pattern engines, reports that
 * pattern engines are needed, and limits activity vectors to 1.
 */
package com.sylenix.songwriter.panel.arrangements.sequenceEngines;

import com.sylenix.songwriter.document.SequenceEngineXml;
import com.sylenix.songwriter.panel.helpers.BooleanPanel;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.GridBagLayout;

import javax.swing.JButton;

/**
 * ArpeggioSequenceEnginePanel class.
 *
 */
public class ArpeggioSequenceEnginePanel extends SequenceEnginePanel implements Validatable {

    /**
     * Constructor.
     *
     * @param shade theme
     */
    public ArpeggioSequenceEnginePanel(DesignGui.SHADE shade) {
        this.setBackground(shade.color());

        initComponents(shade);
    }

    @Override
    public boolean isSet() {
        // No option here is mandatory, so only the base class's check can make this panel unset.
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
    public void setSequenceEngineXml(SequenceEngineXml sequenceEngineXml) {
        // The base class reads its own values first, then the three options are filled from their
        // keys.
        super.setSequenceEngineXml(sequenceEngineXml);

        pnlNormalizeChords.setText(sequenceEngineXml.getValueFor("normalizeChords"));
        pnlObeyChordSubtype.setText(sequenceEngineXml.getValueFor("obeyChordSubtype"));
        pnlObeyChordSections.setText(sequenceEngineXml.getValueFor("obeyChordSections"));
    }

    @Override
    public void addSequenceEngineXml(SequenceEngineXml sequenceEngineXml) {
        super.addSequenceEngineXml(sequenceEngineXml);

        // Each option is written only when its panel reports a value, so an unset option adds no
        // key from this method.
        if (pnlNormalizeChords.isSet()) {
            sequenceEngineXml.setValueFor("normalizeChords", pnlNormalizeChords.getText());
        }
        if (pnlObeyChordSubtype.isSet()) {
            sequenceEngineXml.setValueFor("obeyChordSubtype", pnlObeyChordSubtype.getText());
        }
        if (pnlObeyChordSections.isSet()) {
            sequenceEngineXml.setValueFor("obeyChordSections", pnlObeyChordSections.getText());
        }
    }

    @Override
    public void setButtonsNeeded(JButton btnAddPatternEngs, JButton btnAddPatternEng, JButton btnAddPattern, JButton btnAddCondPattern) {
        // Of the four buttons only the one for adding multiple pattern engines stays visible,
        // matching needPatternEngines returning true.
        btnAddPatternEngs.setVisible(true);
        btnAddPatternEng.setVisible(false);
        btnAddPattern.setVisible(false);
        btnAddCondPattern.setVisible(false);
    }

    @Override
    public boolean needPatternEngines() {
        return true;
    }

    @Override
    public int activityVectorLimit() {
        return 1;
    }

    /**
     * Initialize all components.
     *
     * @param shade theme
     */
    private void initComponents(DesignGui.SHADE shade) {
        this.setLayout(new GridBagLayout());

        // Only the normalize chords panel is built with the extra true argument; the other two use
        // the shorter constructor.
        pnlNormalizeChords = new BooleanPanel("Normalize Chords", BooleanPanel.LAYOUT.HORIZONTAL, shade, true);
        pnlObeyChordSubtype = new BooleanPanel("Obey Chord Subtype", BooleanPanel.LAYOUT.HORIZONTAL, shade);
        pnlObeyChordSections = new BooleanPanel("Obey Chord Sections", BooleanPanel.LAYOUT.HORIZONTAL, shade);

        this.add(pnlNormalizeChords, dg.buildGBConstraints(0, 0, 1, 1));

        this.add(pnlObeyChordSubtype, dg.buildGBConstraints(1, 0, 1, 1));

        this.add(pnlObeyChordSections, dg.buildGBConstraints(2, 0, 1, 1));
    }

    // normalize Chords
    private BooleanPanel pnlNormalizeChords;

    // obey chord subtype
    private BooleanPanel pnlObeyChordSubtype;

    // obey chord sections
    private BooleanPanel pnlObeyChordSections;
}
