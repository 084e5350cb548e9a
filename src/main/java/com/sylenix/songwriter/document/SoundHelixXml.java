package com.sylenix.songwriter.document;

import com.sylenix.songwriter.document.arrangements.ArrangementEngineXml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * Holds a SoundHelix song document: its variables, structure, harmony engine and arrangement
 * engine.
 *
 */
public class SoundHelixXml {
  private Document document;

  /**
   * Element: <code>SoundHelix</code>
   */
  public final static String SOUNDHELIX = "SoundHelix";

  /**
   * Element: <code>variable</code>
   */
  public final static String VARIABLE = "variable";

  /**
   * Element: <code>structure</code>
   */
  public final static String STRUCTURE = "structure";

  /**
   * Element: <code>harmonyEngine</code>
   */
  public final static String HARMONY_ENGINE = "harmonyEngine";

  /**
   * Element: <code>arrangementEngine</code>
   */
  public final static String ARRANGEMENT_ENGINE = "arrangementEngine";

  /**
   * Creates a new, empty song.
   */
  public SoundHelixXml() {
    // root() relies on a root element, so an empty song starts with a SoundHelix root.
    this(DocumentHelper.createDocument());
    this.document.addElement(SOUNDHELIX);
  }

  private SoundHelixXml(Document document) {
    this.document = document;
  }

  /**
   * Reads a song from a file.
   * @param file
   * @return the song
   * @throws DocumentException if the file is not well-formed XML
   */
  public static SoundHelixXml read(File file) throws DocumentException {
    // The root element's name is not checked, so any well-formed XML file is accepted.
    return new SoundHelixXml(new SAXReader().read(file));
  }

  /**
   * Writes the song to a file, indented, with every text value unchanged.
   * @param file
   * @throws IOException
   */
  public void write(File file) throws IOException {
    OutputFormat format = OutputFormat.createPrettyPrint();
    // Pretty printing trims text by default. Turning trimming off keeps pattern strings and other
    // values exactly as set.
    format.setTrimText(false);
    // An existing file is overwritten. The stream is closed even when writing fails.
    try (OutputStream out = new FileOutputStream(file)) {
      new XMLWriter(out, format).write(this.document);
    }
  }

  /**
   * Gets the variables, in document order
   * @return value
   */
  public List<VariableXml> getVariables() {
    List<VariableXml> variables = new ArrayList<>();
    // Only direct children of the root count, in document order.
    for (Element element : root().elements(VARIABLE)) {
      variables.add(new VariableXml(element));
    }
    return variables;
  }

  /**
   * Adds a variable
   * @return variableXml
   */
  public VariableXml addVariableXml() {
    // The new variable is appended after all existing children of the root.
    return new VariableXml(root().addElement(VARIABLE));
  }

  /**
   * Gets the structure. If element not found add a new child.
   * @return structureXml
   */
  public StructureXml getStructure() {
    return new StructureXml(getChild(STRUCTURE));
  }

  /**
   * Gets the harmony engine. If element not found add a new child.
   * @return harmonyEngineXml
   */
  public HarmonyEngineXml getHarmonyEngine() {
    return new HarmonyEngineXml(getChild(HARMONY_ENGINE));
  }

  /**
   * Gets the arrangement engine. If element not found add a new child.
   * @return arrangementEngineXml
   */
  public ArrangementEngineXml getArrangementEngine() {
    return new ArrangementEngineXml(getChild(ARRANGEMENT_ENGINE));
  }

  /**
   * Get or create: a lookup adds an empty element when it is missing, so the structure and engine
   * getters change the document. Repeated calls return the same element.
   */
  private Element getChild(String elementName) {
    if (root().element(elementName) == null) {
      return root().addElement(elementName);
    }
    return root().element(elementName);
  }

  private Element root() {
    return this.document.getRootElement();
  }
}
