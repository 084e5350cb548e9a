package com.sylenix.songwriter.document.arrangements;

import com.sylenix.songwriter.document.SimpleXml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * Holds properties of an ArrangementEngine, its activity vectors
 * and its 'track' elements.
 */
public class ArrangementEngineXml {

  private Element arrangementEngineXml;
  private List<ActivityVectorXml> vectors = new ArrayList<>();
  private List<TrackXml> tracks = new ArrayList<>();
  
  /**
   * Attribute: <code>class</code>
   */
  public final static String CLASS = "class";
  
  /**
   * Element: <code>maxIterations</code>
   */
  public final static String MAX_ITERATIONS = "maxIterations";
  
  /**
   * Attribute: <code>minActivityCount</code>
   */
  public final static String MIN_ACTIVITY_COUNT = "minActivityCount";
  
  /**
   * Attribute: <code>maxActivityCount</code>
   */
  public final static String MAX_ACTIVITY_COUNT = "maxActivityCount";
  
  /**
   * Attribute: <code>maxActivityChangeCount</code>
   */
  public final static String MAX_ACTIVITY_CHANGE_COUNT = "maxActivityChangeCount";
  
  /**
   * Attribute: <code>startActivityCounts</code>
   */
  public final static String START_ACTIVITY_COUNTS = "startActivityCounts";
  
  /**
   * Attribute: <code>stopActivityCounts</code>
   */
  public final static String STOP_ACTIVITY_COUNTS = "stopActivityCounts";
  
  /**
   * Element: <code>activityVector</code>
   */
  public final static String ACTIVITY_VECTOR = "activityVector";
  
  /**
   * Element: <code>track</code>
   */
  public final static String TRACK = "track";
      
  /**
   * The vector and track lists are filled once here, in document order; later changes to the
   * element made without going through this object are not reflected in them.
   */
  public ArrangementEngineXml(Element arrangementEngineXml) {
    this.arrangementEngineXml = arrangementEngineXml;
    Iterator<Element> vectIter = this.arrangementEngineXml.elements(ACTIVITY_VECTOR).iterator();
    while (vectIter.hasNext()) {
      Element vect = vectIter.next();
      this.vectors.add(new ActivityVectorXml(vect));
    }
    Iterator<Element> trackIter
         = this.arrangementEngineXml.elements(TRACK).iterator();
    while (trackIter.hasNext()) {
      Element track = trackIter.next(); 
      this.tracks.add(new TrackXml(track));
    }
  }    
  
  /**
   * Gets a class name
   * @return value
   */
  public String getClassValue() {
    // Null when the class attribute is absent.
    return this.arrangementEngineXml.attributeValue(CLASS);
  }
  
  /**
   * Gets a maximum iterations value
   * @return value
   */
  public String getMaxIterations() {
    // Null when no maxIterations child exists.
    return this.arrangementEngineXml.elementText(MAX_ITERATIONS);
  }
  
  /**
   * Gets the child element. If element not found add a new child using elementKey.
   * @param elementKey
   * @return child element
   */
  public SimpleXml getSimpleXmlFor(String elementKey) {
    // Lookup has a side effect: a missing child is created here, so a read can grow the document
    // by an empty element.
    if (this.arrangementEngineXml.element(elementKey) == null) {
      return new SimpleXml(this.arrangementEngineXml.addElement(elementKey));
    }
    return new SimpleXml(this.arrangementEngineXml.element(elementKey));
  }
  
  /**
   * Gets the list of activity vectors
   * @return value
   */
  public List<ActivityVectorXml> getActivityVectors() {
    // Returns the live internal list; adding to it does not add an element to the document, so use
    // addActivityVectorXml to keep both in step.
    return this.vectors;
  }
  
  /**
   * Gets the list of tracks
   * @return value
   */
  public List<TrackXml> getTracks() {
    return this.tracks;
  }
 
  /**
   * Sets class name
   * @param classVal
   */
  public void setClassValue(String classVal) { 
    // Replaces any existing class attribute.
    this.arrangementEngineXml.addAttribute(CLASS, classVal);
  } 
  
  /**
   * Sets maximum iterations value
   * @param value
   */
  public void setMaxIterations(String value) {
    // Appends a new maxIterations child on every call; getMaxIterations reads only the first one.
    Element element = this.arrangementEngineXml.addElement(MAX_ITERATIONS);
    element.setText(value);
  }
  
  /**
   * Adds a new ActivityVectorType
   * @return value
   */
  public ActivityVectorXml addActivityVectorXml() {
    ActivityVectorXml actVectXml
        = new ActivityVectorXml(this.arrangementEngineXml.addElement(ACTIVITY_VECTOR));
    this.vectors.add(actVectXml);
    return actVectXml;
  }
  
  /**
   * Adds a new TrackType
   * @return value
   */
  public TrackXml addTrackXml() {
    TrackXml trackXml = new TrackXml(this.arrangementEngineXml.addElement(TRACK));
    this.tracks.add(trackXml);
    return trackXml;
  }
  
}
