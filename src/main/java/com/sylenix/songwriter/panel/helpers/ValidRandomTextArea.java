package com.sylenix.songwriter.panel.helpers;

import com.sylenix.songwriter.document.RandomXml;
import com.sylenix.songwriter.document.SimpleXml;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Text area used when using xml numeric element that can be random e.g. 
 * [number of bars, bpm, velocity etc.]
 */
public class ValidRandomTextArea extends JPanel implements Validatable {


	/**
	 * Simple constructor to build component
	 * @param label - Label describing what text area is
	 * @param shade - LIGHT, DARK or INVALID
	 * @param rows - Number of rows tall
	 * @param columns - Number of columns wide
	 */	
	public ValidRandomTextArea(String label, DesignGui.SHADE shade, int rows, int columns) {
		setBackground(shade.color());
		initComponents(label, rows, columns);
	}


	/**
	 * Whether a value or random values have been entered
	 * @return - True if text or random values entered 
	 */
	public boolean isSet() {
		// Random or value active
		if (cbxRandom.isSelected()) {
			if (rdbRange.isSelected()) {
				// In range mode either Min or Max alone counts as set; Step and Variance are never
				// checked.
				return (txtMin.isSet() || txtMax.isSet());
			} else {
				return txtList.isSet();
			}
		} else {
			return txtValue.isSet();
		}
	}



	/**
	 * Set this panel to invalid state
	 */
	public void setInvalid() {
		if (isSet()) {
			setValid();
		} else {
			// Mark the active fields as invalid
			if (cbxRandom.isSelected()) {
				txtMin.setInvalid();
				txtMax.setInvalid();
				// All random fields are marked, even the ones in the mode that is hidden.
				txtList.setInvalid();
			} else {
				txtValue.setInvalid();
			}
		}
	}


	/**
	 * Set this panel to valid state
	 */
	public void setValid() {
		if (cbxRandom.isSelected()) {
			txtMin.setValid();
			txtMax.setValid();
			txtList.setValid();
		} else {
			txtValue.setValid();
		}
	}	

	
	/**
	 * Set objects with content from xml object
	 * @param simpleXml - Xml object containing text and random fields
	 */
	public void setSimpleXml(SimpleXml simpleXml) {
		
		if (simpleXml.isRandom()) {
			// Set as random
			txtValue.setText("");
			txtValue.setBackground(Color.LIGHT_GRAY);
			cbxRandom.setSelected(true);
			// The random panel must show before the range or list panel is chosen; makeRandom()
			// then applies the enabled states through changeRandom().
			setRandomVisible();
			if (simpleXml.getRandom().isList()) {
				// List range
				pnlRange.setVisible(false);
				pnlList.setVisible(true);
				rdbRange.setSelected(false);
				rdbList.setSelected(true);
				txtMin.setText("");
				txtMax.setText("");
				txtStep.setText("");
				txtVariance.setText("");
				// Range fields are cleared so a later switch to range mode does not show stale
				// values.
				txtList.setText(simpleXml.getRandom().getValueFor("list"));
			} else {
				// Min Max range
				pnlRange.setVisible(true);
				pnlList.setVisible(false);
				rdbRange.setSelected(true);
				rdbList.setSelected(false);
				txtMin.setText(simpleXml.getRandom().getValueFor("min"));
				txtMax.setText(simpleXml.getRandom().getValueFor("max"));
				txtStep.setText(simpleXml.getRandom().getValueFor("step"));
				if (StringUtils.isNotBlank(simpleXml.getRandom().getValueFor("variance"))) {
					txtVariance.setText(simpleXml.getRandom().getValueFor("variance"));
				} else {
					txtVariance.setText("");
				}
				txtList.setText("");
			}
			makeRandom();
		} else {
			// Set as value i.e. not random, subdivision etc
			setValueVisible();
			txtValue.setText(simpleXml.getValue());
			// Unticking the box also fires its change listener, which calls makeValue() in the
			// same way.
			cbxRandom.setSelected(false);
			makeValue();
		}
	}

	
	/**
	 * Get the fixed value as a number
	 * @return - Entered value, or 1 if missing, not numeric or below 1
	 */
	public int getValue() {
		// isDigits rejects signs and decimals, so "-3", "2.5" or blank give 1, as does a digit
		// string too long for an int.
		if ((StringUtils.isBlank(txtValue.getText())) ||
		    (!NumberUtils.isDigits(txtValue.getText())))	{
			return 1;
		} else {
			int i = NumberUtils.toInt(txtValue.getText(), 1);
			// Zero is raised to 1, so the result is never below 1.
			if (i < 1) { 
				return 1;
			} else {
				return i;
			}
		}
	}


	/**
	 * Update variant xml object contents with incoming text and button value
	 * @param sx - The xml object which contains text and random part
	 */
	public void addSimpleXml(SimpleXml sx) {
		// Only the active mode is written; fields from the other mode, or a blank variance, are
		// left as they already are in the xml object.
		if (cbxRandom.isSelected()) {
			RandomXml rx = sx.getRandom();
			if (rdbList.isSelected()) {
				// List range random version
				rx.setValueFor("list", txtList.getText());
			} else {
				// Min Max range random version
				rx.setValueFor("min", txtMin.getText());
				rx.setValueFor("max", txtMax.getText());
				rx.setValueFor("step", txtStep.getText());
				if (StringUtils.isNotBlank(txtVariance.getText())) {
					rx.setValueFor("variance", txtVariance.getText());
				}
			}
		} else {
			// Is a specific value i.e. not random, subdivision etc
			sx.setValue(txtValue.getText());
		}
	}

	
	/**
	 * Switch between range and list components for the random mode
	 */	
	private void changeRandom() {
		// Reset invalid field flags
		txtMin.setValid();
		txtMax.setValid();
		txtList.setValid();
		if (rdbRange.isSelected()) {
			pnlRange.setVisible(true);
			pnlList.setVisible(false);
			txtMin.setEnabled(true);
			txtMax.setEnabled(true);
			txtStep.setEnabled(true);
			txtVariance.setEnabled(true);
			txtList.setEnabled(false);
		} else {
			pnlRange.setVisible(false);
			pnlList.setVisible(true);
			txtMin.setEnabled(false);
			txtMax.setEnabled(false);
			txtStep.setEnabled(false);
			txtVariance.setEnabled(false);
			txtList.setEnabled(true);
		}
	}
	
	
	/**
	 * Set attributes to random mode
	 */	
	private void makeRandom() {
		txtValue.setVisible(false);
		setRandomVisible();
		txtValue.setEnabled(false);
		rdbList.setEnabled(true);
		rdbRange.setEnabled(true);
		changeRandom();
	}


	/**
	 * Set attributes to value mode
	 */	
	private void makeValue() {
		txtValue.setVisible(true);
		setValueVisible();
		txtValue.setEnabled(true);
		rdbList.setEnabled(false);
		rdbRange.setEnabled(false);
		txtList.setEnabled(false);
		txtMin.setEnabled(false);
		txtMax.setEnabled(false);
		txtStep.setEnabled(false);
		txtVariance.setEnabled(false);
	}
	
	
	/**
	 * Set visibility for random components
	 */	
	private void setRandomVisible() {
		txtMin.setValid();
		txtMax.setValid();
		txtList.setValid();
		pnlRandom.setVisible(true);
	}


	/**
	 * Set visibility for values components
	 */	
	private void setValueVisible() {
		pnlRandom.setVisible(false);
		pnlRange.setVisible(false);
		pnlList.setVisible(false);
	}

	
	/**
	 *  Construct internal components
	 */
	private void initComponents(String label, int rows, int columns) {
	
		DesignGui dg = DesignGui.getInstance();
	
		setLayout(new GridBagLayout());
		setBorder(new LineBorder(Color.black, 1));
		
		// Value panel with check box
		JPanel pnlValue = new JPanel(new GridBagLayout());
		JLabel lblValue = new JLabel(label);
		txtValue = new ValidTextArea(rows, columns);
		
		// Listen for check box make random toggle
		cbxRandom.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (cbxRandom.isSelected()) {
                	ValidRandomTextArea.this.makeRandom();
                } else  {
                	ValidRandomTextArea.this.makeValue();
                }
            }
        });
		
		pnlValue.add(lblValue, dg.buildGBConstraints(0,0,2,1));
		pnlValue.add(txtValue, dg.buildGBConstraints(0,1,1,1));
		pnlValue.add(cbxRandom, dg.buildGBConstraints(1,1,1,1));
		
		// Random radio panel
		ButtonGroup btg = new ButtonGroup();
		btg.add(rdbRange);
		btg.add(rdbList);
		pnlRandom.add(rdbRange);
		pnlRandom.add(rdbList);
		// Range is the default random mode; selecting it here fires changeRandom() before any
		// fields exist, so the listeners are added afterwards.
		rdbRange.setSelected(true);
		rdbRange.addChangeListener(new javax.swing.event.ChangeListener(){
			public void stateChanged(ChangeEvent evt) {
				changeRandom();
			}
		});
		rdbList.addChangeListener(new javax.swing.event.ChangeListener(){
			public void stateChanged(ChangeEvent evt) {
				changeRandom();
			}
		});
		
		// Random range fields
		txtMin = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtMax = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtStep = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtVariance = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		
		// Random list panel with components
		JLabel lblList = new JLabel("List");
		// Wide areas lose 12 columns for the list field; below 20 columns the full width is kept.
		// For example, 30 columns gives a list width of 18.
		int newCol = columns - 12;
		if (columns < 20) {
			newCol = columns;
		}
		txtList = new ValidTextArea(rows, newCol);
		pnlList.add(lblList);
		pnlList.add(txtList);
		
		// Range panel with components
		JLabel lblMin = new JLabel("Min");
		JLabel lblMax = new JLabel("Max");
		JLabel lblStep = new JLabel("Step");
		JLabel lblVariance = new JLabel("Variance");
		pnlRange.add(lblMin);
		pnlRange.add(txtMin);
		pnlRange.add(lblMax);
		pnlRange.add(txtMax);
		pnlRange.add(lblStep);
		pnlRange.add(txtStep);
		pnlRange.add(lblVariance);
		pnlRange.add(txtVariance);
			
		// The panel starts in fixed value mode with every random control disabled and hidden.
		makeValue();
		setValueVisible();
		
		// Range and list share column 2, one row each; only one is visible at a time.
		add(pnlValue, dg.buildGBConstraints(0,0,1,2));
		add(pnlRandom, dg.buildGBConstraints(1,0,1,2));
		add(pnlRange, dg.buildGBConstraints(2,0,1,1));
		add(pnlList, dg.buildGBConstraints(2,1,1,1));
	}


	/**
	 * Toggle between a fixed value and random values
	 */	
	private JCheckBox cbxRandom = new JCheckBox("Random");
	
	private JRadioButton rdbRange = new JRadioButton("Range");
	private JRadioButton rdbList = new JRadioButton("List");
	private JPanel pnlList = new JPanel(new FlowLayout());
	private JPanel pnlRange = new JPanel(new FlowLayout());
	private JPanel pnlRandom = new JPanel(new GridLayout(2, 1));	

	private ValidTextField txtMin;
	private ValidTextField txtMax;
	private JTextField txtStep;
	private JTextField txtVariance;
	private ValidTextArea txtValue;
	private ValidTextArea txtList;
}
