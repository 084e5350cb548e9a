/*
 * Sequence engine panel with no fields of its own. It shows the pattern and conditional pattern
 * buttons, hides both pattern engine buttons and reports that patterns are needed.
 */
package com.sylenix.songwriter.panel.arrangements.sequenceEngines;

import javax.swing.JButton;

/**
 * DrumSequenceEngine class.
 *
 */
public class DrumSequenceEnginePanel extends SequenceEnginePanel {

    @Override
    public void setButtonsNeeded(JButton btnAddPatternEngs, JButton btnAddPatternEng, JButton btnAddPattern, JButton btnAddCondPattern) {
        btnAddPatternEngs.setVisible(false);
        btnAddPatternEng.setVisible(false);
        btnAddPattern.setVisible(true);
        btnAddCondPattern.setVisible(true);
    }

    @Override
    public boolean needPattern() {
        return true;
    }
}
