/*
 * Wraps a sequence-engine XML element and mirrors four kinds of its direct children
 * (patternEngines, patternEngine, pattern, conditionalPattern) as lists of wrapper objects. The
 * constructor fills the lists from the children already present. The add methods append a new
 * child element and put its wrapper in the matching list, so lists and element stay in step only
 * while children are added through this class. Class and plain values are read and written
 * straight on the element.
 */
package com.sylenix.songwriter.document;

import com.sylenix.songwriter.document.arrangements.ConditionalPatternXml;
import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.document.arrangements.PatternEnginesXml;
import com.sylenix.songwriter.document.arrangements.PatternXml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * Holds properties of a SequenceEngine and its pattern engines, patterns and conditional
 * patterns.
 *
 */
public class SequenceEngineXml {
  private Element sequenceEngineXml;

  /**
   * Attribute: <code>class</code>
   */
  public final static String CLASS = "class";

  /**
   * Element: <code>patternEngines</code>
   */
  public final static String PATTERN_ENGINES = "patternEngines";

  /**
   * Element: <code>patternEngine</code>
   */
  public final static String PATTERN_ENGINE = "patternEngine";

  /**
   * Element: <code>pattern</code>
   */
  public final static String PATTERN = "pattern";

  /**
   * Element: <code>conditionalPattern</code>
   */
  public final static String CONDITIONAL_PATTERN = "conditionalPattern";

  /**
   * Each list keeps its wrappers in document order and is owned by this object.
   */
  private List<PatternEnginesXml> patternEngines = new ArrayList<>();
  private List<PatternEngineXml> patternEngine = new ArrayList<>();
  private List<PatternXml> pattern = new ArrayList<>();
  private List<ConditionalPatternXml> conditionalPattern = new ArrayList<>();

  /**
   * The lists are built once here, in document order.
   */
  public SequenceEngineXml(Element sequenceEngineXml) {
    this.sequenceEngineXml = sequenceEngineXml;
    // elements(name) yields only direct children with that name, so deeper nested elements are not
    // listed here. One iterator variable is reused for all four passes.
    Iterator<Element> iter = this.sequenceEngineXml.elements(PATTERN_ENGINES).iterator();
    while (iter.hasNext()) {
      this.patternEngines.add(new PatternEnginesXml(iter.next()));
    }
    iter = this.sequenceEngineXml.elements(PATTERN_ENGINE).iterator();
    while (iter.hasNext()) {
      this.patternEngine.add(new PatternEngineXml(iter.next()));
    }
    iter = this.sequenceEngineXml.elements(PATTERN).iterator();
    while (iter.hasNext()) {
      this.pattern.add(new PatternXml(iter.next()));
    }
    iter = this.sequenceEngineXml.elements(CONDITIONAL_PATTERN).iterator();
    while (iter.hasNext()) {
      this.conditionalPattern.add(new ConditionalPatternXml(iter.next()));
    }
  }

  /**
   * Gets a class name
   * @return value, null when absent
   */
  public String getClassValue() {
    // Null when the element has no class attribute.
    return this.sequenceEngineXml.attributeValue(CLASS);
  }

  /**
   * Sets class name
   * @param classVal
   */
  public void setClass(String classVal) {
    this.sequenceEngineXml.addAttribute(CLASS, classVal);
  }

  /**
   * Gets a value from elements
   * @param elementName
   * @return value
   */
  public String getValueFor(String elementName) {
    // Gives the text of the first child with this name, or null when there is none.
    return this.sequenceEngineXml.elementText(elementName);
  }

  /**
   * Adds a child element with the given name and text.
   * @param elementName
   * @param value
   */
  public void setValueFor(String elementName, String value) {
    // Always adds a new child, so calling twice with the same name gives two elements, and
    // getValueFor then returns the first one.
    Element element = this.sequenceEngineXml.addElement(elementName);
    element.setText(value);
  }

  /**
   * Returns the live list, not a copy; changing it does not change the XML.
   */
  public List<PatternEnginesXml> getPatternEngines() {
    return this.patternEngines;
  }

  public List<PatternEngineXml> getPatternEngine() {
    return this.patternEngine;
  }

  public List<PatternXml> getPattern() {
    return this.pattern;
  }

  public List<ConditionalPatternXml> getConditionalPattern() {
    return this.conditionalPattern;
  }

  public PatternEnginesXml addPatternEnginesXml() {
    // The new child is appended after the existing ones, so document order follows the order of
    // the calls.
    PatternEnginesXml xml = new PatternEnginesXml(this.sequenceEngineXml.addElement(PATTERN_ENGINES));
    this.patternEngines.add(xml);
    return xml;
  }

  public PatternEngineXml addPatternEngineXml() {
    PatternEngineXml xml = new PatternEngineXml(this.sequenceEngineXml.addElement(PATTERN_ENGINE));
    this.patternEngine.add(xml);
    return xml;
  }

  public PatternXml addPatternXml() {
    PatternXml xml = new PatternXml(this.sequenceEngineXml.addElement(PATTERN));
    this.pattern.add(xml);
    return xml;
  }

  public ConditionalPatternXml addConditionalPatternXml() {
    ConditionalPatternXml xml
        = new ConditionalPatternXml(this.sequenceEngineXml.addElement(CONDITIONAL_PATTERN));
    this.conditionalPattern.add(xml);
    return xml;
  }
}
