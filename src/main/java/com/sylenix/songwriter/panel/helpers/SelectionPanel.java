package com.sylenix.songwriter.panel.helpers;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Used to build a Selection combo box and optional custom textfield
 */		
public class SelectionPanel extends JPanel implements Validatable {
	
	/**
	 * Field initialisers run before the constructor body, so dg is ready when initComponents()
	 * uses it.
	 */
	private DesignGui dg = DesignGui.getInstance();

	/**
	 * List of options offered in the combo box
	 */		
	private List<String> options = new ArrayList<String>();
	
	/**
	 * Keyword used internally to identify the custom option
	 */	
	private static final String CUSTOM = "Custom...";
	
	/**
	 * Listener to notify when the selection changes
	 */	
	private SelectionPanelListener listener;
	
	
	/**
	 * Simple constructor to build component
	 * @param shade - Standard shade for document element
	 * @param label - Label for selection area
	 * @param selectionOptions - names to build selection box
	 * @param listener - The listener notified when the selection changes
	 */	
	public SelectionPanel(DesignGui.SHADE shade, String label, List<String> selectionOptions, SelectionPanelListener listener) {
		setBackground(shade.color());
		this.listener = listener;
		
		// Add blank option and a custom option
		selectionOptions.add(0, "  ");
		selectionOptions.add(CUSTOM);
		// Keeping the caller's list means setText() matches against the blank and "Custom..."
		// entries too.
		options = selectionOptions;
		
		// Build combos entries
		cbxModel = new DefaultComboBoxModel(selectionOptions.toArray());	
		cbxSelect.setModel(cbxModel);
		
		initComponents(label);
	}
		
	
	/**
	 * Whether or not a selection has been made by the user
	 * @return - True if choice made
	 */
	public boolean isSet() {
		// Index 0 is always the blank entry added in the constructor, so it counts as no choice
		// made.
		if (cbxSelect.getSelectedIndex() == 0) {
			return false;
		} else if ((CUSTOM.equals(cbxSelect.getSelectedItem())) && !txtCustom.isSet()) {
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Set this panel to invalid state
	 */
	public void setInvalid() {
		if (isSet()) {
			setValid();
		} else if (CUSTOM.equals(cbxSelect.getSelectedItem())) {
			txtCustom.setInvalid();
		} else {
			// Set combo box a yellow status
			cbxSelect.setBackground(DesignGui.SHADE.INVALID.color());
		}
	}
	
	
	/**
	 * Set this panel to valid state
	 */
	public void setValid() {
		// Turn components to active status depending on what is selected
		if (CUSTOM.equals(cbxSelect.getSelectedItem())) {
			txtCustom.setValid();
		}
		cbxSelect.setBackground(Color.WHITE);
	}

	
	/**
	 * Build text from selection to represent a group
	 * @return - Custom text
	 */
	public String getText() {
		// Assume selection will be true as shouldn't ask for text if options not made
		String select = (String)cbxSelect.getSelectedItem();
		// When "Custom..." is selected the typed text is returned in its place, so the keyword
		// itself is never returned.
		if (CUSTOM.equals(select)) {
			return txtCustom.getText();
		} else {
			return select;
		}
	}
	
	
	/**
	 * Set values to match choice from xml
	 * @param text - The algorithm/sequencer/adder etc chosen
	 */
	public void setText(String text) {
		// Check whether it is one of the options
		if (options.contains(text)) {
			// The model changes the selection directly, and the combo's action listener still runs
			// changeCbxSelection, so the parent listener is told.
			cbxModel.setSelectedItem(text);
		} else {
			// For custom scenarios
			cbxModel.setSelectedItem(CUSTOM);
			txtCustom.setBackground(Color.WHITE);
			txtCustom.setEnabled(true);
			txtCustom.setText(text);
		}
	}

	
	/**
	 * Listen to the combo selection changing
	 * @param comboBox - The combo box with focus
	 */
	private void changeCbxSelection(JComboBox comboBox) {
		// Turn components to active status depending on what is selected
		if (CUSTOM.equals(comboBox.getSelectedItem())) {
			txtCustom.setBackground(Color.WHITE);
			txtCustom.setEnabled(true);
		} else {
			txtCustom.setBackground(Color.LIGHT_GRAY);
			txtCustom.setEnabled(false);
		}
		// Notify listening parent panel
		listener.setSelection((String)comboBox.getSelectedItem());
	}
	
	
	/**
	 * Used to build panel with a combo box and a free text field
	 * Selecting 'Custom...' swaps the free text area design to active
	 */
	private void initComponents(String label) {
		setLayout(new GridBagLayout());
		
		JLabel lblLabel = new JLabel(label);
		
		// Combo selection listener to decide what to display in the text field
		cbxSelect.addActionListener (new ActionListener () {
		    public void actionPerformed(ActionEvent e) {
		        JComboBox comboBox = (JComboBox) e.getSource();
		        changeCbxSelection(comboBox);
		    }
		});
		
		// The custom field is created disabled and grey; only choosing "Custom..." makes it
		// active.
		txtCustom = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.LARGE);
		txtCustom.setEnabled(false);
		txtCustom.setBackground(Color.LIGHT_GRAY);
		
		// Add components to this panel
		add(lblLabel, dg.buildGBConstraints(0,0,1,1));
		add(cbxSelect, dg.buildGBConstraints(1,0,1,1));
		add(txtCustom, dg.buildGBConstraints(2,0,1,1));
	}

	/**
	 * Display component to capture algorithm's name for var capture 
	 */	
	private JComboBox cbxSelect = new JComboBox();
	private DefaultComboBoxModel cbxModel;
	private ValidTextField txtCustom;
}
