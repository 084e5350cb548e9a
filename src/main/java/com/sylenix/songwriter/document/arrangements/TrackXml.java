package com.sylenix.songwriter.document.arrangements;

import com.sylenix.songwriter.document.SequenceEngineXml;
import com.sylenix.songwriter.document.SimpleXml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * Local storage of a Track
 *
 */
public class TrackXml {
  private Element trackXml;
  
  /**
   * Element: <code>instrument</code>
   */
  public final static String INSTRUMENT = "instrument";
  
  /**
   * Element: <code>transposition</code>
   */
  public final static String TRANSPOSITION = "transposition";
  
  /**
   * Element: <code>sequenceEngine</code>
   */
  public final static String SEQUENCE_ENGINE = "sequenceEngine";
  
  /**
   * Element: <code>activityVector</code>
   */
  public final static String ACTIVITY_VECTOR = "activityVector";
  
  private List<String> vectors = new ArrayList<>();  
  
  /**
   * Only the text of each activityVector child is kept, as a name, so later edits to those
   * elements are not seen.
   */
  public TrackXml(Element trackXml) {
    this.trackXml = trackXml;
    Iterator<Element> vectIter = this.trackXml.elements(ACTIVITY_VECTOR).iterator();
    while (vectIter.hasNext()) {
      Element vect = vectIter.next();
      this.vectors.add(vect.getText());
    }
  }   
  
  /**
   * Gets the child element. If element not found add a new child using elementName.
   * @param elementName
   * @return child element
   */
  public SimpleXml getSimpleXml(String elementName) {
    // A missing child is created here, so a lookup can add an empty element.
    if (this.trackXml.element(elementName) == null) {
      return new SimpleXml(this.trackXml.addElement(elementName));
    }
    return new SimpleXml(this.trackXml.element(elementName));
  }
  
  /**
   * Gets a value from elements
   * @param elementName
   * @return value
   */
  public String getValueFor(String elementName) {
    return this.trackXml.elementText(elementName);
  }
  
  /**
   * Gets a sequenceEngineXml child. If element not found add a new child.
   * @return sequenceEngineXml
   */
  public SequenceEngineXml getSequenceEngine() {
    // A missing sequenceEngine child is created here.
    if (this.trackXml.element(SEQUENCE_ENGINE) == null) {
      return new SequenceEngineXml(this.trackXml.addElement(SEQUENCE_ENGINE));
    }
    return new SequenceEngineXml(this.trackXml.element(SEQUENCE_ENGINE));
  }
  
  /**
   * Gets the list of activity vectors
   * @return value
   */
  public List<String> getActivityVectors() {
    // Live internal list of names; adding to it does not write to the document.
    return this.vectors;
  }  
  
  /**
   * Adds a child element with the given name and text.
   * @param elementName 
   * @param value
   */
  public void setValueFor(String elementName, String value) { 
    // Appends a new child on every call; reads see only the first.
    Element element = this.trackXml.addElement(elementName);
    element.setText(value);
  }
  
  /**
   * Adds an activityVector element naming the given vector.
   * @param activityVector
   */
  public void addActivityVectorXml(String activityVector) {
    // Appends the element and records the name in the list, so the two stay in the same order.
    Element actVectXml
        = this.trackXml.addElement(ACTIVITY_VECTOR);
    this.vectors.add(activityVector);
    actVectXml.setText(activityVector);
  }

}
