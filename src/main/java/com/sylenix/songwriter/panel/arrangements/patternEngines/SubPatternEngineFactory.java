package com.sylenix.songwriter.panel.arrangements.patternEngines;

import com.sylenix.songwriter.panel.helpers.DesignGui;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class for pattern engine panels.
 *
 */
public class SubPatternEngineFactory {

    /**
     * Available pattern engines.
     *
     */
    public enum PATTERN_ENGINE {
        /**
         * Each name is the identifier that getPatternEngine matches against, so changing one
         * changes which names are recognized.
         */
        STRING("StringPatternEngine"),
        RANDOM_FRAGMENT("RandomFragmentPatternEngine"),
        RANDOM("RandomPatternEngine"),
        CRESCENDO("CrescendoPatternEngine");

        private String name;

        /**
         * Constructor.
         *
         * @param name Pattern engine name
         */
        PATTERN_ENGINE(String name) {
            this.name = name;
        }

        /**
         * Get pattern engine name.
         *
         * @return name Pattern engine name
         */
        public String getName() {
            return name;
        }
    }

    /**
     * Get the pattern engine factory panel.
     *
     * @param value Name of the pattern engine
     * @param shade Theme
     *
     * @return Pattern engine panel
     */
    public static SubPatternEnginePanel getPatternEngine(String value, DesignGui.SHADE shade) {
        // Names are compared exactly and case-sensitively, and a null value matches none of them.
        if (PATTERN_ENGINE.STRING.getName().equals(value)) {
             return new StringPatternEnginePanel(shade);
        } else if (PATTERN_ENGINE.RANDOM.getName().equals(value)) {
            return new RandomPatternEnginePanel(shade);
        } else if (PATTERN_ENGINE.RANDOM_FRAGMENT.getName().equals(value)) {
            return new RandomFragmentPatternEnginePanel(shade);
        } else if (PATTERN_ENGINE.CRESCENDO.getName().equals(value)) {
            return new CrescendoPatternEnginePanel(shade);
        } else {
            // Any unknown or null name yields the base panel, which is always set and writes
            // nothing.
            return new SubPatternEnginePanel(shade);
        }
    }

    /**
     * Get list of all pattern engines.
     *
     * @return list of all pattern engines
     */
    public static List<String> getPatternEngines() {
        // A new list is built on each call, so callers may change it. The order is string, random
        // fragment, random, crescendo, which differs from the enum order.
        List<String> patterns = new ArrayList<String>();

        patterns.add(PATTERN_ENGINE.STRING.getName());
        patterns.add(PATTERN_ENGINE.RANDOM_FRAGMENT.getName());
        patterns.add(PATTERN_ENGINE.RANDOM.getName());
        patterns.add(PATTERN_ENGINE.CRESCENDO.getName());

        return patterns;
    }
}
