package com.sylenix.songwriter.document;

import org.dom4j.Element;

/**
 * Holds a random value: a range (<code>min</code>, <code>max</code>, <code>step</code>,
 * <code>variance</code>) or a <code>list</code>, each as an attribute.
 *
 */
public class RandomXml {
  private Element randomXml;

  /**
   * Attribute: <code>list</code>
   */
  public final static String LIST = "list";

  public RandomXml(Element randomXml) {
    this.randomXml = randomXml;
  }

  /**
   * Tells whether the random value is a list rather than a range.
   * @return true if list
   */
  public boolean isList() {
    // The attribute's presence alone decides, even when its value is empty.
    return this.randomXml.attribute(LIST) != null;
  }

  /**
   * Gets a value from attributes
   * @param attributeName
   * @return value, null when absent
   */
  public String getValueFor(String attributeName) {
    return this.randomXml.attributeValue(attributeName);
  }

  /**
   * Sets an attribute with the given name and value.
   * @param attributeName
   * @param value
   */
  public void setValueFor(String attributeName, String value) {
    // Replaces an existing attribute of the same name.
    this.randomXml.addAttribute(attributeName, value);
  }
}
