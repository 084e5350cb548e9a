package com.sylenix.songwriter.panel.helpers;

/**
 * Definition of validation methods required by a GUI panel.
 */
public interface Validatable {
  /**
   * True when the control holds a non-blank value.
   */
  boolean isSet();
  
  /**
   * Shades the control as invalid only while it is empty.
   */
  void setInvalid();
  
  void setValid();
}
