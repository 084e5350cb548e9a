package com.sylenix.songwriter.document;

import org.dom4j.Element;

/**
 * Holds properties of the structure: bars, beats per bar and ticks per beat.
 *
 */
public class StructureXml {
  private Element structureXml;

  public StructureXml(Element structureXml) {
    this.structureXml = structureXml;
  }

  /**
   * Gets the child element. If element not found add a new child using elementKey.
   * @param elementKey
   * @return child element
   */
  public SimpleXml getSimpleXmlFor(String elementKey) {
    // A lookup adds an empty element named elementKey when it is missing. Repeated calls return
    // that same element.
    if (this.structureXml.element(elementKey) == null) {
      return new SimpleXml(this.structureXml.addElement(elementKey));
    }
    return new SimpleXml(this.structureXml.element(elementKey));
  }
}
