/*
 * Wraps a dom4j element and keeps a list with one PatternEngineXml for each of its patternEngine
 * children, built in document order by the constructor. addPatternEngineXml appends both a new
 * child element and its wrapper, which keeps the list matching the element.
 */
package com.sylenix.songwriter.document.arrangements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * Holds list of PatternEngines.
 *
 */
public class PatternEnginesXml {
    private Element patternEnginesXml;
    
    /**
     * Element: <code>patternEngine</code>
     */
    public final static String PATTERN_ENGINE = "patternEngine";
    
    private List<PatternEngineXml> patternEngine = new ArrayList<>();
    
    public PatternEnginesXml(Element patternEnginesXml) {
      this.patternEnginesXml = patternEnginesXml;
      // Only direct children named patternEngine are read; other children are ignored.
      Iterator<Element> patEngIter
           = this.patternEnginesXml.elements(PATTERN_ENGINE).iterator();
      while (patEngIter.hasNext()) {
        Element pat = patEngIter.next();
        patternEngine.add(new PatternEngineXml(pat));
      }
    }
    
    /**
     * Gets the list of patternEngineXml
     * @return list of pattern engines
     */
    public List<PatternEngineXml> getPatternEngine() {
      // Returns the live list rather than a copy, so adding to it directly creates no XML element.
      return this.patternEngine;
    }
  
    /**
     * Adds a pattern engine
     * @return patEngXml
     */
    public PatternEngineXml addPatternEngineXml() {
      PatternEngineXml patEngXml
          = new PatternEngineXml(this.patternEnginesXml.addElement(PATTERN_ENGINE));
      // Added after the element exists, so the list index matches the child's position among
      // patternEngine children.
      patternEngine.add(patEngXml);
      return patEngXml;
    } 
  
}
