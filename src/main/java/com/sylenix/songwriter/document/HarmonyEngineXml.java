package com.sylenix.songwriter.document;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * Holds properties of a HarmonyEngine, its chord patterns and chord random tables.
 *
 */
public class HarmonyEngineXml {
  /**
   * Reads and writes go straight to the wrapped element.
   */
  private Element harmonyEngineXml;

  /**
   * Attribute: <code>class</code>
   */
  public final static String CLASS = "class";

  /**
   * Element: <code>chordPattern</code>
   */
  public final static String CHORD_PATTERN = "chordPattern";

  /**
   * Element: <code>chordRandomTable</code>
   */
  public final static String CHORD_RANDOM_TABLE = "chordRandomTable";

  public HarmonyEngineXml(Element harmonyEngineXml) {
    this.harmonyEngineXml = harmonyEngineXml;
  }

  /**
   * Gets a class name
   * @return value, null when absent
   */
  public String getClassValue() {
    return this.harmonyEngineXml.attributeValue(CLASS);
  }

  /**
   * Sets class name
   * @param classVal
   */
  public void setClassValue(String classVal) {
    // Replaces an existing class attribute rather than adding a second one.
    this.harmonyEngineXml.addAttribute(CLASS, classVal);
  }

  /**
   * Gets a value from elements
   * @param elementName
   * @return value
   */
  public String getValueFor(String elementName) {
    // Text of the first child with that name; null when there is none.
    return this.harmonyEngineXml.elementText(elementName);
  }

  /**
   * Adds a child element with the given name and text.
   * @param elementName
   * @param value
   */
  public void setValueFor(String elementName, String value) {
    // Always appends a new child, even when one with that name exists. Calling twice therefore
    // writes two elements.
    Element element = this.harmonyEngineXml.addElement(elementName);
    element.setText(value);
  }

  /**
   * Gets the chord patterns, in document order
   * @return value
   */
  public List<String> getChordPatterns() {
    return getTexts(CHORD_PATTERN);
  }

  /**
   * Gets the chord random tables, in document order
   * @return value
   */
  public List<String> getChordRandomTables() {
    return getTexts(CHORD_RANDOM_TABLE);
  }

  /**
   * Adds a chord pattern
   * @param value
   */
  public void addChordPattern(String value) {
    // Each call appends one element, so the order of calls becomes the document order.
    setValueFor(CHORD_PATTERN, value);
  }

  /**
   * Adds a chord random table
   * @param value
   */
  public void addChordRandomTable(String value) {
    setValueFor(CHORD_RANDOM_TABLE, value);
  }

  /**
   * A new list on each call; changing it does not change the document.
   */
  private List<String> getTexts(String elementName) {
    List<String> texts = new ArrayList<>();
    for (Element element : this.harmonyEngineXml.elements(elementName)) {
      texts.add(element.getText());
    }
    return texts;
  }
}
