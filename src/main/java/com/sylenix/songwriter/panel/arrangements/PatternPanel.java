/*
 * Shows one pattern as a pitch text field plus one embedded pattern-engine panel, loading both
 * from a PatternXml and writing both back. isSet always reports true and both marking methods do
 * nothing.
 */
package com.sylenix.songwriter.panel.arrangements;

import com.sylenix.songwriter.document.arrangements.PatternXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PatternPanel extends JPanel implements Validatable {
	private DesignGui dg = DesignGui.getInstance();
	
	private PatternEnginePanel pnlPatternEngine;
	
	public PatternPanel(DesignGui.SHADE shade, int index) {
		this.setBackground(shade.color());
		// Created before initComponents because that method adds it to the layout; it shares this
		// panel's shade and sits at row 0.
		pnlPatternEngine = new PatternEnginePanel(shade, 0, false);
		initComponents(index);
	}

	@Override
	public boolean isSet() {
		return true;
	}

	@Override
	public void setInvalid() {
		
	}

	@Override
	public void setValid() {
		
	}
	
	public void setPatternXml(PatternXml px) {
		// The pitch value fills the text field, and the nested engine element goes to the embedded
		// panel.
		txtPitch.setText(px.getValueFor("pitch"));
		pnlPatternEngine.setPatternEngineXml(px.getPatternEngine());
	}
	
	public void addPatternXml(PatternXml px) {
		// The text is written as typed, empty included, with no checking.
		px.setValueFor("pitch", txtPitch.getText());
		pnlPatternEngine.addPatternEngineXml(px.getPatternEngine());
	}

	private void initComponents(int index) {
		this.setLayout(new GridBagLayout());
		this.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
		
		JLabel lblTitle = dg.buildHeading("Pattern "+ index+ " ");
		JLabel lbl1 = new JLabel("Pitch");
		txtPitch = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		
		
		
		this.add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
		this.add(lbl1, dg.buildGBConstraints(0, 1, 1, 1));
		this.add(txtPitch, dg.buildGBConstraints(1, 1, 1, 1));
		// The engine panel spans both columns beneath the pitch row and stretches horizontally.
		this.add(pnlPatternEngine, dg.buildGBConstraints(0, 2, 2, 1, 1.0, 0.0));
	}
	
	private JTextField txtPitch;
}
