package com.sylenix.songwriter.panel.helpers;

import javax.swing.JButton;

/**
 * Use to make a button to be validatable
 */
public class ValidButton extends JButton implements Validatable {

	/**
	 * Simple constructor to set initial values
	 */		
	public ValidButton(String text) {
		super(text);
		
		setValid();
	}
	
	
	/**
	 * A button is always considered set
	 * @return - Always true
	 */
	public boolean isSet() {
		return true;
	}
	
	
	/**
	 * Set this button to invalid state
	 */
	public void setInvalid() {
		// The invalid and valid states change only the text colour, never the background.
		setForeground(DesignGui.SHADE.INVALID.color());
	}
	
	
	/**
	 * Set this button to valid state
	 */
	public void setValid() {
		setForeground(DesignGui.SHADE.LIGHT.color());
	}
}
