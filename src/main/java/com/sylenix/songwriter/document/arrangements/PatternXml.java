package com.sylenix.songwriter.document.arrangements;

import org.dom4j.Element;

/**
 * Holds properties of a Pattern.
 *
 */
public class PatternXml {
  private Element patternXml;
    
  /**
   * Element: <code>pitch</code>
   */
  public final static String PITCH = "pitch";
  
  /**
   * Element: <code>patternEngine</code>
   */
  public final static String PATTERN_ENGINE = "patternEngine";
  
  public PatternXml(Element patternXml) {
    this.patternXml = patternXml;
  }  
  
  /**
   * Gets a value from elements
   * @param elementName
   * @return value
   */
  public String getValueFor(String elementName) {
    // Null when the child is absent; with duplicates, the text of the first one.
    return this.patternXml.elementText(elementName);
  }  
  
  /**
   * Adds a child element with the given name and text.
   * @param elementName 
   * @param value
   */
  public void setValueFor(String elementName, String value) { 
    // Appends a new child on every call, even when one already exists.
    Element element = this.patternXml.addElement(elementName);
    element.setText(value);
  }
  
  /**
   * Gets a patternEngineXml child. If element not found add a new child.
   * @return patternEngineXml
   */
  public PatternEngineXml getPatternEngine() {
    // A missing patternEngine child is created here, so this getter can change the document.
    if (this.patternXml.element(PATTERN_ENGINE) == null) {
      return new PatternEngineXml(this.patternXml.addElement(PATTERN_ENGINE));
    }
    return new PatternEngineXml(this.patternXml.element(PATTERN_ENGINE));
  }  

}
