/*
 * Edits a pattern engine. A SelectionPanel picks the class name, and each selection asks
 * SubPatternEngineFactory for a sub-panel holding the settings for that class. This panel
 * registers itself as the selection listener, so setSelection swaps the sub-panel shown in row 2.
 * Loading and saving pass the class value through the selector and the rest of the
 * PatternEngineXml to the current sub-panel.
 */
package com.sylenix.songwriter.panel.arrangements;

import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.panel.arrangements.patternEngines.SubPatternEngineFactory;
import com.sylenix.songwriter.panel.arrangements.patternEngines.SubPatternEnginePanel;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.SelectionPanel;
import com.sylenix.songwriter.panel.helpers.SelectionPanelListener;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PatternEnginePanel extends JPanel implements Validatable, SelectionPanelListener {

    public PatternEnginePanel(DesignGui.SHADE shade, int index, boolean includeTitle) {
        dg = DesignGui.getInstance();
        this.shade = shade;
        this.setBackground(shade.color());
        initComponents(index, includeTitle);
    }

    @Override
    public boolean isSet() {
        // Requires both a set class and an existing sub-panel that reports set. With no sub-panel,
        // for example when the factory returned null, the result is false.
        if (!pnlPatternEngine.isSet()) {
            return false;
        } else {
            if (null != pnlCurrentPatternClass && pnlCurrentPatternClass.isSet()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setValid() {
        pnlPatternEngine.setValid();
        if (null != pnlCurrentPatternClass) {
            pnlCurrentPatternClass.setValid();
        }
    }

    @Override
    public void setInvalid() {
        pnlPatternEngine.setInvalid();
        if (null != pnlCurrentPatternClass) {
            pnlCurrentPatternClass.setInvalid();
        }
        this.revalidate();
    }

    /**
     * If no sub-panel exists at the moment of the call, only the class text is loaded.
     */
    public void setPatternEngineXml(PatternEngineXml pex) {
        pnlPatternEngine.setText(pex.getClassValue());
        if (null != pnlCurrentPatternClass) {
            pnlCurrentPatternClass.setPatternEngineXml(pex);
        }
    }

    public void addPatternEngineXml(PatternEngineXml pex) {
        pex.setClassValue(pnlPatternEngine.getText());
        if (null != pnlCurrentPatternClass) {
            pnlCurrentPatternClass.addPatternEngineXml(pex);
        }
    }

    @Override
    public void setSelection(String text) {
        // The previous sub-panel is removed before the factory is asked for a new one, so at most
        // one sub-panel sits in row 2. A null result leaves the row empty and makes isSet false.
        if (null != pnlCurrentPatternClass) {
            remove(pnlCurrentPatternClass);
            pnlCurrentPatternClass = null;
        }
        pnlCurrentPatternClass = SubPatternEngineFactory.getPatternEngine(text, shade);
        if (null != pnlCurrentPatternClass) {
            add(pnlCurrentPatternClass, dg.buildGBConstraints(0, 2, 4, 1));
            this.revalidate();
        }
    }

    private void initComponents(int index, boolean includeTitle) {
        this.setLayout(new GridBagLayout());
        JLabel lblTitle = dg.buildHeading("Pattern Engine " + index);
        // The factory's engine list supplies the choices, and this panel is the listener that
        // receives selection changes.
        pnlPatternEngine = new SelectionPanel(shade, "Class", SubPatternEngineFactory.getPatternEngines(), this);
        // Without a title, neither the heading nor the top border is added;
        // ConditionalPatternPanel builds it this way inside its own bordered panel.
        if (includeTitle) {
            this.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
            add(lblTitle, dg.buildGBConstraints(0, 0, 4, 1));
        }
        add(pnlPatternEngine, dg.buildGBConstraints(0, 1, 3, 1, 1, 0));
    }

    private DesignGui dg;
    private DesignGui.SHADE shade;
    private SubPatternEnginePanel pnlCurrentPatternClass;
    private SelectionPanel pnlPatternEngine;
}
