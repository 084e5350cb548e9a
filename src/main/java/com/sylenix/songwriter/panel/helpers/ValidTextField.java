package com.sylenix.songwriter.panel.helpers;

import java.awt.Color;

import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;

/**
 * An enhancement for a JTextField, which provides
 * validation methods {@link #isSet()}, {@link #setValid()}
 * and {@link #setInvalid()}.
 *
 */
public class ValidTextField extends JTextField implements Validatable {

  public ValidTextField() {
    super();
    setValid();
  }
  
  public ValidTextField(String text) {
    super(text);
    setValid();
  }
  
  public boolean isSet() {
    // Whitespace alone does not count as set.
    return StringUtils.isNotBlank(getText());
  }
  
  /**
   * Shades the field only while it is empty; a field with text is reset to white.
   */
  public void setInvalid() {
    if (isSet()) {
      setValid();
    } else {
      setBackground(DesignGui.SHADE.INVALID.color());
    }
  }
  
  public void setValid() {
    setBackground(Color.WHITE);
  }
}
