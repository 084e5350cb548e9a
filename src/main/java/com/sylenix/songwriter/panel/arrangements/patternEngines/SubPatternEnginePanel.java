package com.sylenix.songwriter.panel.arrangements.patternEngines;

import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.Validatable;

import javax.swing.JPanel;

/**
 * Base class for sub pattern engine panels.
 *
 */
public class SubPatternEnginePanel extends JPanel implements Validatable {

        /**
         * Contructor.
         *
         * @param shade Theme
         */
        public SubPatternEnginePanel(DesignGui.SHADE shade) {
            // Kept so subclasses can build their child components in the same theme.
            this.shade = shade;

            this.setBackground(shade.color());
        }

        // used theme
        protected DesignGui.SHADE shade;

        /**
         * The defaults are always set, do nothing for validity marks, and neither read nor write
         * xml, so engines without options need no overrides.
         */
        @Override
        public boolean isSet() {
            return true;
        }

        @Override
        public void setValid() {}

        @Override
        public void setInvalid() {}

        /**
         * Set values for panel from xml.
         *
         * @param pex PatternEngineXml
         */
        public void setPatternEngineXml(PatternEngineXml pex) {}

        /**
         * Add values from panel to PatternEngineXml.
         *
         * @param pex PatternEngineXml
         */
        public void addPatternEngineXml(PatternEngineXml pex) {}
}
