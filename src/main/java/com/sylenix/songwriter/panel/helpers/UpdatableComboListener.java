package com.sylenix.songwriter.panel.helpers;

/**
 * Listener interface to listen to description changes so the combos can be kept up-to-date
 */
public interface UpdatableComboListener {

	/**
	 * Method to signal that an update on descriptions has been made
	 * @param oldId - Previous description, empty if the entry is new
	 * @param newId - New description
	 * @param array - Full set of descriptions for updated combo list
	 */
	public void resetOptions(String oldId, String newId, Object[] array);
}
