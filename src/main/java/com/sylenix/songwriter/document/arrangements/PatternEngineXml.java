package com.sylenix.songwriter.document.arrangements;

import com.sylenix.songwriter.document.SimpleXml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * Holds properties of a PatternEngine. 
 *
 */
public class PatternEngineXml {
  private Element patternEngineXml;
  
  /**
   * Attribute: <code>class</code>
   */
  public final static String CLASS = "class";
  
  /**
   * Element: <code>string</code>
   */
  public final static String STRING = "string";
  
  /**
   * Element: <code>patternTicks</code>
   */
  public final static String PATTERN_TICKS = "patternTicks";
  
  /**
   * Element: <code>patternString</code>
   */
  public final static String PATTERN_STRING = "patternString";
  
  /**
   * Element: <code>noteProbability</code>
   */
  public final static String NOTE_PROBABILITY = "noteProbability";
  
  /**
   * Element: <code>legatoProbability</code>
   */
  public final static String LEGATO_PROBABILITY = "legatoProbability";
  
  /**
   * Element: <code>minVelocity</code>
   */
  public final static String MIN_VELOCITY = "minVelocity";
  
  /**
   * Element: <code>maxVelocity</code>
   */
  public final static String MAX_VELOCITY = "maxVelocity";
  
  /**
   * Element: <code>minActiveTicks</code>
   */
  public final static String MIN_ACTIVE_TICKS = "minActiveTicks";
  
  /**
   * Element: <code>maxActiveTicks</code>
   */
  public final static String MAX_ACTIVE_TICKS = "maxActiveTicks";
  
  /**
   * Element: <code>offsets</code>
   */
  public final static String OFFSETS = "offsets";
  
  /**
   * Element: <code>noteLengths</code>
   */
  public final static String NOTE_LENGTHS = "noteLengths";
  
  /**
   * Element: <code>pauseLengths</code>
   */
  public final static String PAUSE_LENGTHS = "pauseLengths";
  
  /**
   * Element: <code>pitchVelocityCorrelation</code>
   */
  public final static String PITCH_VELOCITY_CORRELATION = "pitchVelocityCorrelation";
  
  /**
   * Element: <code>velocityExponent</code>
   */
  public final static String VELOCITY_EXPONENT = "velocityExponent";
  
  /**
   * Element: <code>prefixPattern</code>
   */
  public final static String PREFIX_PATTERN = "prefixPattern";
  
  /**
   * Element: <code>pattern</code>
   */
  public final static String PATTERN = "pattern";
  
  /**
   * Element: <code>suffixPattern</code>
   */
  public final static String SUFFIX_PATTERN = "suffixPattern";
  
  /**
   * Element: <code>uniquePatternParts</code>
   */
  public final static String UNIQUE_PATTERN_PARTS = "uniquePatternParts";
  
  private List<SimpleXml> strings = new ArrayList<>();
  private List<PatternGroupXml> patternGroup = new ArrayList<>();
  
  /**
   * The string and pattern lists are built once here, in document order.
   */
  public PatternEngineXml(Element patternEngineXml) {
    this.patternEngineXml = patternEngineXml;
    Iterator<Element> stringIter
         = this.patternEngineXml.elements(STRING).iterator();
    while (stringIter.hasNext()) {
      this.strings.add(new SimpleXml(stringIter.next())); 
    }
    Iterator<Element> patIter
         = this.patternEngineXml.elements(PATTERN).iterator();
    while (patIter.hasNext()) {
      Element pat = patIter.next();
      this.patternGroup.add(new PatternGroupXml(pat)); 
    }
      
  }   
  
  /**
   * Gets a class name
   * @return class name
   */
  public String getClassValue() {
    return this.patternEngineXml.attributeValue(CLASS);
  }
  
  /**
   * Gets the child element. If element not found add a new child using elementKey.
   * @param elementKey
   * @return child element
   */
  public SimpleXml getSimpleXmlFor(String elementKey) {
    // A missing child is created here, so this getter can add an empty element.
    if (this.patternEngineXml.element(elementKey) == null) {
      return new SimpleXml(this.patternEngineXml.addElement(elementKey));
    }
    return new SimpleXml(this.patternEngineXml.element(elementKey));
  }

  /**
   * Gets the list of string elements
   * @return value
   */
  public List<SimpleXml> getStrings() {
    // Live internal list; changing it does not touch the document, so use addString instead.
    return this.strings;
  }  
  
  /**
   * Gets the list of pattern elements
   * @return value
   */
  public List<PatternGroupXml> getPatterns() {
    // Live internal list; use addPattern to keep it in step with the document.
    return this.patternGroup;
  }

  /**
   * Gets a value from elements
   * @param elementName
   * @return value
   */
  public String getValueFor(String elementName) {
    // Null when the child is absent.
    return this.patternEngineXml.elementText(elementName);
  } 
  
  /**
   * Sets a class name
   * @param classVal
   */
  public void setClassValue(String classVal) { 
    this.patternEngineXml.addAttribute(CLASS, classVal);
  } 
  
  /**
   * Adds a child element with the given name and text.
   * @param elementName 
   * @param value
   */
  public void setValueFor(String elementName, String value) { 
    // Appends a new child on every call; repeated calls leave duplicates, and reads see only the
    // first.
    Element element = this.patternEngineXml.addElement(elementName);
    element.setText(value);
  }
  
  /**
   * Does nothing.
   * @param group
   */
  public void setPatternGroup(String group) {
    
  }

  /**
   * Adds a string element
   * @return stringXml
   */
  public SimpleXml addString() {
    SimpleXml stringXml
          = new SimpleXml(this.patternEngineXml.addElement(STRING));
    // Keeps the list and the document in step, in the same order.
    this.strings.add(stringXml);
    return stringXml;
  }
  
  /**
   * Adds a pattern
   * @return patXml
   */
  public PatternGroupXml addPattern() {
    PatternGroupXml patXml
        = new PatternGroupXml(this.patternEngineXml.addElement(PATTERN));
    // Keeps the list and the document in step, in the same order.
    this.patternGroup.add(patXml);
    return patXml;
  }
}
