package com.sylenix.songwriter.document.arrangements;

import org.dom4j.Element;

/**
 * Holds properties of a ConditionalPattern. 
 *
 */
public class ConditionalPatternXml {
  private Element conditionalPatternXml;
    
  /**
   * Element: <code>target</code>
   */
  public final static String TARGET = "target";
  
  /**
   * Element: <code>patternEngine</code>
   */
  public final static String PATTERN_ENGINE = "patternEngine";
  
  /**
   * Element: <code>condition</code>
   */
  public final static String CONDITION = "condition";
  
  /**
   * Element: <code>mode</code>
   */
  public final static String MODE = "mode";
  
  /**
   * Element: <code>probability</code>
   */
  public final static String PROBABILITY = "probability";
  
  public ConditionalPatternXml(Element conditionalPatternXml) {
    this.conditionalPatternXml = conditionalPatternXml;
  }  
  
  /**
   * Gets a patternEngineXml child. If element not found add a new child.
   * @return patternEngineXml
   */
  public PatternEngineXml getPatternEngine() {
    // A missing patternEngine child is created here, so calling this getter can change the
    // document.
    if (this.conditionalPatternXml.element(PATTERN_ENGINE) == null) {
      return new PatternEngineXml(this.conditionalPatternXml.addElement(PATTERN_ENGINE));
    }
    return new PatternEngineXml(this.conditionalPatternXml.element(PATTERN_ENGINE));
  }  
  
  /**
   * Gets a value from elements
   * @param elementName
   * @return value
   */
  public String getValueFor(String elementName) {
    // Null when the child is absent; with duplicates, the text of the first one.
    return this.conditionalPatternXml.elementText(elementName);
  }  
  
  /**
   * Adds a child element with the given name and text.
   * @param elementName 
   * @param value
   */
  public void setValueFor(String elementName, String value) { 
    // Appends a new child on every call, even when one already exists.
    Element element = this.conditionalPatternXml.addElement(elementName);
    element.setText(value);
  }

}
