package com.sylenix.songwriter.panel.helpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helper to keep updatable combos up-to-date
 */
public class UpdatableCombos {

	/**
	 * Each combo listener needs to be registered and is updated when an entry is created or edited
	 */	
	private List<UpdatableComboListener> listeners = new ArrayList<UpdatableComboListener>();
	
	
	/**
	 * A map of ids to descriptions offered to every updatable combo, starting with a blank entry
	 */
	private Map<String, String> combos = new TreeMap<String, String>();
	{
		// The blank entry under key "" sorts first in the TreeMap, so every combo starts with an
		// empty choice.
		combos.put("", " ");
	}
	
	
	
	/**
	 * Update the reference options when an ID or reference is set
	 * @param id - Live id
	 * @param name - Live description
	 */
	public void addNewOption(String id, String name) {
		// For a new id the empty string is passed on as oldId, which tells listeners the entry is
		// new.
		String oldValue = "";
		if (combos.containsKey(id)) {
			oldValue = combos.get(id);
			combos.remove(id);
		}
		// Values come out in key order, not in the order they were added, so a renamed entry stays
		// in its place.
		combos.put(id, name);
		
		// Update all listeners to reset their options
		for(Iterator<UpdatableComboListener> iter = listeners.iterator(); iter.hasNext();) {
			UpdatableComboListener updatableComboListener = iter.next();
			// Every listener gets its own fresh array with all current descriptions.
			updatableComboListener.resetOptions(oldValue, name, combos.values().toArray());
		}
	}
	
	
	/**
	 * Get options currently loaded for this group
	 * @return - Object representing all currently loaded options
	 */
	public Object[] getOptions() {
		return combos.values().toArray();
	}

	
	/**
	 * Method to be used to register listening components for simple combo update
	 * @param listener - Component to listen out for update notifications
	 */
	public void addListener(UpdatableComboListener listener) {
		listeners.add(listener);
	}
}
