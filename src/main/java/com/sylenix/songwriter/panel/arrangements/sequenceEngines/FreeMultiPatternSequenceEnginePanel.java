/*
 * Sequence engine panel with no fields of its own. It shows only the button for adding multiple
 * pattern engines and reports through needPatternEngines that such engines are needed.
 */
package com.sylenix.songwriter.panel.arrangements.sequenceEngines;

import javax.swing.JButton;

/**
 * FreeMultiPatternSequenceEngine class.
 *
 */
public class FreeMultiPatternSequenceEnginePanel extends SequenceEnginePanel {

    @Override
    public void setButtonsNeeded(JButton btnAddPatternEngs, JButton btnAddPatternEng, JButton btnAddPattern, JButton btnAddCondPattern) {
        btnAddPatternEngs.setVisible(true);
        btnAddPatternEng.setVisible(false);
        btnAddPattern.setVisible(false);
        btnAddCondPattern.setVisible(false);
    }

    @Override
    public boolean needPatternEngines() {
        return true;
    }
}
