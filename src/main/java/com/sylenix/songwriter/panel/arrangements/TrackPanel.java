/*
 * Builds and edits one track of an arrangement as a Swing form: an instrument field, a
 * transposition field, a sequence engine chooser, that engine's own sub-panel, four lists of
 * pattern sub-panels in a scrolling grid, and a column of activity vector combo boxes. setTrackXml
 * fills the form from a TrackXml and addTrackXml writes it back, with the four pattern lists read
 * and written in the same order. setSelection swaps the engine sub-panel, whose need methods
 * decide which pattern lists isSet, setValid and setInvalid look at. resetOptions keeps the combos
 * in step with renamed activity vector names. The add methods and setTrackXml share patternRows
 * and the patternBackground toggle, so each new pattern panel takes the next grid row and the
 * alternate shading.
 */
package com.sylenix.songwriter.panel.arrangements;

import com.sylenix.songwriter.document.SequenceEngineXml;
import com.sylenix.songwriter.document.arrangements.ConditionalPatternXml;
import com.sylenix.songwriter.document.arrangements.PatternEngineXml;
import com.sylenix.songwriter.document.arrangements.PatternEnginesXml;
import com.sylenix.songwriter.document.arrangements.PatternXml;
import com.sylenix.songwriter.document.arrangements.TrackXml;
import com.sylenix.songwriter.panel.arrangements.sequenceEngines.SequenceEnginePanel;
import com.sylenix.songwriter.panel.arrangements.sequenceEngines.SequencePatternPanelFactory;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.DesignGui.SHADE;
import com.sylenix.songwriter.panel.helpers.DesignGui.TEXT_FIELD_SIZE;
import com.sylenix.songwriter.panel.helpers.SelectionPanel;
import com.sylenix.songwriter.panel.helpers.SelectionPanelListener;
import com.sylenix.songwriter.panel.helpers.UpdatableComboListener;
import com.sylenix.songwriter.panel.helpers.ValidRandomTextField;
import com.sylenix.songwriter.panel.helpers.ValidTextField;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.commons.lang.StringUtils;

public class TrackPanel extends JPanel implements Validatable, SelectionPanelListener,
        UpdatableComboListener {
    /**
     * Shared toggle behind getPatternBackgroundColor and getPatternBackgroundShade; each call
     * flips it, so consecutive pattern panels of any kind alternate between the light and the
     * other shade.
     */
    private boolean patternBackground = true;

    /**
     * Next free grid row in pnlPattern; it only grows as panels are added and goes back to 0 only
     * when setTrackXml rebuilds the grid.
     */
    private int patternRows = 0;

    /**
     * The four pattern lists hold each kind's panels in the order added; which lists count for
     * validation depends on the need methods of pnlCurrentSequence, but addTrackXml writes all
     * four.
     */
    private List<PatternEnginePanel> patternEngine = new ArrayList<PatternEnginePanel>();

    private List<PatternEnginesPanel> patternEngines = new ArrayList<PatternEnginesPanel>();

    private List<PatternPanel> pattern = new ArrayList<PatternPanel>();

    private List<ConditionalPatternPanel> conditionalPattern = new ArrayList<ConditionalPatternPanel>();

    /**
     * Activity vector combo boxes in display order; each one's index is also its grid row in
     * pnlActVect.
     */
    private List<JComboBox> vectors = new ArrayList<JComboBox>();

    private DesignGui dg;

    private SHADE shade;

    /**
     * Sub-panel for the chosen sequence engine, built by SequencePatternPanelFactory in
     * setSelection; null until a selection yields a panel.
     */
    private SequenceEnginePanel pnlCurrentSequence;

    /**
     * Current activity vector names, used as the options of every combo created afterwards; set by
     * setTrackXml and resetOptions.
     */
    private Object[] actVectNames;

    private ValidTextField txtInstrument;

    private ValidRandomTextField transPanel;

    private SelectionPanel pnlSequenceEngine;

    private JPanel pnlButton;

    /**
     * The shade colours this panel and is kept for the engine sub-panel built in setSelection; i
     * only appears in the heading, so 3 gives "Track 3".
     */
    public TrackPanel(SHADE shade, int i) {
        super();
        dg = DesignGui.getInstance();
        this.shade = shade;
        setBackground(shade.color());
        // The initialized fields declared at the end of the class, such as the add buttons,
        // scrlPanePattern and pnlPattern, have already run before this body, so initComponents can
        // wire them.
        initComponents(shade, i);
    }

    /**
     * Returns true only when the instrument, engine selection and engine sub-panel are set and,
     * for each pattern kind the engine needs, there is at least one panel and every panel of that
     * kind is set; kinds the engine does not need are ignored even if their panels are incomplete.
     */
    public boolean isSet() {
        if (!isThisSet()) {
            return false;
        }
        // The panels of every needed kind are checked with isSet.
        List<Validatable> needed = new ArrayList<Validatable>();
        // Example: an engine needing only Pattern, with two PatternPanels of which one is unset,
        // fails in the loop below; the same form under an engine needing only Conditional Pattern,
        // with one set panel of that kind, returns true.
        if (pnlCurrentSequence.needPatternEngine()) {
            if (patternEngine.isEmpty()) {
                return false;
            }
            needed.addAll(patternEngine);
        }
        if (pnlCurrentSequence.needPatternEngines()) {
            if (patternEngines.isEmpty()) {
                return false;
            }
            needed.addAll(patternEngines);
        }
        if (pnlCurrentSequence.needPattern()) {
            if (pattern.isEmpty()) {
                return false;
            }
            needed.addAll(pattern);
        }
        if (pnlCurrentSequence.needConditionalPattern()) {
            if (conditionalPattern.isEmpty()) {
                return false;
            }
            needed.addAll(conditionalPattern);
        }

        Iterator<Validatable> iter = needed.iterator();
        while (iter.hasNext()) {
            if (!iter.next().isSet()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the invalid marking on the two fields, the engine sub-panel and the panels of needed
     * kinds, then hides the message label; panels of unneeded kinds keep whatever marking they
     * had.
     */
    public void setValid() {
        txtInstrument.setValid();
        pnlSequenceEngine.setValid();

        Iterator iter;

        // With no engine sub-panel there are no needed kinds, so only the two fields and the label
        // are reset.
        if (pnlCurrentSequence != null) {
            pnlCurrentSequence.setValid();
            if (pnlCurrentSequence.needPatternEngine()) {
                iter = patternEngine.iterator();
                while (iter.hasNext()) {
                    ((PatternEnginePanel) iter.next()).setValid();
                }
            }
            if (pnlCurrentSequence.needPatternEngines()) {
                iter = patternEngines.iterator();
                while (iter.hasNext()) {
                    ((PatternEnginesPanel) iter.next()).setValid();
                }
            }
            if (pnlCurrentSequence.needPattern()) {
                iter = pattern.iterator();
                while (iter.hasNext()) {
                    ((PatternPanel) iter.next()).setValid();
                }
            }
            if (pnlCurrentSequence.needConditionalPattern()) {
                iter = conditionalPattern.iterator();
                while (iter.hasNext()) {
                    ((ConditionalPatternPanel) iter.next()).setValid();
                }
            }
        }
        lblValidate.setText("");
        lblValidate.setOpaque(false);
    }

    /**
     * When the panel's own fields are set it first calls setValid, which also clears the message,
     * and then still calls setInvalid on every panel of each needed kind.
     */
    public void setInvalid() {
        if (isThisSet()) {
            setValid();
        } else {
            txtInstrument.setInvalid();
            pnlSequenceEngine.setInvalid();
            // Without an engine sub-panel there are no needed kinds to check, so only the two
            // fields are marked.
            if (pnlCurrentSequence == null) {
                return;
            }
            pnlCurrentSequence.setInvalid();
        }
        Iterator iter;

        // From here pnlCurrentSequence is non-null: the else branch returned on null, and
        // isThisSet could only be true after reading it.
        if (pnlCurrentSequence.needPatternEngine()) {
            iter = patternEngine.iterator();
            while (iter.hasNext()) {
                ((PatternEnginePanel) iter.next()).setInvalid();
            }
            if (patternEngine.isEmpty()) {
                setPatternsInvalid("At least one Pattern Engine is required.");
            }
        }
        if (pnlCurrentSequence.needPatternEngines()) {
            iter = patternEngines.iterator();
            while (iter.hasNext()) {
                ((PatternEnginesPanel) iter.next()).setInvalid();
            }
            if (patternEngines.isEmpty()) {
                setPatternsInvalid("At least one Pattern Engines is required.");
            }
        }
        if (pnlCurrentSequence.needPattern()) {
            iter = pattern.iterator();
            while (iter.hasNext()) {
                ((PatternPanel) iter.next()).setInvalid();
            }
            if (pattern.isEmpty()) {
                setPatternsInvalid("At least one Pattern is required.");
            }
        }
        if (pnlCurrentSequence.needConditionalPattern()) {
            iter = conditionalPattern.iterator();
            while (iter.hasNext()) {
                ((ConditionalPatternPanel) iter.next()).setInvalid();
            }
            // Every empty needed kind writes the same label, so the last one wins: an engine
            // needing both Pattern and Conditional Pattern, with both empty, shows only the
            // Conditional Pattern message.
            if (conditionalPattern.isEmpty()) {
                setPatternsInvalid("At least one Conditional Pattern is required.");
            }
        }
    }

    /**
     * from interface UpdatableComboListener
     *
     * @param oldName name to be replaced
     * @param newName name that replaces oldName
     * @param names all names
     */
    public void resetOptions(String oldName, String newName, Object[] names) {
        // Stored so that combos added later by addActivityVector offer the new list.
        actVectNames = names;

        JComboBox cbxSelect;
        DefaultComboBoxModel cbxModel;
        String select;
        Iterator<JComboBox> it = vectors.iterator();

        while (it.hasNext()) {
            // Each combo gets its own new model because a DefaultComboBoxModel holds the
            // selection, so one shared model would tie all combos to one choice.
            cbxModel = new DefaultComboBoxModel(names);
            cbxSelect = it.next();

            select = (String) cbxSelect.getSelectedItem();
            // A combo showing the renamed entry follows the rename: with oldName "A", newName "B"
            // and a combo on "A", it is reselected as "B".
            if (oldName.equals(select)) {
                select = newName;
            }

            cbxSelect.setModel(cbxModel);

            // The old choice is reapplied after setModel; a blank one is skipped, and a
            // non-editable JComboBox ignores a value missing from names, so the combo then keeps
            // the new model's default selection.
            if (StringUtils.isNotBlank(select)) {
                cbxSelect.setSelectedItem(select);
            }
        }
        revalidate();
    }

    /**
     * set panel with xml
     *
     * @param trackXml TrackXml
     * @param actVectNames all ActivityVector names
     */
    public void setTrackXml(TrackXml trackXml, Object[] actVectNames) {
        // Instrument and transposition are read under the same keys that addTrackXml writes.
        txtInstrument.setText(trackXml.getValueFor("instrument"));
        transPanel.setSimpleXml(trackXml.getSimpleXml("transposition"));

        SequenceEngineXml sequenceEngineXml = trackXml.getSequenceEngine();
        // The chooser gets the engine's class value as text; an existing sub-panel then loads its
        // own settings from the same SequenceEngineXml.
        pnlSequenceEngine.setText(sequenceEngineXml.getClassValue());
        if (pnlCurrentSequence != null) {
            pnlCurrentSequence.setSequenceEngineXml(sequenceEngineXml);
        }

        // Old pattern panels and the grid are dropped first, so loading replaces rather than
        // appends; patternBackground is not reset, so shading continues from its last state.
        patternEngine.clear();
        patternEngines.clear();
        pattern.clear();
        conditionalPattern.clear();
        pnlPattern.removeAll();
        patternRows = 0;

        // Kinds are laid out in a fixed order, Pattern Engines, Pattern Engine, Pattern,
        // Conditional Pattern, each panel on the next row: one of each fills rows 0 to 3.
        Iterator<PatternEnginesXml> patEngsIter = sequenceEngineXml.getPatternEngines().iterator();
        while (patEngsIter.hasNext()) {
            PatternEnginesXml patEngsXml = patEngsIter.next();
            // This kind takes a Color through setBackground while the others take a SHADE, but
            // both helpers flip the same toggle.
            PatternEnginesPanel patEngsPanel = new PatternEnginesPanel(patternRows);
            patEngsPanel.setPatternEnginesXml(patEngsXml);
            patEngsPanel.setBackground(getPatternBackgroundColor());
            pnlPattern.add(patEngsPanel,
                    dg.buildGBConstraints(0, patternRows, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH));
            patternRows++;
            patternEngines.add(patEngsPanel);
        }
        Iterator<PatternEngineXml> patEngIter = sequenceEngineXml.getPatternEngine().iterator();
        while (patEngIter.hasNext()) {
            PatternEngineXml patEngXml = patEngIter.next();
            PatternEnginePanel patEngPanel = new PatternEnginePanel(getPatternBackgroundShade(),
                    patternRows, true);
            patEngPanel.setPatternEngineXml(patEngXml);
            pnlPattern.add(patEngPanel,
                    dg.buildGBConstraints(0, patternRows, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH));
            patternRows++;
            patternEngine.add(patEngPanel);
        }
        Iterator<PatternXml> patIter = sequenceEngineXml.getPattern().iterator();
        while (patIter.hasNext()) {
            PatternXml patXml = patIter.next();
            PatternPanel patPanel = new PatternPanel(getPatternBackgroundShade(), patternRows);
            patPanel.setPatternXml(patXml);
            pnlPattern.add(patPanel,
                    dg.buildGBConstraints(0, patternRows, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH));
            patternRows++;
            pattern.add(patPanel);
        }
        Iterator<ConditionalPatternXml> conPatIter = sequenceEngineXml.getConditionalPattern()
                .iterator();
        while (conPatIter.hasNext()) {
            ConditionalPatternXml conPatXml = conPatIter.next();
            ConditionalPatternPanel conPatPanel = new ConditionalPatternPanel(
                    getPatternBackgroundShade(), patternRows);
            conPatPanel.setConditionalPatternXml(conPatXml);
            pnlPattern.add(conPatPanel,
                    dg.buildGBConstraints(0, patternRows, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH));
            patternRows++;
            conditionalPattern.add(conPatPanel);
        }
        // Stored for combos added later; the same array also seeds every rebuilt combo below.
        this.actVectNames = actVectNames;
        pnlPattern.revalidate();

        JComboBox cbxSelect;
        DefaultComboBoxModel cbxModel;
        int i = 0;
        String value;
        pnlActVect.removeAll();
        vectors.clear();

        // One combo per stored activity vector, in stored order at grid rows 0, 1, 2 and on, each
        // with its own model over the full name list and its stored value selected.
        Iterator<String> iterActVect = trackXml.getActivityVectors().iterator();

        while (iterActVect.hasNext()) {
            value = iterActVect.next();
            cbxModel = new DefaultComboBoxModel(actVectNames);
            cbxSelect = new JComboBox(cbxModel);
            cbxSelect.setSelectedItem(value);
            vectors.add(cbxSelect);
            pnlActVect.add(cbxSelect, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, dg.getInsets(), 0, 0));
            i++;
        }
        pnlActVect.revalidate();
    }

    /**
     * add panel settings to xml
     *
     * @param trackXml TrackXml to fill
     */
    public void addTrackXml(TrackXml trackXml) {
        // Transposition is written only when its field is set, under the key setTrackXml reads.
        trackXml.setValueFor("instrument", txtInstrument.getText());
        if (transPanel.isSet()) {
            transPanel.addSimpleXml(trackXml.getSimpleXml("transposition"));
        }

        SequenceEngineXml sex = trackXml.getSequenceEngine();

        sex.setClass(pnlSequenceEngine.getText());
        if (pnlCurrentSequence != null) {
            pnlCurrentSequence.addSequenceEngineXml(sex);
        }

        // All four pattern lists are written, in the order setTrackXml reads them, whether or not
        // the chosen engine needs that kind; each panel fills a fresh entry obtained from the
        // SequenceEngineXml.
        Iterator<PatternEnginesPanel> iter = patternEngines.iterator();
        while (iter.hasNext()) {
            PatternEnginesPanel pnl = iter.next();
            pnl.addPatternEnginesXml(sex.addPatternEnginesXml());
        }
        Iterator<PatternEnginePanel> iter1 = patternEngine.iterator();
        while (iter1.hasNext()) {
            PatternEnginePanel pnl = iter1.next();
            pnl.addPatternEngineXml(sex.addPatternEngineXml());
        }
        Iterator<PatternPanel> iter2 = pattern.iterator();
        while (iter2.hasNext()) {
            PatternPanel pnl = iter2.next();
            pnl.addPatternXml(sex.addPatternXml());
        }
        Iterator<ConditionalPatternPanel> iter3 = conditionalPattern.iterator();
        while (iter3.hasNext()) {
            ConditionalPatternPanel pnl = iter3.next();
            pnl.addConditionalPatternXml(sex.addConditionalPatternXml());
        }

        // Each combo contributes its selected name, in display order.
        Iterator<JComboBox> iter4 = vectors.iterator();
        while (iter4.hasNext()) {
            JComboBox jComboBox = iter4.next();
            trackXml.addActivityVectorXml((String) jComboBox.getSelectedItem());
        }
    }

    /**
     * get instrument name
     *
     * @return String instrument name
     */
    public String getInstrument() {
        return txtInstrument.getText();
    }

    /**
     * from SelectionPanelListener (interface)
     * 
     * @param text name of the selected sequence engine
     */
    public void setSelection(String text) {
        // The old sub-panel leaves the layout before the new one is built, so at most one sits at
        // grid row 3.
        if (pnlCurrentSequence != null) {
            remove(pnlCurrentSequence);
            pnlCurrentSequence = null;
        }

        // When the factory returns null, no sub-panel is shown and the button row, pattern scroll
        // pane and limit label keep their previous state.
        pnlCurrentSequence = SequencePatternPanelFactory.getSequenceEngine(text, shade);

        if (pnlCurrentSequence != null) {
            add(pnlCurrentSequence, dg.buildGBConstraints(0, 3, 4, 1));
            // keepPatternButtons shows or hides the add buttons and the pattern grid together; the
            // pattern lists themselves survive an engine change.
            pnlButton.setVisible(pnlCurrentSequence.keepPatternButtons());
            scrlPanePattern.setVisible(pnlCurrentSequence.keepPatternButtons());
            pnlCurrentSequence.setButtonsNeeded(btnAddPatternEngs, btnAddPatternEng, btnAddPattern,
                    btnAddCondPattern);
            // -1 means no limit, and then the limit label is cleared.
            if (pnlCurrentSequence.activityVectorLimit() != -1) {
                // For example a limit of 3 shows "(Activity Vector limit: 3)".
                lblActVectLimit.setText("(Activity Vector limit: "
                        + pnlCurrentSequence.activityVectorLimit() + ")");
            } else {
                lblActVectLimit.setText("");
            }
            revalidate();
        }
    }

    /**
     * The && stops at the first unset part, so the two fields are checked before
     * pnlCurrentSequence is read.
     */
    private boolean isThisSet() {
        if (txtInstrument.isSet() && pnlSequenceEngine.isSet() && pnlCurrentSequence.isSet()) {
            return true;
        }
        return false;
    }

    /**
     * A JLabel is not opaque by default, so setOpaque(true) is needed for the invalid background
     * to show; setValid and the add methods reverse it.
     */
    private void setPatternsInvalid(String text) {
        lblValidate.setBackground(SHADE.INVALID.color());
        lblValidate.setOpaque(true);
        lblValidate.setText(text);
    }

    /**
     * The four add methods share one shape: clear the message, build a panel at row patternRows,
     * advance the row, record the panel and revalidate so the grid grows. Clearing first means a
     * "required" message vanishes as soon as any panel is added, even one of another kind.
     */
    private void addPatternEngines() {
        lblValidate.setText("");
        lblValidate.setOpaque(false);
        PatternEnginesPanel patternPanel = new PatternEnginesPanel(patternRows);
        patternPanel.setBackground(getPatternBackgroundColor());
        pnlPattern.add(patternPanel, dg.buildGBConstraints(0, patternRows, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH));
        patternRows++;
        patternEngines.add(patternPanel);
        scrlPanePattern.revalidate();
    }

    private void addPatternEngine() {
        lblValidate.setText("");
        lblValidate.setOpaque(false);
        PatternEnginePanel patternPanel = new PatternEnginePanel(getPatternBackgroundShade(),
                patternRows, true);
        pnlPattern.add(patternPanel, dg.buildGBConstraints(0, patternRows, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH));
        patternRows++;
        patternEngine.add(patternPanel);
        scrlPanePattern.revalidate();
    }

    private void addPattern() {
        lblValidate.setText("");
        lblValidate.setOpaque(false);
        PatternPanel patternPanel = new PatternPanel(getPatternBackgroundShade(), patternRows);
        pnlPattern.add(patternPanel, dg.buildGBConstraints(0, patternRows, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH));
        patternRows++;
        pattern.add(patternPanel);
        scrlPanePattern.revalidate();
    }

    private void addConditionalPattern() {
        lblValidate.setText("");
        lblValidate.setOpaque(false);
        ConditionalPatternPanel conPatternPanel = new ConditionalPatternPanel(
                getPatternBackgroundShade(), patternRows);
        pnlPattern.add(conPatternPanel, dg.buildGBConstraints(0, patternRows, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH));
        patternRows++;
        conditionalPattern.add(conPatternPanel);
        scrlPanePattern.revalidate();
    }

    /**
     * With limit 2 and two selectors, nothing is added. With -1, or no chosen sequence engine,
     * there is no limit.
     */
    private void addActivityVector() {
        // The null test comes first, so the two limit calls run only on an existing sub-panel.
        if (pnlCurrentSequence == null
                || vectors.size() < pnlCurrentSequence.activityVectorLimit()
                || pnlCurrentSequence.activityVectorLimit() == -1) {
            // A new combo starts on the first name, since a DefaultComboBoxModel built from a
            // non-empty array selects its first element; its grid row is the current count, so
            // rows stay 0, 1, 2 in order.
            DefaultComboBoxModel cbxModel = new DefaultComboBoxModel(actVectNames);
            JComboBox cbxSelect = new JComboBox();
            cbxSelect.setModel(cbxModel);
            pnlActVect.add(cbxSelect, new GridBagConstraints(0, vectors.size(), 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, dg.getInsets(), 0, 0));
            vectors.add(cbxSelect);
            pnlActVect.revalidate();
        }
    }

    /**
     * Alternates between light grey and pnlPattern's own background by flipping the shared toggle:
     * starting from true, three calls give light grey, the grid background, light grey.
     */
    private Color getPatternBackgroundColor() {
        if (patternBackground) {
            patternBackground = false;
            return Color.LIGHT_GRAY;
        }
        patternBackground = true;
        return pnlPattern.getBackground();
    }

    /**
     * SHADE counterpart over the same toggle: LIGHT, DARK, LIGHT for three calls from true, so
     * mixed kinds still alternate row by row.
     */
    private SHADE getPatternBackgroundShade() {
        if (patternBackground) {
            patternBackground = false;
            return SHADE.LIGHT;
        }
        patternBackground = true;
        return SHADE.DARK;
    }

    /**
     * Lays the form out on one GridBagLayout: heading and message at row 0, instrument and engine
     * chooser at 1, transposition at 2, row 3 left free for setSelection's sub-panel, add buttons
     * at 4, the pattern scroll pane at 5, the add button and limit label for activity vectors at
     * 6, and their combos at 7.
     */
    private void initComponents(SHADE shade, int i) {
        setLayout(new GridBagLayout());

        // A 2-pixel black top edge sets this track off from whatever is placed above it.
        setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, Color.black));

        transPanel = new ValidRandomTextField("Transposition", shade);

        JLabel lblTitle, lbl1, lbl5;

        lblTitle = dg.buildHeading("Track " + i);
        lbl1 = new JLabel("Instrument");
        lbl5 = new JLabel("Activity Vector");

        // touched in setPatternsInvalid() and setValid()
        lblValidate = new JLabel("");

        pnlButton = new JPanel(new FlowLayout());
        pnlButton.setBackground(shade.color());

        JButton btnAddActVect;

        btnAddPatternEngs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addPatternEngines();
            }
        });

        btnAddPatternEng.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addPatternEngine();
            }
        });

        btnAddPattern.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addPattern();
            }
        });

        btnAddCondPattern.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addConditionalPattern();
            }
        });

        btnAddActVect = new JButton("Add Activity Vector");
        btnAddActVect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addActivityVector();
            }
        });

        // The scroll pane shows pnlPattern, where the add methods and setTrackXml place pattern
        // panels; the fixed 650 by 300 size and the always-shown vertical bar keep the form's
        // height steady as panels are added.
        scrlPanePattern.setViewportView(pnlPattern);
        scrlPanePattern.setMinimumSize(new Dimension(650, 300));
        scrlPanePattern.setPreferredSize(new Dimension(650, 300));
        scrlPanePattern.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        txtInstrument = dg.buildValidTextField(TEXT_FIELD_SIZE.MEDIUM);

        // This panel is passed as the SelectionPanelListener, whose setSelection swaps the engine
        // sub-panel.
        pnlSequenceEngine = new SelectionPanel(shade, "Sequence Engine",
                SequencePatternPanelFactory.getSequenceEngines(), this);

        add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
        add(lblValidate, dg.buildGBConstraints(1, 0, 1, 1));

        add(lbl1, dg.buildGBConstraints(0, 1, 1, 1));
        add(txtInstrument, dg.buildGBConstraints(1, 1, 1, 1));
        add(pnlSequenceEngine, dg.buildGBConstraints(2, 1, 1, 1));

        add(transPanel, dg.buildGBConstraints(0, 2, 4, 1));

        pnlButton.add(btnAddPatternEngs);
        pnlButton.add(btnAddPatternEng);
        pnlButton.add(btnAddPattern);
        pnlButton.add(btnAddCondPattern);
        add(pnlButton, dg.buildGBConstraints(0, 4, 4, 1));

        add(scrlPanePattern, dg.buildGBConstraints(0, 5, 4, 1, 1.0, 0.0));

        add(btnAddActVect, dg.buildGBConstraints(0, 6, 2, 1));
        add(lblActVectLimit, dg.buildGBConstraints(2, 6, 1, 1));

        add(lbl5, dg.buildGBConstraints(0, 7, 1, 1));
        add(pnlActVect, dg.buildGBConstraints(1, 7, 1, 1));
    }

    /**
     * Declared after the methods, yet like the other initialized fields below it is set before the
     * constructor body runs.
     */
    private JScrollPane scrlPanePattern = new JScrollPane();

    private JPanel pnlPattern = new JPanel(new GridBagLayout());

    private JButton btnAddPatternEngs = new JButton("Add Pattern Engines");

    private JButton btnAddPatternEng = new JButton("Add Pattern Engine");

    private JButton btnAddPattern = new JButton("Add Pattern");

    private JButton btnAddCondPattern = new JButton("Add Conditional Pattern");

    private JPanel pnlActVect = new JPanel(new GridBagLayout());

    /**
     * Created in initComponents; shows the single "required" message set by setPatternsInvalid.
     */
    private JLabel lblValidate;

    /**
     * Shows the current engine's activity vector limit, or nothing when it has none.
     */
    private JLabel lblActVectLimit = new JLabel();
}
