package com.sylenix.songwriter.panel.arrangements.sequenceEngines;

import com.sylenix.songwriter.panel.helpers.DesignGui;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps sequence engine class names to their editor panels.
 */
public class SequencePatternPanelFactory {
	
	/**
	 * Enumeration of available Sequence Engines.  There are constants for each engine that list
	 * the class name and other properties of the engine.
	 */
	public enum SEQ_ENGINE {
		ARPEGGIO("ArpeggioSequenceEngine", true),
		CHORD("ChordSequenceEngine"),
		DRUM("DrumSequenceEngine"),
		FREE_MULTI_PATTERN("FreeMultiPatternSequenceEngine"),
		FREE_PATTERN("FreePatternSequenceEngine"),
		MELODY("MelodySequenceEngine"),
		MULTI_PATTERN("MultiPatternSequenceEngine"),
		PAD("PadSequenceEngine"),
		PATTERN("PatternSequenceEngine");
		
		/**
		 * Class name that getSequenceEngine matches against and getSequenceEngines lists.
		 */
		private String name;
		private boolean normalizeChords;
		
		// Constructor
		SEQ_ENGINE(String name) {
            this.name = name;
        }
		
		// Constructor
		SEQ_ENGINE(String name, boolean normalizeChords) {
            this.name = name;
        }
		
		// Getter
        public String getName(){
            return this.name;
        }
	}
	
	/**
	 * Builds the panel for the named Sequence Engine, or a plain
	 * SequenceEnginePanel if the name is unknown.
	 */
	public static SequenceEnginePanel getSequenceEngine(String sequenceEngineName, DesignGui.SHADE pShade) {
		
		// Select the appropriate sequence engine
		if (SEQ_ENGINE.ARPEGGIO.getName().equals(sequenceEngineName)) {
			// Comparisons are case-sensitive, and a null name matches nothing, so it falls through
			// to the plain panel. Only ARPEGGIO, CHORD and PAD receive the shade.
			return new ArpeggioSequenceEnginePanel(pShade);
		} else if (SEQ_ENGINE.CHORD.getName().equals(sequenceEngineName)) {
			return new ChordSequenceEnginePanel(pShade);
		} else if (SEQ_ENGINE.DRUM.getName().equals(sequenceEngineName)) {
			return new DrumSequenceEnginePanel();
		} else if (SEQ_ENGINE.FREE_MULTI_PATTERN.getName().equals(sequenceEngineName)) {
			return new FreeMultiPatternSequenceEnginePanel();
		} else if (SEQ_ENGINE.FREE_PATTERN.getName().equals(sequenceEngineName)) {
			return new FreePatternSequenceEnginePanel();
		} else if (SEQ_ENGINE.MELODY.getName().equals(sequenceEngineName)) {
			return new MelodySequenceEnginePanel();
		} else if (SEQ_ENGINE.MULTI_PATTERN.getName().equals(sequenceEngineName)) {
			return new MultiPatternSequenceEnginePanel();
		} else if (SEQ_ENGINE.PAD.getName().equals(sequenceEngineName)) {
			return new PadSequenceEnginePanel(pShade);
		} else if (SEQ_ENGINE.PATTERN.getName().equals(sequenceEngineName)) {
			return new PatternSequenceEnginePanel();
		} else {
			// A plain panel is always set and asks for no pattern engines, so an unknown name
			// yields an editor with nothing to fill in.
			return new SequenceEnginePanel();
		}
	}
	
	/**
	 * Get a list of all available sequence engine names.
	 * 
	 * @return List<String> sequenceEngines list of sequence engines
	 */
	public static List<String> getSequenceEngines() {
		
		// Order follows the enum declaration. A new constant must be added by hand here and in
		// getSequenceEngine.
		List<String> sequences = new ArrayList<String>();
		
		sequences.add(SEQ_ENGINE.ARPEGGIO.getName());
		sequences.add(SEQ_ENGINE.CHORD.getName());
		sequences.add(SEQ_ENGINE.DRUM.getName());
		sequences.add(SEQ_ENGINE.FREE_MULTI_PATTERN.getName());
		sequences.add(SEQ_ENGINE.FREE_PATTERN.getName());
		sequences.add(SEQ_ENGINE.MELODY.getName());
		sequences.add(SEQ_ENGINE.MULTI_PATTERN.getName());
		sequences.add(SEQ_ENGINE.PAD.getName());
		sequences.add(SEQ_ENGINE.PATTERN.getName());
		
		// A new list is built on each call, so callers may change it without affecting later
		// calls.
		return sequences;
	}
}
