package com.sylenix.songwriter.panel.helpers;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.commons.lang.StringUtils;

/**
 * An enhancement for a JTextArea, which provides
 * validation methods {@link #isSet()}, {@link #setValid()}
 * and {@link #setInvalid()}.
 *
 */
public class ValidTextArea extends JScrollPane implements Validatable {

  /**
   * Create new TextArea
   */
  public ValidTextArea() {
    // Word wrap keeps long text inside the scroll pane's width.
    txtArea = new JTextArea();
    txtArea.setLineWrap(true);
    txtArea.setWrapStyleWord(true);
    setViewportView(txtArea);
    setValid();
  }
  
  public ValidTextArea(int rows, int columns) {
    txtArea = new JTextArea(rows, columns);
    txtArea.setLineWrap(true);
    txtArea.setWrapStyleWord(true);
    setViewportView(txtArea);
    setValid();
  }
  
  @Override
  public boolean isSet() {
    return StringUtils.isNotBlank(txtArea.getText());
  }
  
  @Override
  public void setInvalid() {
    if (isSet()) {
      setValid();
    } else {
      // An empty area is shaded as invalid; text that has been entered clears the shading.
      txtArea.setBackground(DesignGui.SHADE.INVALID.color());  
    }
  }
  
  @Override
  public void setValid() {
    txtArea.setBackground(Color.WHITE);
  }
  
  public String getText() {
    return txtArea.getText();
  }
  
  public void setRows(int rows) {
    txtArea.setRows(rows);
  }
  
  /**
   * Set text, and adjust number of rows to match text.
   * @param text the text to show.
   */
  public void setText(String text) {
    txtArea.setText(text);
    // Only text longer than 195 characters changes the row count, so shorter text keeps the
    // current rows.
    setRows(text);
  }

  private void setRows(String value) {
    if (value.length() > 195) {
      // About 65 characters per row, capped at 10; for example 400 characters gives 6 rows and
      // 1000 gives 10. Null text throws here.
      int rows = value.length() / 65;
      if (rows > 10) {
        rows = 10;
      }
      txtArea.setRows(rows);
    }
  }

  private JTextArea txtArea;
}
