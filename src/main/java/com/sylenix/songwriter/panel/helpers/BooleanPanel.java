package com.sylenix.songwriter.panel.helpers;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Simple boolean selection area for yes/no true/false values needed in the xml
 */
public class BooleanPanel extends JPanel implements Validatable {
	
	public enum LAYOUT {VERTICAL, HORIZONTAL};
	
	/**
	 * Default value for the panel, default is false
	 */	
	private boolean defaultValue = false;
	
	/**
	 * Standard constructor keeping the default background
	 */	
	public BooleanPanel(String label, LAYOUT layout) {
		// Field initialisers have already created both radio buttons, so they can be added to the
		// group and laid out here.
		initComponents(label, layout);
		// With no default given neither button starts selected, so isSet() is false until the user
		// picks one.
		setValid();
	}
	

	/**
	 * Constructor for specifying another background shade
	 * @param label - Text to describe the boolean choice
	 * @param layout - Whether the selection is horizontal or vertical
	 * @param shade - LIGHT, DARK or INVALID
	 */	
	public BooleanPanel(String label, LAYOUT layout, DesignGui.SHADE shade) {
		setBackground(shade.color());
		initComponents(label, layout);
		setValid();
	}

	
	/**
	 * Constructor for specifying default selected item
	 * @param label - Text to describe the boolean choice
	 * @param layout - Whether the selection is horizontal or vertical
	 * @param shade - LIGHT, DARK or INVALID
	 * @param defaultValue - Boolean value to set as default
	 */	
	public BooleanPanel(String label, LAYOUT layout, DesignGui.SHADE shade, boolean defaultValue) {
		setBackground(shade.color());
		initComponents(label, layout);
		setValid();
		// Stored only for isDefault(); it does not change what getText() returns when nothing is
		// selected.
		this.defaultValue = defaultValue;
		if (defaultValue) {
			radTrue.setSelected(true);
		} else if (defaultValue == false) {
			radFalse.setSelected(true);
		}
	}

	
	/**
	 * Whether a valid choice has been made
	 * @return - Selections exist
	 */
	public boolean isSet() {
		return (radTrue.isSelected() || radFalse.isSelected());
	}
	
	
	/**
	 *  Tell this item it is not valid
	 */
	public void setInvalid() {
		// An already answered choice is never shown as invalid; only an unanswered one turns both
		// buttons to the invalid shade.
		if (isSet()) {
			setValid();
		} else {
			radTrue.setBackground(DesignGui.SHADE.INVALID.color());
			radFalse.setBackground(DesignGui.SHADE.INVALID.color());
		}
	}

	/**
	 * Tell this item it is valid
	 */
	public final void setValid() {
		radTrue.setBackground(Color.LIGHT_GRAY);
		radFalse.setBackground(Color.LIGHT_GRAY);
	}

	
	/**
	 * Whether True selected
	 * @return - True if True selected
	 */
	public boolean isTrue() {
		return radTrue.isSelected();
	}

	
	/**
	 * Whether or not the current selection is the choice is the default
	 * @return - True if choice = default 
	 */
	public boolean isDefault() {
		// With no selection this returns false whatever the default, since neither branch matches.
		if ((radTrue.isSelected()) && (defaultValue)) {
			return true;
		} else if ((radFalse.isSelected()) && 
			       (defaultValue == false)) {
			return true;
		}
		
		return false;
	}

	
	/**
	 * Build text from selection to represent a boolean
	 */
	public String getText() {
		// An unanswered panel reads as "false", so callers that need to tell the two apart should
		// check isSet() first.
		if (radTrue.isSelected()) {
			return "true";
		} else {
			return "false";
		}
	}
	
	
	/**
	 * Set values to match choice from xml
	 * @param text - true, false etc
	 */
	public void setText(String text) {
		// Only the exact lower-case "true" selects True; "TRUE", "yes", null or empty all select
		// False.
		if ("true".equals(text)) {
			radTrue.setSelected(true);
			radFalse.setSelected(false);
		} else {
			radTrue.setSelected(false);
			radFalse.setSelected(true);
		}
	}
	
	
	/**
	 *  Construct internal components
	 */
	private void initComponents(String label, LAYOUT layout) {
		DesignGui dg = DesignGui.getInstance();
		setLayout(new GridBagLayout());
		
		JLabel lblTitle = new JLabel(label);
		// The group keeps True and False mutually exclusive, so isSet() can only see one of them
		// selected.
		ButtonGroup btg = new ButtonGroup();
		btg.add(radTrue);
		btg.add(radFalse);
		
		if (LAYOUT.HORIZONTAL.equals(layout)) {
			// Both layouts give the label two rows; horizontal puts the buttons side by side in
			// row 0, vertical stacks them in column 1.
			add(lblTitle, dg.buildGBConstraints(0,0,1,2));
			add(radTrue, dg.buildGBConstraints(1,0,1,1));
			add(radFalse, dg.buildGBConstraints(2,0,1,1));
		} else {
			add(lblTitle, dg.buildGBConstraints(0,0,1,2));
			add(radTrue, dg.buildGBConstraints(1,0,1,1));
			add(radFalse, dg.buildGBConstraints(1,1,1,1));
		}
	}
	
	/**
	 * Display component to capture value
	 */
	private JRadioButton radTrue = new JRadioButton("True");
	private JRadioButton radFalse = new JRadioButton("False");
}
