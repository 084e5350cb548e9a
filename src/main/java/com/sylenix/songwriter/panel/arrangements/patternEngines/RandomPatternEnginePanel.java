/*
 * Edits the random engine's fourteen settings in one GridBagLayout form. setPatternEngineXml
 * copies each named value from a PatternEngineXml into its widget, and addPatternEngineXml writes
 * the same names back, so adding a setting means changing both methods, the fields and
 * initComponents. Six widgets decide isSet, setValid and setInvalid, and the other eight are
 * optional. The unique-parts flag and the pattern string are composite panels: the flag is written
 * only when it holds a value, and the pattern string fills its own sub-element.
 */
package com.sylenix.songwriter.panel.arrangements.patternEngines;

import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.panel.helpers.BooleanPanel;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidRandomTextArea;
import com.sylenix.songwriter.panel.helpers.ValidTextField;

import javax.swing.JLabel;

/**
 * Bean representing the random pattern engine.
 */
public class RandomPatternEnginePanel extends SubPatternEnginePanel {
	/**
	 * Initializes this object.
	 */
	public RandomPatternEnginePanel(DesignGui.SHADE s) {
		// super(s) runs first, and the dg initializer runs right after it, so dg is ready when
		// initComponents builds the widgets.
		super(s);
		initComponents(s);
	}
	
	/**
	 * All six fields must be set.
	 */
	public boolean isSet() {
		if (txtPatternTicks.isSet() &&
			pnlPatternString.isSet() &&
			txtNoteProbability.isSet() &&
			txtLegatoProbability.isSet() &&
			txtMinVelocity.isSet() &&
			txtMaxVelocity.isSet())
			return true;
		else
			return false;
	}
	
	/**
	 * When every required field is set, the marked fields are first reset to valid, and then
	 * they are still flagged invalid.
	 */
	public void setInvalid() {
		if (isSet())
			setValid();
		
		txtPatternTicks.setInvalid();
		pnlPatternString.setInvalid();
		txtNoteProbability.setInvalid();
		txtLegatoProbability.setInvalid();
		txtMinVelocity.setInvalid();
		txtMaxVelocity.setInvalid();
	}

	/**
	 * Clears the marking on the same six widgets that isSet checks; the eight optional fields are
	 * never marked by this class.
	 */
	public void setValid() {
		txtPatternTicks.setValid();
		pnlPatternString.setValid();
		txtNoteProbability.setValid();
		txtLegatoProbability.setValid();
		txtMinVelocity.setValid();
		txtMaxVelocity.setValid();
	}
	
	public void setPatternEngineXml(PatternEngineXml pex) {
		// The flag takes its value as text, and the pattern string reads its own sub-element;
		// every other key maps to one text field.
		boolUniquePatternParts.setText(pex.getValueFor("uniquePatternParts"));
		txtPatternTicks.setText(pex.getValueFor("patternTicks"));
		pnlPatternString.setSimpleXml(pex.getSimpleXmlFor("patternString"));
		txtNoteProbability.setText(pex.getValueFor("noteProbability"));
		txtLegatoProbability.setText(pex.getValueFor("legatoProbability"));
		txtMinVelocity.setText(pex.getValueFor("minVelocity"));
		txtMaxVelocity.setText(pex.getValueFor("maxVelocity"));
		// These eight keys are not checked by isSet, so their fields may stay empty, but they are
		// loaded and saved like the required ones.
		txtMinActiveTicks.setText(pex.getValueFor("minActiveTicks"));
		txtMaxActiveTicks.setText(pex.getValueFor("maxActiveTicks"));
		txtOffsets.setText(pex.getValueFor("offsets"));
		txtNoteLengths.setText(pex.getValueFor("noteLengths"));
		txtPauseLengths.setText(pex.getValueFor("pauseLengths"));
		txtPitchVelocityCorrelation.setText(pex.getValueFor("pitchVelocityCorrelation"));
		txtVelocityExponent.setText(pex.getValueFor("velocityExponent"));
		// revalidate asks Swing to lay the panel out again after the widgets have taken their new
		// text.
		revalidate();
	}

	public void addPatternEngineXml(PatternEngineXml pex) {
		// An unset flag writes nothing, so no uniquePatternParts entry appears, while every text
		// field below is written even when its text is empty.
		if (boolUniquePatternParts.isSet())
			pex.setValueFor("uniquePatternParts", boolUniquePatternParts.getText());
		pex.setValueFor("patternTicks", txtPatternTicks.getText());
		// The nested panel is handed the patternString element and fills it itself rather than
		// returning a single value.
		pnlPatternString.addSimpleXml(pex.getSimpleXmlFor("patternString"));
		pex.setValueFor("noteProbability", txtNoteProbability.getText());
		pex.setValueFor("legatoProbability", txtLegatoProbability.getText());
		pex.setValueFor("minVelocity", txtMinVelocity.getText());
		pex.setValueFor("maxVelocity", txtMaxVelocity.getText());
		pex.setValueFor("minActiveTicks", txtMinActiveTicks.getText());
		pex.setValueFor("maxActiveTicks", txtMaxActiveTicks.getText());
		pex.setValueFor("offsets", txtOffsets.getText());
		pex.setValueFor("noteLengths", txtNoteLengths.getText());
		pex.setValueFor("pauseLengths", txtPauseLengths.getText());
		pex.setValueFor("pitchVelocityCorrelation", txtPitchVelocityCorrelation.getText());
		pex.setValueFor("velocityExponent", txtVelocityExponent.getText());
	}

	/**
	 * Shared DesignGui instance that builds the text fields and every grid constraint used in
	 * initComponents.
	 */
	private DesignGui dg = DesignGui.getInstance();

	private BooleanPanel boolUniquePatternParts;
	private ValidTextField txtPatternTicks;
	private ValidRandomTextArea pnlPatternString;
	private ValidTextField txtNoteProbability;
	private ValidTextField txtLegatoProbability;
	private ValidTextField txtMinVelocity;
	private ValidTextField txtMaxVelocity;
	private ValidTextField txtMinActiveTicks;
	private ValidTextField txtMaxActiveTicks;
	private ValidTextField txtOffsets;
	private ValidTextField txtNoteLengths;
	private ValidTextField txtPauseLengths;
	private ValidTextField txtPitchVelocityCorrelation;
	private ValidTextField txtVelocityExponent;

	private void initComponents(DesignGui.SHADE s) { 
		setLayout(new java.awt.GridBagLayout());

		boolUniquePatternParts = new BooleanPanel("Unique Pattern Parts", BooleanPanel.LAYOUT.HORIZONTAL, s);
		
		JLabel lbl1 = new JLabel("Pattern Ticks");
		JLabel lbl3 = new JLabel("Note Probability");
		JLabel lbl4 = new JLabel("Legato Probability");
		JLabel lbl5 = new JLabel("Min Velocity");
		JLabel lbl6 = new JLabel("Max Velocity");
		JLabel lbl7 = new JLabel("Min Active Ticks");
		JLabel lbl8 = new JLabel("Max Active Ticks");
		JLabel lbl9 = new JLabel("Offsets");
		JLabel lbl10 = new JLabel("Note Lengths");
		JLabel lbl11 = new JLabel("Pause Lengths");
		JLabel lbl12 = new JLabel("Pitch Velocity Correlation");
		JLabel lbl13 = new JLabel("Velocity Exponent");
		
		// Most fields use the SMALL size, while offsets, note lengths and pause lengths use MEDIUM
		// and get two grid columns below.
		txtPatternTicks = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		pnlPatternString = new ValidRandomTextArea("Pattern String",s, 2, 35);
		txtNoteProbability = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtLegatoProbability = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtMinVelocity = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtMaxVelocity = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtMinActiveTicks = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtMaxActiveTicks = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtOffsets = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
		txtNoteLengths = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
		txtPauseLengths = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
		txtPitchVelocityCorrelation = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtVelocityExponent = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		
		// Grid of four columns where each row pairs a label and field in columns 0-1 and again in
		// 2-3. For example, row 3 holds min velocity in columns 0-1 and max velocity in columns
		// 2-3.
		add(boolUniquePatternParts, dg.buildGBConstraints(0, 0, 2, 1));
		add(lbl1, dg.buildGBConstraints(0, 1, 1, 1));
		add(txtPatternTicks, dg.buildGBConstraints(1, 1, 1, 1));
		// The pattern string panel takes columns 2-3 of row 1, beside the pattern ticks label and
		// field.
		add(pnlPatternString, dg.buildGBConstraints(2, 1, 2, 1));
		add(lbl3, dg.buildGBConstraints(0, 2, 1, 1));
		add(txtNoteProbability, dg.buildGBConstraints(1, 2, 1, 1));
		add(lbl4, dg.buildGBConstraints(2, 2, 1, 1));
		add(txtLegatoProbability, dg.buildGBConstraints(3, 2, 1, 1));
		add(lbl5, dg.buildGBConstraints(0, 3, 1, 1));
		add(txtMinVelocity, dg.buildGBConstraints(1, 3, 1, 1));
		add(lbl6, dg.buildGBConstraints(2, 3, 1, 1));
		add(txtMaxVelocity, dg.buildGBConstraints(3, 3, 1, 1));
		add(lbl7, dg.buildGBConstraints(0, 4, 1, 1));
		add(txtMinActiveTicks, dg.buildGBConstraints(1, 4, 1, 1));
		add(lbl8, dg.buildGBConstraints(2, 4, 1, 1));
		add(txtMaxActiveTicks, dg.buildGBConstraints(3, 4, 1, 1));
		add(lbl9, dg.buildGBConstraints(0, 5, 1, 1));
		// Rows 5 to 7 each hold one MEDIUM field spanning columns 1-2, so column 3 stays empty on
		// those rows.
		add(txtOffsets, dg.buildGBConstraints(1, 5, 2, 1));
		add(lbl10, dg.buildGBConstraints(0, 6, 1, 1));
		add(txtNoteLengths, dg.buildGBConstraints(1, 6, 2, 1));
		add(lbl11, dg.buildGBConstraints(0, 7, 1, 1));
		add(txtPauseLengths, dg.buildGBConstraints(1, 7, 2, 1));
		add(lbl12, dg.buildGBConstraints(0, 8, 1, 1));
		// Row 8 returns to the two-pair pattern, with correlation in columns 0-1 and the exponent
		// in columns 2-3.
		add(txtPitchVelocityCorrelation, dg.buildGBConstraints(1, 8, 1, 1));
		add(lbl13, dg.buildGBConstraints(2, 8, 1, 1));
		add(txtVelocityExponent, dg.buildGBConstraints(3, 8, 1, 1));
        
	}
}
