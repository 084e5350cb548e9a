/*
 * Sequence engine panel with no fields of its own. It leaves only the single pattern engine button
 * visible and reports through needPatternEngine that a pattern engine is needed.
 */
package com.sylenix.songwriter.panel.arrangements.sequenceEngines;

import javax.swing.JButton;

/**
 * MelodySequenceEngine class.
 *
 */
public class MelodySequenceEnginePanel extends SequenceEnginePanel {

    @Override
    public void setButtonsNeeded(JButton btnAddPatternEngs, JButton btnAddPatternEng, JButton btnAddPattern, JButton btnAddCondPattern) {
        btnAddPatternEngs.setVisible(false);
        btnAddPatternEng.setVisible(true);
        btnAddPattern.setVisible(false);
        btnAddCondPattern.setVisible(false);
    }

    @Override
    public boolean needPatternEngine() {
        return true;
    }
}
