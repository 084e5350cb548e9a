/*
 * Edits the crescendo engine's settings as a Swing form. setPatternEngineXml copies seven named
 * values from a PatternEngineXml into the widgets, and addPatternEngineXml writes the same seven
 * names back, so the two methods round-trip one key set. Pattern ticks and pattern are nested
 * ValidRandomTextField panels that read and write their own sub-elements, while the other five are
 * plain text fields. Every widget field stays null until initComponents has run from the
 * constructor.
 */
package com.sylenix.songwriter.panel.arrangements.patternEngines;

import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidRandomTextField;
import com.sylenix.songwriter.panel.helpers.ValidTextField;

import javax.swing.JLabel;

/**
 * Bean representing the crescendo pattern engine.
 */
public class CrescendoPatternEnginePanel extends SubPatternEnginePanel {
	/**
	 * Initializes this object.
	 */
	public CrescendoPatternEnginePanel(DesignGui.SHADE s) { 
		// super(s) runs first, and the dg initializer runs right after it, so dg is ready by the
		// time initComponents uses it.
		super(s);
		initComponents(s);
	}
	
	/**
	 * Only four of the seven widgets are required, so velocity exponent, prefix pattern and suffix
	 * pattern may be empty while the panel still counts as set.
	 */
	public boolean isSet() {
		if (pnlPatternTicks.isSet() &&
			txtMinVelocity.isSet() &&
			txtMaxVelocity.isSet() &&
			pnlPattern.isSet())
			return true;
		else
			return false;
	}
	
	public void setInvalid() {
		if (isSet())
			setValid();
		
		pnlPatternTicks.setInvalid();
		txtMinVelocity.setInvalid();
		txtMaxVelocity.setInvalid();
		pnlPattern.setInvalid();
	}

	public void setValid() {
		pnlPatternTicks.setValid();
		txtMinVelocity.setValid();
		txtMaxVelocity.setValid();
		pnlPattern.setValid();
	}

	@Override
	public void setPatternEngineXml(PatternEngineXml pex) {
		// The keys here must match those in addPatternEngineXml; a key loaded here but not written
		// there would be dropped on save.
		pnlPatternTicks.setSimpleXml(pex.getSimpleXmlFor("patternTicks"));
		txtMinVelocity.setText(pex.getValueFor("minVelocity"));
		txtMaxVelocity.setText(pex.getValueFor("maxVelocity"));
		txtVelocityExponent.setText(pex.getValueFor("velocityExponent"));
		txtPrefixPattern.setText(pex.getValueFor("prefixPattern"));
		pnlPattern.setSimpleXml(pex.getSimpleXmlFor("pattern"));
		txtSuffixPattern.setText(pex.getValueFor("suffixPattern"));
		revalidate();
	}

	@Override
	public void addPatternEngineXml(PatternEngineXml pex) {
		// The two nested panels are handed the element for their key and fill it themselves, while
		// empty text fields are still written with their current text.
		pnlPatternTicks.addSimpleXml(pex.getSimpleXmlFor("patternTicks"));
		pex.setValueFor("minVelocity", txtMinVelocity.getText());
		pex.setValueFor("maxVelocity", txtMaxVelocity.getText());
		pex.setValueFor("velocityExponent", txtVelocityExponent.getText());
		pex.setValueFor("prefixPattern", txtPrefixPattern.getText());
		pnlPattern.addSimpleXml(pex.getSimpleXmlFor("pattern"));
		pex.setValueFor("suffixPattern", txtSuffixPattern.getText());
	}
	

	
	private DesignGui dg = DesignGui.getInstance();

	private ValidRandomTextField pnlPatternTicks;
	private ValidTextField txtMinVelocity;
	private ValidTextField txtMaxVelocity;
	private ValidTextField txtVelocityExponent;
	private ValidTextField txtPrefixPattern;
	private ValidRandomTextField pnlPattern;
	private ValidTextField txtSuffixPattern;

	private void initComponents(DesignGui.SHADE s) { 
		setLayout(new java.awt.GridBagLayout());

		JLabel lbl2 = new JLabel("Min Velocity");
		JLabel lbl3 = new JLabel("Max Velocity");
		JLabel lbl4 = new JLabel("Velocity Exponent");
		JLabel lbl5 = new JLabel("Prefix Pattern");
		JLabel lbl6 = new JLabel("Suffix Pattern");

		pnlPatternTicks = new ValidRandomTextField("Pattern Ticks", s);
		txtMinVelocity = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtMaxVelocity = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtVelocityExponent = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtPrefixPattern = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtSuffixPattern = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);

		pnlPattern = new ValidRandomTextField("Pattern", s);
		
		// Grid rows 0 and 4 hold the nested panels, each spanning columns 0-1. Rows 1 and 3 pair a
		// label with a field in columns 0-1 and 2-3, and row 2 holds only the exponent.
		add(pnlPatternTicks, dg.buildGBConstraints(0, 0, 2, 1));
		add(lbl2, dg.buildGBConstraints(0, 1, 1, 1));
		add(txtMinVelocity, dg.buildGBConstraints(1, 1, 1, 1));
		add(lbl3, dg.buildGBConstraints(2, 1, 1, 1));
		add(txtMaxVelocity, dg.buildGBConstraints(3, 1, 1, 1));
		add(lbl4, dg.buildGBConstraints(0, 2, 1, 1));
		add(txtVelocityExponent, dg.buildGBConstraints(1, 2, 1, 1));
		add(lbl5, dg.buildGBConstraints(0, 3, 1, 1));
		add(txtPrefixPattern, dg.buildGBConstraints(1, 3, 1, 1));
		add(lbl6, dg.buildGBConstraints(2, 3, 1, 1));
		add(txtSuffixPattern, dg.buildGBConstraints(3, 3, 1, 1));
		add(pnlPattern, dg.buildGBConstraints(0, 4, 2, 1));
        
	}
}
