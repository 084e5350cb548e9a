package com.sylenix.songwriter.panel.helpers;

/**
 * SelectionPanel listener to send control words displayed in the custom text area
 */
public interface SelectionPanelListener {

	/**
	 * Set the selection value
	 * @param selection - Custom text or selection value made
	 */	
	public abstract void setSelection(String selection);

}
