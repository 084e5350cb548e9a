/*
 * Edits the list of strings held by a pattern engine, showing one ValidRandomTextArea per string
 * inside an inner panel under a header with a label, an add button and a validation label. The
 * strings list and the inner panel's children are kept in step. setPatternEngineXml rebuilds both
 * from the document, the add button appends to both, and addPatternEngineXml writes every area
 * back in list order. isSet, setValid and setInvalid all walk the same list.
 */
package com.sylenix.songwriter.panel.arrangements.patternEngines;

import com.sylenix.songwriter.document.SimpleXml;
import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidRandomTextArea;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * String class.
 *
 */
public class StringPatternEnginePanel extends SubPatternEnginePanel {

    /**
     * Constructor for String only.
     *
     * @param shade Theme
     */
    public StringPatternEnginePanel(DesignGui.SHADE shade) {
        super(shade);
        // Field initializers, including pnlStrings, the strings list and dg, run after
        // super(shade) returns and before this call, so initComponents can already place
        // pnlStrings.
        initComponents();
    }

    // list of all strings
    private List<ValidRandomTextArea> strings = new ArrayList<>();

    // design helper
    private DesignGui dg = DesignGui.getInstance();

    // constants
    private int columns = 55;

    @Override
    public boolean isSet() {
        // An empty list counts as unset. Otherwise every area must report set, and the first unset
        // area ends the scan with false.
        if (strings.isEmpty()) {
            return false;
        }

        Iterator<ValidRandomTextArea> iter = strings.iterator();

        while (iter.hasNext()) {
            if (!iter.next().isSet()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void setValid() {
        lblValidate.setText("");
        lblValidate.setOpaque(false);

        Iterator<ValidRandomTextArea> iter = strings.iterator();
        while (iter.hasNext()) {
            iter.next().setValid();
        }
    }

    @Override
    public void setInvalid() {
        // When everything is set, setValid first clears the label and marks each area valid. The
        // loop below still calls setInvalid on every area, so each area's own handling of that
        // call decides its final look.
        if (isSet()) {
            setValid();
        }

        // The message is shown only for an empty list. With one or more areas the label keeps
        // whatever text earlier calls left in it.
        if (strings.isEmpty()) {
            lblValidate.setBackground(DesignGui.SHADE.INVALID.color());
            lblValidate.setOpaque(true);
            lblValidate.setText("At least one String is required.");
        }

        Iterator<ValidRandomTextArea> iter = strings.iterator();
        while (iter.hasNext()) {
            iter.next().setInvalid();
        }
    }

    @Override
    public void setPatternEngineXml(PatternEngineXml pex) {
        // Clearing both the inner panel and the list first means a second load replaces the
        // earlier areas instead of appending to them.
        pnlStrings.removeAll();
        strings.clear();

        Iterator<SimpleXml> stringIter = pex.getStrings().iterator();
        // i grows by one per string, giving each area its own row in the order the document
        // returns them, the first at row 0.
        int i = 0;

        while (stringIter.hasNext()) {
            SimpleXml value = stringIter.next();

            ValidRandomTextArea txtString = new ValidRandomTextArea("", shade, 2, columns);
            txtString.setSimpleXml(value);
            strings.add(txtString);

            pnlStrings.add(txtString, dg.buildGBConstraints(0, i, 1, 1));
            i++;
        }

        // The panel's children changed, so it is revalidated to lay out the rebuilt list.
        revalidate();
    }

    @Override
    public void addPatternEngineXml(PatternEngineXml pex) {
        Iterator<ValidRandomTextArea> iter = strings.iterator();

        while (iter.hasNext()) {
            // Each area is handed a fresh entry from pex.addString(), so the document gets one
            // string per area in list order, with no check for empty areas.
            ValidRandomTextArea txtString = iter.next();

            // link to or write
            txtString.addSimpleXml(pex.addString());
        }
    }

    /**
     * Add String text field.
     */
    private void addString() {
        // Clearing the label removes any empty-list message from setInvalid, since the list is
        // about to hold at least one area.
        lblValidate.setText("");
        lblValidate.setOpaque(false);

        ValidRandomTextArea txtString = new ValidRandomTextArea("", shade, 2, columns);
        // The row is taken from strings.size() before the area joins the list. With two areas
        // already present, the new one lands at row 2, right after them.
        pnlStrings.add(txtString, dg.buildGBConstraints(0, strings.size(), 1, 1));
        strings.add(txtString);
        pnlStrings.revalidate();
    }

    /**
     * Initialize all components.
     */
    private void initComponents() {
        this.setLayout(new GridBagLayout());

        JLabel lbl1 = new JLabel("String");

        lblValidate = new JLabel("");

        JButton btnAddString = new JButton("Add String");
        btnAddString.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addString();
            }
        });

        this.add(lbl1, dg.buildGBConstraints(0, 0, 1, 1));
        this.add(btnAddString, dg.buildGBConstraints(1, 0, 1, 1));
        this.add(lblValidate, dg.buildGBConstraints(2, 0, 1, 1));
        this.add(pnlStrings, dg.buildGBConstraints(0, 1, 3, 1));
    }

    // panel for all strings
    private JPanel pnlStrings = new JPanel(new GridBagLayout());

    private JLabel lblValidate;
}
