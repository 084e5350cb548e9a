package com.sylenix.songwriter.document;

import org.dom4j.Element;

/**
 * Holds an element whose value is either its text or a <code>random</code> child.
 *
 */
public class SimpleXml {
  private Element simpleXml;

  /**
   * Element: <code>random</code>
   */
  public final static String RANDOM = "random";

  public SimpleXml(Element simpleXml) {
    this.simpleXml = simpleXml;
  }

  /**
   * Gets the text of the element.
   * @return value, empty when the element has no text
   */
  public String getValue() {
    // Only the element's own text; a random child's attributes are not part of it.
    return this.simpleXml.getText();
  }

  /**
   * Sets the text of the element.
   * @param value
   */
  public void setValue(String value) {
    this.simpleXml.setText(value);
  }

  /**
   * Tells whether the element holds a random child.
   * @return true if random
   */
  public boolean isRandom() {
    // Only reports whether a random child is present; the text may still be set.
    return this.simpleXml.element(RANDOM) != null;
  }

  /**
   * Gets the random child. If element not found add a new child.
   * @return randomXml
   */
  public RandomXml getRandom() {
    // This getter changes the document: when no random child exists, it adds an empty one. After
    // that, isRandom returns true, so check isRandom first when only reading.
    if (this.simpleXml.element(RANDOM) == null) {
      return new RandomXml(this.simpleXml.addElement(RANDOM));
    }
    return new RandomXml(this.simpleXml.element(RANDOM));
  }
}
