/*
 * One numbered chord pattern row: a heading above a ValidTextField. isSet, setValid and setInvalid
 * pass straight to that field so HarmonyEnginePanel can check each row, and setValue and getValue
 * read and write its text.
 */
package com.sylenix.songwriter.panel.harmonies;

import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidTextField;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChordPatternPanel extends JPanel implements Validatable {
	
	private ValidTextField txtValue;
	
	public ChordPatternPanel(DesignGui.SHADE shade, int number) {
		
		setBackground(shade.color());
		initComponents(number);
	}
	
	public boolean isSet() {
		if (!txtValue.isSet()) {
			return false;
		}
		return true;
	}
	
	public void setInvalid() {
		txtValue.setInvalid();
	}
	
	public void setValid() {
		txtValue.setValid();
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
		
		// The number is shown exactly as given; HarmonyEnginePanel passes row numbers starting
		// from 0.
		JLabel lblTitle = dg.buildHeading("Chord Pattern " + number);
		
		txtValue = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.X_LARGE);
		
		add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
		add(txtValue, dg.buildGBConstraints(0, 1, 1, 1));
	}
}
