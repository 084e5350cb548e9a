/*
 * A Swing panel edits one value that is either a fixed number or a random setting, loading it from
 * and saving it to a SimpleXml. Ticking the Random checkbox calls makeRandom, and unticking it
 * calls makeValue; these swap which inputs are visible and enabled. The Range and List radio
 * buttons call changeRandom, which shows either the min, max, step and variance fields or the list
 * field. The isSet, setValid and setInvalid methods look only at the fields of the active mode.
 * Every constructor must run initComponents before any other method, because it creates the text
 * fields.
 */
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
 *Controller that combines a ValidTextField and JCheckBox to 
 * allow the user to switch to random mode, and then a further two JRadioButtons 
 * which allow the choice between a range and a list type of random.
 */
public class ValidRandomTextField extends JPanel implements Validatable {
  
  /**
   * Stays null until initComponents assigns it.
   */
  private ValidTextField txtValue;

  /**
   * Create a new ValidRandomTextField with a small text field.
   * @param label the label for the textfield.
   * @param shade the shade of the background.
   */
  public ValidRandomTextField(String label, DesignGui.SHADE shade) {
    setBackground(shade.color());
    initComponents(label, DesignGui.TEXT_FIELD_SIZE.SMALL);
  }

  /**
   * Create a new ValidRandomTextField.
   * @param label the label for the textfield.
   * @param shade the shade of the background.
   * @param size the size of the value text field.
   */
  public ValidRandomTextField(String label, DesignGui.SHADE shade, DesignGui.TEXT_FIELD_SIZE size) {
    setBackground(shade.color());
    initComponents(label, size);
  }

  @Override
  public boolean isSet() {
    // In range mode, a min or a max alone is enough; step and variance are never checked. For
    // example, min "2" with max blank counts as set.
    if (cbxRandom.isSelected()) {
      if (rdbRange.isSelected()) {
        return txtMin.isSet() || txtMax.isSet();
      } else {
        return txtList.isSet();
      }
    }

    return txtValue.isSet();
  }
  
  @Override
  public void setInvalid() {
    // Shading is applied only when nothing is set. In random mode, min, max and list are all
    // shaded, whichever panel is showing.
    if (isSet()) {
      setValid();
    } else {
      if (cbxRandom.isSelected()) {
        txtMin.setInvalid();
        txtMax.setInvalid();
        txtList.setInvalid();
      } else {
        txtValue.setInvalid();
      }
    }
  }

  @Override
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
   * Set up the values from the SimpleXML randomable instance.
   * @param simpleXml the SimpleXML instance to read the values from.
   */
  public void setSimpleXml(SimpleXml simpleXml) {
    // Before filling the fields of the chosen mode, the fields of the other mode are emptied, so
    // text from an earlier load does not stay in the hidden inputs.
    if (simpleXml.isRandom()) {
      txtValue.setText("");
      txtValue.setBackground(Color.LIGHT_GRAY);
      cbxRandom.setSelected(true);
      setRandomVisible();
      
      if (simpleXml.getRandom().isList()) {
        pnlRange.setVisible(false);
        pnlList.setVisible(true);
        rdbRange.setSelected(false);
        rdbList.setSelected(true);
        txtMin.setText("");
        txtMax.setText("");
        txtStep.setText("");
        txtVariance.setText("");
        txtList.setText(simpleXml.getRandom().getValueFor("list"));
      } else {
        pnlRange.setVisible(true);
        pnlList.setVisible(false);
        rdbRange.setSelected(true);
        rdbList.setSelected(false);
        txtMin.setText(simpleXml.getRandom().getValueFor("min"));
        txtMax.setText(simpleXml.getRandom().getValueFor("max"));
        txtStep.setText(simpleXml.getRandom().getValueFor("step"));

        // A missing or blank variance is shown as an empty field, because isNotBlank is false for
        // both null and whitespace.
        if (StringUtils.isNotBlank(simpleXml.getRandom().getValueFor("variance"))) {
          txtVariance.setText(simpleXml.getRandom().getValueFor("variance"));
        } else {
          txtVariance.setText("");
        }
        txtList.setText("");
      }
      
      // Setting the checkbox fires its listener only when its state changes, so this direct call
      // applies the random layout even if the box was already ticked.
      makeRandom();
    } else {
      setValueVisible();
      txtValue.setText(simpleXml.getValue());
      cbxRandom.setSelected(false);
      // As with makeRandom above, this runs even when the checkbox was already unticked and fired
      // no event.
      makeValue();
    }
  }
  
  /**
   * Get the numeric value of the text field.
   * @return the numeric value.
   */
  public int getValue() {
    // Blank or non-digit text gives 1. Because isDigits rejects a minus sign, the only value below
    // 1 that can reach the check is zero. For example, "12" gives 12, "0" gives 1 and "-5" gives
    // 1.
    if (!StringUtils.isBlank(txtValue.getText()) && NumberUtils.isDigits(txtValue.getText())) {
      // A digit string too long for an int gives 1 too.
      int i = NumberUtils.toInt(txtValue.getText(), 1);
      if (i < 1) {
        return 1;
      } else {
        return i;
      }
    }
    return 1;
  }
  
  /**
   * Add the randomable value to the specified SimpleXML instance.
   * @param simpleXml the SimpleXML instance to be populated.
   */
  public void addSimpleXml(SimpleXml simpleXml) {
    // Only the active mode is written. Random mode fills the RandomXml from getRandom and never
    // sets the plain value, and list mode writes only "list". Variance is added only when it is
    // not blank.
    if (cbxRandom.isSelected()) {
      RandomXml rx = simpleXml.getRandom();
      if (rdbList.isSelected()) {
        rx.setValueFor("list", txtList.getText());
      } else {
        rx.setValueFor("min", txtMin.getText());
        rx.setValueFor("max", txtMax.getText());
        rx.setValueFor("step", txtStep.getText());
        if (StringUtils.isNotBlank(txtVariance.getText())) {
          rx.setValueFor("variance", txtVariance.getText());
        }
      }
    } else {
      simpleXml.setValue(txtValue.getText());
    }
  }
  
  /**
   * Clears any invalid shading first, so red left by an earlier validation does not carry over to
   * the newly shown fields. Both radio listeners call this, so one switch may run it twice; each
   * run gives the same result.
   */
  private void changeRandom() {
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
   * changeRandom runs last so that the range or list panel matches whichever radio button is
   * selected.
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
   * Every random input is disabled as well as hidden, so only the value field can be edited.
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
  
  private void setRandomVisible() {
    txtMin.setValid();
    txtMax.setValid();
    txtList.setValid();
    pnlRandom.setVisible(true);
  }
  
  private void setValueVisible() {
    pnlRandom.setVisible(false);
    pnlRange.setVisible(false);
    pnlList.setVisible(false);
  }

  private void initComponents(String label, DesignGui.TEXT_FIELD_SIZE size) {
    DesignGui dg = DesignGui.getInstance();
    
    this.setLayout(new GridBagLayout());
    this.setBorder(new LineBorder(Color.black, 1));
    
    JPanel pnlValue = new JPanel(new GridBagLayout());
    JLabel lblValue = new JLabel(label);
    txtValue = dg.buildValidTextField(size);

    // The listener only reads the field later, when the checkbox state changes, so it is safe to
    // add it before txtMin and the other fields exist.
    cbxRandom.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        if (cbxRandom.isSelected()) {
          makeRandom();
        } else {
          makeValue();
        }
      }
    });
    
    pnlValue.add(lblValue, dg.buildGBConstraints(0, 0, 2, 1));
    pnlValue.add(txtValue, dg.buildGBConstraints(0, 1, 1, 1));
    pnlValue.add(cbxRandom, dg.buildGBConstraints(1, 1, 1, 1));

    ButtonGroup btg = new ButtonGroup();
    
    btg.add(rdbRange);
    btg.add(rdbList);
    pnlRandom.add(rdbRange);
    pnlRandom.add(rdbList);
    // The button is selected before any listener is attached; otherwise changeRandom would run
    // while txtMin is still null.
    rdbRange.setSelected(true);
    
    rdbRange.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent evt) {
        changeRandom();
      }
    });
    
    rdbList.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent evt) {
        changeRandom();
      }
    });
    
    txtMin = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtMax = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtStep = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtVariance = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
    JLabel lblList = new JLabel("List");
    // The list field is made one size larger than the value field. Each test reads the original
    // size, so the sizes do not cascade: SMALL becomes MEDIUM, not X_LARGE. Any other size stays
    // as it is.
    DesignGui.TEXT_FIELD_SIZE newSize = size;
    
    if (size == DesignGui.TEXT_FIELD_SIZE.SMALL) {
      newSize = DesignGui.TEXT_FIELD_SIZE.MEDIUM;
    }
    
    if (size == DesignGui.TEXT_FIELD_SIZE.MEDIUM) {
      newSize = DesignGui.TEXT_FIELD_SIZE.LARGE;
    }
    
    if (size == DesignGui.TEXT_FIELD_SIZE.LARGE) {
      newSize = DesignGui.TEXT_FIELD_SIZE.X_LARGE;
    }
    
    txtList = dg.buildValidTextField(newSize);
    pnlList.add(lblList);
    pnlList.add(txtList);
    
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

    // The panel starts in fixed-value mode with every random panel hidden.
    makeValue();
    setValueVisible();
    
    // The value and radio panels each span two rows. The range panel sits above the list panel in
    // the third column, and only one of the two is visible at a time.
    this.add(pnlValue, dg.buildGBConstraints(0, 0, 1, 2));
    this.add(pnlRandom, dg.buildGBConstraints(1, 0, 1, 2));
    this.add(pnlRange, dg.buildGBConstraints(2, 0, 1, 1));
    this.add(pnlList, dg.buildGBConstraints(2, 1, 1, 1));
  }

  /**
   * These initialisers run before the constructor body, even though they are written last, so
   * initComponents can use them.
   */
  private JCheckBox cbxRandom = new JCheckBox("Random");
  private JRadioButton rdbRange = new JRadioButton("Range");
  private JRadioButton rdbList = new JRadioButton("List");
  private JPanel pnlList = new JPanel(new FlowLayout());
  private JPanel pnlRange = new JPanel(new FlowLayout());
  /**
   * Two rows stack the Range button above the List button.
   */
  private JPanel pnlRandom = new JPanel(new GridLayout(2,1));
  private ValidTextField txtMin;
  private ValidTextField txtMax;
  private JTextField txtStep;
  private JTextField txtVariance;
  private ValidTextField txtList;
}
