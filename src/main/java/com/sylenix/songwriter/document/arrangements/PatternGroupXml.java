package com.sylenix.songwriter.document.arrangements;

import com.sylenix.songwriter.document.SimpleXml;

import org.dom4j.Element;

/**
 * Holds a pattern element together with its group attribute.
 *
 */
public class PatternGroupXml extends SimpleXml  {
    
    private Element patternGroupXml;
    
    /**
     * Attribute: <code>group</code>
     */
    public final static String GROUP = "group";
    
    
    /**
     * The same element is passed to SimpleXml and also kept here for reading and writing the group
     * attribute.
     */
    public PatternGroupXml(Element patternGroupXml) {
      super(patternGroupXml);
      this.patternGroupXml = patternGroupXml;
  }   
  
    /**
     * Gets a group name
     * @return value
     */
    public String getGroup() {
    // Null when the group attribute is absent.
    return this.patternGroupXml.attributeValue(GROUP);
    }
    
    /**
     * Sets a group name
     * @param group
     */
    public void setGroup(String group) { 
      // Replaces any existing group attribute.
      this.patternGroupXml.addAttribute(GROUP, group);
    } 
  
  
  
}
