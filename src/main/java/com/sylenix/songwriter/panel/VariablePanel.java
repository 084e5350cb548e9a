package com.sylenix.songwriter.panel;

import com.sylenix.songwriter.document.VariableXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidTextArea;
import com.sylenix.songwriter.panel.helpers.ValidTextField;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;

/**
 * Handles individual variable additions.
 *
 * @see javax.swing.JPanel
 * @see com.sylenix.songwriter.panel.helpers.Validatable
 */
public class VariablePanel
extends JPanel
implements Validatable {
  private ValidTextField txtName;
  private JTextField txtOnce;
  private ValidTextArea txtValue;

  /**
   * Builds the panel.
   *
   * @param shade DesignGui.SHADE of the background color to be used
   * @param index should be set to the index of the variable
   */
  public VariablePanel(DesignGui.SHADE shade, int index) {
    setBackground(shade.color());
    initComponents(index);
  }

  /**
   * Checks to see if the variable has been entered completely.
   * @return true if completed correctly, false otherwise
   */
  public boolean isSet() {
    // Once is optional. Only name and value decide whether the variable is complete.
    if (txtName.isSet() && txtValue.isSet()) {
      return true;
    }
    return false;
  }

  /**
   * If the variable hasn't been completed correctly, set those entries are invalid.
   */
  public void setInvalid() {
    // Both required fields are marked regardless of their current contents, without checking isSet
    // first.
    txtName.setInvalid();
    txtValue.setInvalid();
  }

  /**
   * Tells the variable panels that the values entered are valid.
   */
  public void setValid() {
    txtName.setValid();
    txtValue.setValid();
  }

  /**
   * Sets the name of the variable in the panel.
   * @param name string name for the panel
   */
  public void setNameVal(String name) {
    txtName.setText(name);
  }

  /**
   * Sets the once string for the panel.
   * @param once string that contains the information about once
   */
  public void setOnce(String once) {
    txtOnce.setText(once);
  }

  /**
   * Sets the value of the variable in the panel.
   * @param value string value for the panel
   */
  public void setValue(String value) {
    txtValue.setText(value);
  }

  /**
   * Sets the variable xml for this panel.
   * @param vx the variableXml holding the variable we want information for
   */
  public void setVariableXml(VariableXml vx) {
    txtName.setText(vx.getAttribute("name"));
    txtOnce.setText(vx.getAttribute("once"));
    txtValue.setText(vx.getValue());
  }

  /**
   * Takes the information on this panel and inserts it into the VariableXml.
   * @param vx the VariableXml that gets this variable
   */
  public void addVariableXml(VariableXml vx) {
    vx.setAttribute("name", txtName.getText());
    // A blank once field sets no attribute at all. Name and value are always written, even when
    // empty.
    if (StringUtils.isNotBlank(txtOnce.getText())) {
      vx.setAttribute("once", txtOnce.getText());
    }
    vx.setValue(txtValue.getText());
  }

  private void initComponents(int index) {
    DesignGui dg = DesignGui.getInstance();
    setLayout(new GridBagLayout());
    // The index appears only in this heading, e.g. 2 gives "Variable 2".
    JLabel lblTitle = dg.buildHeading("Variable " + index);
    JLabel lblName = new JLabel("Name");
    JLabel lblOnce = new JLabel("Once");
    JLabel lblValue = new JLabel("Value");

    txtName = dg.buildValidTextField(
      DesignGui.TEXT_FIELD_SIZE.MEDIUM);
    txtOnce = new JTextField();
    dg.setMediumTextSize(txtOnce);

    // The value field is three rows by 65 columns.
    txtValue = new ValidTextArea(3, 65);

    // Labels sit in column 0 and inputs in column 1, one row per field below the heading in row 0.
    add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
    add(lblName, dg.buildGBConstraints(0, 1, 1, 1));
    add(txtName, dg.buildGBConstraints(1, 1, 1, 1));
    add(lblOnce, dg.buildGBConstraints(0, 2, 1, 1));
    add(txtOnce, dg.buildGBConstraints(1, 2, 1, 1));
    add(lblValue, dg.buildGBConstraints(0, 3, 1, 1));
    add(txtValue, dg.buildGBConstraints(1, 3, 1, 1));
  }
}
