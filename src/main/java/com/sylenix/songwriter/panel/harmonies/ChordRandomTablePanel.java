/*
 * One numbered chord random table row: a heading above a plain text field whose text is read and
 * written through setValue and getValue.
 */
package com.sylenix.songwriter.panel.harmonies;

import com.sylenix.songwriter.panel.helpers.DesignGui;

import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ChordRandomTablePanel extends JPanel {
	
	private JTextField txtValue;
	
	public ChordRandomTablePanel(DesignGui.SHADE shade, int number) {
		
		setBackground(shade.color());
		initComponents(number);
	}
	
	public void setValue(String value) {
		txtValue.setText(value);
	}
	
	public String getValue() {
		return txtValue.getText();
	}
		
	private void initComponents(int number) {
		
		DesignGui dg = DesignGui.getInstance();
		
		setLayout(new GridBagLayout());
		
		JLabel lblTitle = dg.buildHeading("Chord Random Table " + number);
		
		// This is a plain JTextField with no validation hooks, so these rows never take part in
		// isSet or setInvalid.
		txtValue = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.LARGE);
		
		add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
		add(txtValue, dg.buildGBConstraints(0, 1, 1, 1));
	}
}
