/*
 * Edits one conditional pattern. Four text fields map to the target, condition, mode and
 * probability values of a ConditionalPatternXml. An embedded PatternEnginePanel, built untitled
 * with index 0, handles the nested pattern engine. setConditionalPatternXml fills both parts from
 * the document, and addConditionalPatternXml writes both back. Validation always reports set and
 * never marks anything.
 */
package com.sylenix.songwriter.panel.arrangements;

import com.sylenix.songwriter.document.arrangements.ConditionalPatternXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ConditionalPatternPanel extends JPanel implements Validatable {

    public ConditionalPatternPanel(DesignGui.SHADE shade, int index) {
        dg = DesignGui.getInstance();
        this.setBackground(shade.color());
        pnlPatternEngine = new PatternEnginePanel(shade, 0, false);
        initComponents(index);
    }

    /**
     * Returns true without consulting the text fields or the embedded pattern engine.
     */
    @Override
    public boolean isSet() {
        // at this point it should always be set
        return true;
    }

    @Override
    public void setInvalid() {
        // all text fields has already been set
    }

    @Override
    public void setValid() {
        // all text fields has already been set
    }

    /**
     * Each field reads its value by key, and addConditionalPatternXml writes back under the same
     * four key strings, so a load followed by a save keeps the values in the same places.
     */
    public void setConditionalPatternXml(ConditionalPatternXml cpx) {
        txtTarget.setText(cpx.getValueFor("target"));
        txtCondition.setText(cpx.getValueFor("condition"));
        txtMode.setText(cpx.getValueFor("mode"));
        txtProbability.setText(cpx.getValueFor("probability"));
        pnlPatternEngine.setPatternEngineXml(cpx.getPatternEngine());
    }

    public void addConditionalPatternXml(ConditionalPatternXml cpx) {
        cpx.setValueFor("target", txtTarget.getText());
        cpx.setValueFor("condition", txtCondition.getText());
        cpx.setValueFor("mode", txtMode.getText());
        cpx.setValueFor("probability", txtProbability.getText());
        pnlPatternEngine.addPatternEngineXml(cpx.getPatternEngine());
    }

    private void initComponents(int index) {
        this.setLayout(new GridBagLayout());
        this.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
        // The index appears only in this heading text.
        JLabel lblTitle = dg.buildHeading("Conditional Pattern " + index);
        JLabel lbl1 = new JLabel("Target");
        JLabel lbl2 = new JLabel("Condition");
        JLabel lbl3 = new JLabel("Mode");
        JLabel lbl4 = new JLabel("Probability");
        txtTarget = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        // txtCondition and txtMode come from their field initializers, which run before the
        // constructor body, so they already exist here and are only resized. The other two fields
        // are built by DesignGui.
        dg.setMediumTextSize(txtCondition);
        dg.setMediumTextSize(txtMode);
        txtProbability = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        add(lblTitle, dg.buildGBConstraints(0, 0, 3, 1));
        add(lbl1, dg.buildGBConstraints(0, 1, 1, 1));
        add(txtTarget, dg.buildGBConstraints(1, 1, 1, 1));
        add(lbl2, dg.buildGBConstraints(2, 1, 1, 1));
        add(txtCondition, dg.buildGBConstraints(3, 1, 1, 1));

        add(lbl3, dg.buildGBConstraints(4, 1, 1, 1));
        add(txtMode, dg.buildGBConstraints(5, 1, 1, 1));
        add(lbl4, dg.buildGBConstraints(6, 1, 1, 1));
        add(txtProbability, dg.buildGBConstraints(7, 1, 1, 1));

        // The pattern engine spans all eight columns of row 2 and takes the horizontal weight.
        add(pnlPatternEngine, dg.buildGBConstraints(0, 2, 8, 1, 1, 0));
    }

    private DesignGui dg;
    private JTextField txtTarget;
    private JTextField txtCondition = new JTextField();
    private JTextField txtMode = new JTextField();
    private JTextField txtProbability;
    private PatternEnginePanel pnlPatternEngine;
}
