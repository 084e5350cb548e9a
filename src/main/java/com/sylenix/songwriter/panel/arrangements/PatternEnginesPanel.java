/*
 * Builds a scrollable, growing list of pattern-engine sub-panels, fills it from a
 * PatternEnginesXml or the "Add Pattern Engine" button, and writes it back out to XML. Each new
 * sub-panel goes in the next grid row, tracked by patternRows, and gets a background shade that
 * alternates light and dark. Validation requires at least one sub-panel and every sub-panel to
 * report itself set. setInvalid shows a warning when the list is empty and passes the call on to
 * each child.
 */
package com.sylenix.songwriter.panel.arrangements;

import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.document.arrangements.PatternEnginesXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PatternEnginesPanel extends JPanel implements Validatable {
	/**
	 * Flipped by getPatternBackgroundShade; starting at true makes the first sub-panel LIGHT.
	 */
	private boolean patternBackground = true;
	/**
	 * Next free row in pnlPattern and the index handed to each child; it only grows, since nothing
	 * here removes sub-panels.
	 */
	private int patternRows = 0;
	/**
	 * Children in the order they were added; both validation and XML output walk this order.
	 */
	private List<PatternEnginePanel> patternEngine = new ArrayList<>();
	private DesignGui dg = DesignGui.getInstance();
	
	public PatternEnginesPanel(int index) {
		initComponents(index);
	}

	@Override
	public boolean isSet() {
		if (!isThisSet()) {
			return false;
		}
		Iterator<PatternEnginePanel> iter = patternEngine.iterator();
		while (iter.hasNext()) {
			if (!iter.next().isSet()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void setValid() {
		lblValidate.setText("");
		lblValidate.setOpaque(false);
	}

	@Override
	public void setInvalid() {
		// A non-empty list clears the message; otherwise the list is empty and the required-engine
		// warning is shown.
		if (isThisSet()) {
			setValid();
		} else if (patternEngine.isEmpty()) {
			lblValidate.setBackground(DesignGui.SHADE.INVALID.color());
			lblValidate.setOpaque(true);
			lblValidate.setText("At least one Pattern Engine is required.");
		} 
		// Children are marked even when this level is valid, so each shows its own problems.
		Iterator<PatternEnginePanel> iter = patternEngine.iterator();
		while (iter.hasNext()) {
			iter.next().setInvalid();
		}
		this.revalidate();
	}
	
	/**
	 * Appends to the existing children rather than replacing them: with 2 engines present, loading
	 * 3 more places them at rows 2, 3 and 4.
	 */
	public void setPatternEnginesXml(PatternEnginesXml patternEnginesXml) {
		Iterator<PatternEngineXml> patEngIter = patternEnginesXml.getPatternEngine().iterator();
		while (patEngIter.hasNext()) {
			PatternEngineXml patEngXml = patEngIter.next();
			PatternEnginePanel patEngPanel = new PatternEnginePanel(getPatternBackgroundShade(), patternRows, true);
			patEngPanel.setPatternEngineXml(patEngXml);
			pnlPattern.add(patEngPanel, dg.buildGBConstraints(0, patternRows, 1, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL));
			patternRows++;
			patternEngine.add(patEngPanel);
		}
	}
	
	/**
	 * Each child fills a fresh entry obtained from patternEnginesXml, so the output entries follow
	 * the child order.
	 */
	public void addPatternEnginesXml(PatternEnginesXml patternEnginesXml) {
		Iterator<PatternEnginePanel> iter = patternEngine.iterator();
		while (iter.hasNext()) {
			PatternEnginePanel patternEnginePanel = iter.next();
			patternEnginePanel.addPatternEngineXml(patternEnginesXml.addPatternEngineXml());
		}
	}
	
	private boolean isThisSet() {
		if (patternEngine.isEmpty()) {
			return false;
		}
		return true;
	}
	
	private void addPatternEngine() {
		// The list is about to become non-empty, so the warning is cleared at once.
		lblValidate.setText("");
		lblValidate.setOpaque(false);
		PatternEnginePanel patternPanel = new PatternEnginePanel(getPatternBackgroundShade(), patternRows, true);
		pnlPattern.add(patternPanel, dg.buildGBConstraints(0, patternRows, 1, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL));
		patternRows++;
		patternEngine.add(patternPanel);
		// Revalidating the scroll pane lays out the new row inside the viewport.
		scrlPanePattern.revalidate();
	}
	
	/**
	 * Alternates on every call (LIGHT, DARK, LIGHT, ...), so shades follow the call count; the
	 * load and add paths each call it once per sub-panel.
	 */
	private DesignGui.SHADE getPatternBackgroundShade() {
		if (patternBackground) {
			patternBackground = false;
			return DesignGui.SHADE.LIGHT;
		} else {
			patternBackground = true;
			return DesignGui.SHADE.DARK;
		}
	}
	
	private void initComponents(int index) {
		this.setLayout(new GridBagLayout());
		this.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
		
		JLabel lblTitle = dg.buildHeading("Pattern Engines " + index);
		lblValidate = new JLabel("");
		JButton btnAddPatternEng = new JButton("Add Pattern Engine");
		btnAddPatternEng.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addPatternEngine();
			}
		});
		
		scrlPanePattern.setViewportView(pnlPattern);
		scrlPanePattern.setMinimumSize(new Dimension(600, 200));
		scrlPanePattern.setPreferredSize(new Dimension(600, 200));
		scrlPanePattern.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		this.add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
		this.add(lblValidate, dg.buildGBConstraints(1, 0, 1, 1));
		this.add(btnAddPatternEng, dg.buildGBConstraints(0, 1, 1, 1));
		// The scroll pane spans three columns and takes all extra width and height.
		this.add(scrlPanePattern, dg.buildGBConstraints(0, 2, 3, 1, 1.0, 1.0));
	}
	
	/**
	 * Initialised at declaration, which runs before the constructor body, so initComponents can
	 * already use these panes.
	 */
	private JScrollPane scrlPanePattern = new JScrollPane();
	private JPanel pnlPattern = new JPanel(new GridBagLayout());
	private JLabel lblValidate;
}
