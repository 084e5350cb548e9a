package com.sylenix.songwriter.document.arrangements;

import org.dom4j.Element;

/**
 * Holds properties of an ActivityVector used by ArrangementEngine. 
 *
 */
public class ActivityVectorXml {
  private Element activityVectorXml;
    
  /**
   * Attribute: <code>name</code>
   */
  public final static String NAME = "name";
  
  /**
   * Element: <code>startAfterSection</code>
   */
  public final static String START_AFTER_SECT = "startAfterSection";
  
  /**
   * Element: <code>startBeforeSection</code>
   */
  public final static String START_BEFORE_SECT = "startBeforeSection";
  
  /**
   * Element: <code>stopBeforeSection</code>
   */
  public final static String STOP_BEFORE_SECT = "stopBeforeSection";
  
  /**
   * Element: <code>stopAfterSection</code>
   */
  public final static String STOP_AFTER_SECT = "stopAfterSection";
  
  /**
   * Element: <code>startShift</code>
   */
  public final static String START_SHIFT = "startShift";
  
  /**
   * Element: <code>stopShift</code>
   */
  public final static String STOP_SHIFT = "stopShift";
  
  /**
   * Element: <code>allowInactive</code>
   */
  public final static String ALLOW_INACTIVE = "allowInactive";
  
  /**
   * Element: <code>minActive</code>
   */
  public final static String MIN_ACTIVE = "minActive";
  
  /**
   * Element: <code>maxActive</code>
   */
  public final static String MAX_ACTIVE = "maxActive";
  
  /**
   * Element: <code>minSegmentLength</code>
   */
  public final static String MIN_SEGMENT_LENGTH = "minSegmentLength";
  
  /**
   * Element: <code>maxSegmentLength</code>
   */
  public final static String MAX_SEGMENT_LENGTH = "maxSegmentLength";
  
  /**
   * Element: <code>minPauseLength</code>
   */
  public final static String MIN_PAUSE_LENGTH = "minPauseLength";
  
  /**
   * Element: <code>maxPauseLength</code>
   */
  public final static String MAX_PAUSE_LENGTH = "maxPauseLength";
  
  /**
   * Element: <code>minSegmentCount</code>
   */
  public final static String MIN_SEGMENT_COUNT = "minSegmentCount";
  
  /**
   * Element: <code>maxSegmentCount</code>
   */
  public final static String MAX_SEGMENT_COUNT = "maxSegmentCount";
  
  /**
   * Wraps the given element without copying it, so every setter below writes straight into that
   * element's document.
   */
  public ActivityVectorXml(Element activityVectorXml) {
    this.activityVectorXml = activityVectorXml;    
  }  
  
  /**
   * Gets a name.
   * @return name
   */
  public String getName() {
    // Returns null when the element has no name attribute.
    return this.activityVectorXml.attributeValue(NAME);    
  }
  
  /**
   * Gets a value from elements
   * @param elementName
   * @return value
   */
  public String getValueFor(String elementName) {
    // dom4j returns null when no child with this name exists, and the text of the first matching
    // child when there are several.
    return this.activityVectorXml.elementText(elementName);
  }
  
  /**
   * Sets a name
   * @param name
   */
  public void setName(String name) { 
    // dom4j replaces an existing name attribute rather than adding a second one.
    this.activityVectorXml.addAttribute(NAME, name);
  }  
  
  /**
   * Adds a child element with the given name and text.
   * @param elementName 
   * @param value
   */
  public void setValueFor(String elementName, String value) { 
    // Always appends a new child, even if one with this name already exists; calling it twice
    // leaves two elements, and getValueFor then reads only the first.
    Element element = this.activityVectorXml.addElement(elementName);
    element.setText(value);
  }

}
