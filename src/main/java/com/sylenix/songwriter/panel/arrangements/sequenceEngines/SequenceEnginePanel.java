package com.sylenix.songwriter.panel.arrangements.sequenceEngines;

import com.sylenix.songwriter.document.SequenceEngineXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.Validatable;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Base panel for a sequence engine. The factory returns it for unknown names, so every default
 * here must leave the panel usable with nothing to validate.
 */
public class SequenceEnginePanel extends JPanel implements Validatable {
	
	protected DesignGui dg = DesignGui.getInstance();
		
	// Validation and XML methods, empty by default
	public boolean isSet() {
		// A bare panel has no fields, so it always counts as set.
		return true;
	}
	public void setInvalid() {
	}
	public void setValid() {
	}	
	public void addSequenceEngineXml(SequenceEngineXml seqEngineXml) {
	}
	
	// Method all subclasses may choose to override
	public void setSequenceEngineXml(SequenceEngineXml seqEngineXml) {
	}
	
	// Methods controlling Pattern Engine Panel behaviour...can be overridden.
	// Set which buttons to show
	public void setButtonsNeeded(JButton btnAddPatternEngs, JButton btnAddPatternEng, JButton btnAddPattern, JButton btnAddCondPattern) {
		btnAddPatternEngs.setVisible(true);
		btnAddPatternEng.setVisible(true);
		btnAddPattern.setVisible(true);
		btnAddCondPattern.setVisible(true);
	}
	// Should pattern engine panel keep its pattern buttons
	public boolean keepPatternButtons() {
		return true;
	}
	// Set which Pattern Engine panels are needed. Default = none.
	public boolean needPatternEngine() {
		return false;
	}
	public boolean needPatternEngines() {
		return false;
	}
	public boolean needPattern() {
		return false;
	}
	public boolean needConditionalPattern() {
		return false;
	}
	
	/**
	 * Returns -1 unless a subclass overrides it.
	 */
	public int activityVectorLimit() {
		return -1;
	}
}
