/*
 * Edits the random fragment engine's settings: a unique-parts flag, pattern ticks, a pattern
 * string, and a growable list of pattern rows, each a free-text group name beside a pattern text
 * area. Rows live in two parallel lists, patternGroup and patternValue, where index i of each
 * belongs to the same row. setPatternEngineXml and the Add button's addPatternGroup append to both
 * lists, and addPatternEngineXml walks them in lockstep to write one pattern element per row.
 */
package com.sylenix.songwriter.panel.arrangements.patternEngines;

import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.document.arrangements.PatternGroupXml;
import com.sylenix.songwriter.panel.helpers.BooleanPanel;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidRandomTextArea;
import com.sylenix.songwriter.panel.helpers.ValidTextArea;
import com.sylenix.songwriter.panel.helpers.ValidTextField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;

/**
 * Bean representing the random fragment pattern engine.
 */
public class RandomFragmentPatternEnginePanel extends SubPatternEnginePanel {
	/**
	 * Initializes this object.
	 */
	public RandomFragmentPatternEnginePanel(DesignGui.SHADE s) {
		super(s);
		initComponents();
	}
	
	/**
	 * Parallel to patternValue: both lists must keep the same length, since addPatternEngineXml
	 * advances one iterator each time it advances the other.
	 */
	private List<JTextField> patternGroup = new ArrayList<JTextField>();
	private List<ValidTextArea> patternValue = new ArrayList<ValidTextArea>();

	/**
	 * Only pattern ticks and the pattern string are required; the flag and the pattern rows are
	 * optional.
	 */
	public boolean isSet() {
		if (txtPatternTicks.isSet() &&
			pnlPatternString.isSet())
			return true;
		else
			return false;
	}

	public void setInvalid() {
		if (isSet())
			setValid();
		
		txtPatternTicks.setInvalid();
		pnlPatternString.setInvalid();
	}

	public void setValid() {
		txtPatternTicks.setValid();
		pnlPatternString.setValid();
	}
	
	public void setPatternEngineXml(PatternEngineXml pex) {
		boolUniquePatternParts.setText(pex.getValueFor("uniquePatternParts"));
		txtPatternTicks.setText(pex.getValueFor("patternTicks"));
		pnlPatternString.setSimpleXml(pex.getSimpleXmlFor("patternString"));
		
		// Each stored pattern becomes a new row at grid row i, counting from 0, so grid rows line
		// up with list indexes when the panel has no rows beforehand.
		Iterator<PatternGroupXml> patIter = pex.getPatterns().iterator();
		int i = 0;
		while (patIter.hasNext()) {
			PatternGroupXml patGrp = patIter.next();
			JLabel lblGrp = new JLabel("Group");
			JTextField txtGrp = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
			ValidTextArea txtPattern = new ValidTextArea(2,columns);
			txtPattern.setText(patGrp.getValue());
			txtGrp.setText(patGrp.getGroup());
			
			patternGroup.add(txtGrp);
			patternValue.add(txtPattern);
			
			pnlPatGrp.add(lblGrp, dg.buildGBConstraints(0, i, 1, 1));
			pnlPatGrp.add(txtGrp, dg.buildGBConstraints(1, i, 1, 1));
			pnlPatGrp.add(txtPattern, dg.buildGBConstraints(2, i, 1, 1));		
			i++;
		}
		
		revalidate();
	}

	public void addPatternEngineXml(PatternEngineXml pex) {
		// The flag is written only when it holds a value, so an unset flag leaves no
		// uniquePatternParts entry, while pattern ticks is always written.
		if (boolUniquePatternParts.isSet())
			pex.setValueFor("uniquePatternParts", boolUniquePatternParts.getText());
		pex.setValueFor("patternTicks", txtPatternTicks.getText());

		pnlPatternString.addSimpleXml(pex.getSimpleXmlFor("patternString"));
		
		Iterator<JTextField> groupIter = patternGroup.iterator();
		Iterator<ValidTextArea> valueIter = patternValue.iterator();
		while (groupIter.hasNext()) {
			JTextField txtGrp = groupIter.next();
			ValidTextArea txtPattern = valueIter.next();
			PatternGroupXml pgx = pex.addPattern();
			pgx.setValue(txtPattern.getText());
			// StringUtils.isNotBlank is false for null, empty and whitespace-only text, so a row
			// whose group is "  " gets a pattern with no group, while its value is written even
			// when empty.
			if (StringUtils.isNotBlank(txtGrp.getText()))
				pgx.setGroup(txtGrp.getText());
		}
	}
		
	private void addPatternGroup() {
		JLabel lblGrp = new JLabel("Group");
		ValidTextArea txtPattern = new ValidTextArea(2,columns);
		JTextField txtGrp = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		
		// The size is read before the lists grow. With two existing rows it is 2, so the new row
		// lands at grid row 2, directly below rows 0 and 1.
		int row = patternGroup.size();
		
		pnlPatGrp.add(lblGrp, dg.buildGBConstraints(0, row, 1, 1));
		pnlPatGrp.add(txtGrp, dg.buildGBConstraints(1, row, 1, 1));
		pnlPatGrp.add(txtPattern, dg.buildGBConstraints(2, row, 1, 1));		

		patternGroup.add(txtGrp);
		patternValue.add(txtPattern);
		
		// Revalidating the inner panel lays it out again, so the new row shows without reloading
		// the form.
		pnlPatGrp.revalidate();
	}
	
	private DesignGui dg = DesignGui.getInstance();

	/**
	 * Column width of every pattern row's text area, shared by loaded and added rows.
	 */
	private int columns = 50;
	
	private BooleanPanel boolUniquePatternParts;
	private ValidTextField txtPatternTicks;
	private ValidRandomTextArea pnlPatternString;
	private JPanel pnlPatGrp;

	private void initComponents() { 
		setLayout(new java.awt.GridBagLayout());

		// Uses shade, a member this class does not declare, for the flag here and for the row
		// panel's background below.
		boolUniquePatternParts = new BooleanPanel("Unique Pattern Parts", BooleanPanel.LAYOUT.HORIZONTAL, shade);
		
		JLabel lbl1 = new JLabel("Pattern Ticks");
		JLabel lbl3 = new JLabel("Pattern (Group)");
		
		JPanel pnlBottom = new JPanel(new java.awt.GridBagLayout());
		
		txtPatternTicks = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		pnlPatternString = new ValidRandomTextArea("Pattern String",shade,2,36);
		pnlPatGrp = new JPanel(new java.awt.GridBagLayout());
		pnlPatGrp.setBackground(shade.color());

		JButton btnAddPattern = new JButton("Add Pattern (Group)");
		
		btnAddPattern.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addPatternGroup();
			}
		});

		add(boolUniquePatternParts, dg.buildGBConstraints(0, 0, 2, 1));
		add(lbl1, dg.buildGBConstraints(0, 1, 1, 1));
		add(txtPatternTicks, dg.buildGBConstraints(1, 1, 1, 1));
		add(pnlPatternString, dg.buildGBConstraints(2, 1, 1, 1));

		pnlBottom.add(btnAddPattern, dg.buildGBConstraints(0, 0, 2, 1));		
		pnlBottom.add(lbl3, dg.buildGBConstraints(0, 1, 1, 1));
		pnlBottom.add(pnlPatGrp, dg.buildGBConstraints(1, 1, 1, 1));
		
		// gridy 11 leaves rows 2 to 10 empty, and GridBagLayout gives empty rows no height, so the
		// bottom panel sits directly under row 1.
		add(pnlBottom,dg.buildGBConstraints(0, 11, 4, 1));

	}
}
