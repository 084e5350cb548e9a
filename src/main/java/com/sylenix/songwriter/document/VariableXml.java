package com.sylenix.songwriter.document;

import org.dom4j.Element;

/**
 * Holds a variable: its <code>name</code> and <code>once</code> attributes and its value.
 *
 */
public class VariableXml {
  private Element variableXml;

  public VariableXml(Element variableXml) {
    this.variableXml = variableXml;
  }

  /**
   * Gets an attribute value
   * @param attributeName
   * @return value, null when absent
   */
  public String getAttribute(String attributeName) {
    return this.variableXml.attributeValue(attributeName);
  }

  /**
   * Sets an attribute
   * @param attributeName
   * @param value
   */
  public void setAttribute(String attributeName, String value) {
    // Replaces an existing attribute of the same name.
    this.variableXml.addAttribute(attributeName, value);
  }

  /**
   * Gets the text of the element.
   * @return value, empty when the element has no text
   */
  public String getValue() {
    // Only the element's text; name and once live in attributes.
    return this.variableXml.getText();
  }

  /**
   * Sets the text of the element.
   * @param value
   */
  public void setValue(String value) {
    this.variableXml.setText(value);
  }
}
