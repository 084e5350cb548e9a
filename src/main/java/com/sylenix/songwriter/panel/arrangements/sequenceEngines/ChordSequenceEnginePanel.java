/*
 * Sequence engine panel whose one extra input is an offsets field, loaded and saved under the key
 * "offsets". The panel counts as set only when both the base class and that field are set. Valid
 * and invalid marking is forwarded to the offsets field alone. Of the add buttons it shows only
 * the single pattern engine one and reports that a pattern engine is needed.
 */
package com.sylenix.songwriter.panel.arrangements.sequenceEngines;

import com.sylenix.songwriter.document.SequenceEngineXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidTextField;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * ChordSequenceEngine class.
 *
 */
public class ChordSequenceEnginePanel extends SequenceEnginePanel implements Validatable {

    /**
     * Constructor.
     *
     * @param shade theme
     */
    public ChordSequenceEnginePanel(DesignGui.SHADE shade) {
        this.setBackground(shade.color());

        initComponents(shade);
    }

    @Override
    public boolean isSet() {
        // Both checks must pass, so an unset offsets field makes the whole panel unset even when
        // the base values are complete.
        if (super.isSet() && txtOffsets.isSet()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setInvalid() {
        txtOffsets.setInvalid();
    }

    @Override
    public void setValid() {
        txtOffsets.setValid();
    }

    @Override
    public void setSequenceEngineXml(SequenceEngineXml sequenceEngineXml) {
        super.setSequenceEngineXml(sequenceEngineXml);

        txtOffsets.setText(sequenceEngineXml.getValueFor("offsets"));
    }

    @Override
    public void addSequenceEngineXml(SequenceEngineXml sequenceEngineXml) {
        super.addSequenceEngineXml(sequenceEngineXml);

        // The offsets key is written only for a set field, so an unset field adds nothing to the
        // document from this panel.
        if (txtOffsets.isSet()) {
            sequenceEngineXml.setValueFor("offsets", txtOffsets.getText());
        }
    }

    @Override
    public void setButtonsNeeded(JButton btnAddPatternEngs, JButton btnAddPatternEng, JButton btnAddPattern, JButton btnAddCondPattern) {
        // Only the single pattern engine button stays visible, matching needPatternEngine
        // returning true.
        btnAddPatternEngs.setVisible(false);
        btnAddPatternEng.setVisible(true);
        btnAddPattern.setVisible(false);
        btnAddCondPattern.setVisible(false);
    }

    @Override
    public boolean needPatternEngine() {
        return true;
    }

    /**
     * Initialize all components.
     *
     * @param shade theme
     */
    private void initComponents(DesignGui.SHADE shade) {
        this.setLayout(new GridBagLayout());

        JLabel lbl1 = new JLabel("Offsets");

        txtOffsets = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);

        this.add(lbl1, dg.buildGBConstraints(0, 0, 1, 1));
        this.add(txtOffsets, dg.buildGBConstraints(1, 0, 1, 1));
    }

    // offsets
    private ValidTextField txtOffsets;
}
