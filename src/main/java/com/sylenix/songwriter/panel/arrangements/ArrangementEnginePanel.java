/*
 * Edits the arrangement-engine section of a SoundHelixXml document in three tabs. The Main tab
 * holds the class, max iterations and five activity-count fields, and the other two tabs hold
 * growable lists of ActivityVectorPanel and TrackPanel rows. setSoundHelixXml rebuilds every field
 * and row from the document. addArrangementEngine writes them back, skipping rows whose name or
 * instrument is blank. The vector rows share one UpdatableCombos instance, each track row is
 * registered as its listener, and the instance is replaced on every load. isSet colours the tab
 * headers, while setInvalid and setValid mark the fields and rows that still need input.
 */
package com.sylenix.songwriter.panel.arrangements;

import com.sylenix.songwriter.document.SoundHelixXml;
import com.sylenix.songwriter.document.arrangements.ActivityVectorXml;
import com.sylenix.songwriter.document.arrangements.ArrangementEngineXml;
import com.sylenix.songwriter.document.arrangements.TrackXml;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.UpdatableCombos;
import com.sylenix.songwriter.panel.helpers.ValidRandomTextField;
import com.sylenix.songwriter.panel.helpers.ValidTextField;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;

import org.apache.commons.lang.StringUtils;

public class ArrangementEnginePanel extends JPanel implements Validatable {

    public ArrangementEnginePanel() {
        this.dg = DesignGui.getInstance();
        // build the gui
        initComponents();

    }

    @Override
    public boolean isSet() {
        // Tabs are checked in order and the first failing one ends the check. A failure on Main
        // therefore leaves the Activity Vectors and Tracks headers with whatever colour an earlier
        // call gave them. Indices 0, 1 and 2 follow the addTab order in initComponents.
        if (!isThisSet()) {
            tabPanel.setBackgroundAt(0, DesignGui.SHADE.INVALID.color());
            return false;
        } else {
            tabPanel.setBackgroundAt(0, DesignGui.SHADE.LIGHT.color());
        }
        Iterator<ActivityVectorPanel> iter = vectors.iterator();
        // Every vector row is asked for isSet even after one has failed, because the loop has no
        // early exit; the track loop below works the same way.
        boolean set = true;
        while (iter.hasNext()) {
            if (!iter.next().isSet()) {
                set = false;
            }
        }
        if (set) {
            tabPanel.setBackgroundAt(1, DesignGui.SHADE.LIGHT.color());
            Iterator<TrackPanel> iterT = tracks.iterator();
            while (iterT.hasNext()) {
                if (!iterT.next().isSet()) {
                    set = false;
                }
            }
            if (set) {
                tabPanel.setBackgroundAt(2, DesignGui.SHADE.LIGHT.color());
                return true;
            } else {
                tabPanel.setBackgroundAt(2, DesignGui.SHADE.INVALID.color());
                return false;
            }

        } else {
            tabPanel.setBackgroundAt(1, DesignGui.SHADE.INVALID.color());
            return false;
        }
    }

    @Override
    public void setInvalid() {
        // When the required main fields pass, they are all reset to valid and only the vector and
        // track rows below are marked. Otherwise each main field is marked, and an empty list is
        // reported on its tab label.
        if (isThisSet()) {
            // all required parameters have already been set
            // now we should also check activity vectors and tracks
            setValid();
        } else {
            // mark each field as invalid
            txtClass.setInvalid();
            txtMaxIterations.setInvalid();
            minActCountPanel.setInvalid();
            maxActCountPanel.setInvalid();
            maxActChangeCountPanel.setInvalid();
            startActCountsPanel.setInvalid();
            stopActCountsPanel.setInvalid();
            // These messages are shown only here; setValid, addActivityVector and addTrack clear
            // them again.
            if (vectors.isEmpty()) {
                lblActivities.setBackground(DesignGui.SHADE.INVALID.color());
                lblActivities.setOpaque(true);
                lblActivities.setText("At least one Activity Vector is required.");
                this.revalidate();
            }
            if (tracks.isEmpty()) {
                lblValidate.setBackground(DesignGui.SHADE.INVALID.color());
                lblValidate.setOpaque(true);
                lblValidate.setText("At least one Track is required.");
                this.revalidate();
            }

        }
        // These loops run in both branches, so every vector and track row is told to mark itself
        // whatever the state of the main fields.
        Iterator<ActivityVectorPanel> it = vectors.iterator();
        while (it.hasNext()) {
            ActivityVectorPanel vectorPanel = it.next();
            vectorPanel.setInvalid();
        }

        Iterator<TrackPanel> it1 = tracks.iterator();
        while (it1.hasNext()) {
            TrackPanel trackPanel = it1.next();
            trackPanel.setInvalid();
        }
    }

    /**
     * Resets every main field and every row to the valid look and clears both tab messages. It
     * does not recolour the tab headers; only isSet changes those.
     */
    @Override
    public void setValid() {
        txtClass.setValid();
        txtMaxIterations.setValid();
        minActCountPanel.setValid();
        maxActCountPanel.setValid();
        maxActChangeCountPanel.setValid();
        startActCountsPanel.setValid();
        stopActCountsPanel.setValid();
        lblActivities.setText("");
        lblActivities.setOpaque(false);
        Iterator<ActivityVectorPanel> it = vectors.iterator();
        while (it.hasNext()) {
            ActivityVectorPanel vectorPanel = it.next();
            vectorPanel.setValid();
        }
        lblValidate.setText("");
        lblValidate.setOpaque(false);
        Iterator<TrackPanel> it1 = tracks.iterator();
        while (it1.hasNext()) {
            TrackPanel trackPanel = it1.next();
            trackPanel.setValid();
        }

    }

    public void setSoundHelixXml(SoundHelixXml sxl) {
        // Clears old error marks while the old rows are still listed, just before those rows are
        // discarded below.
        setValid();
        // setup the elements
        ArrangementEngineXml aex = sxl.getArrangementEngine();
        txtClass.setText(aex.getClassValue());
        txtMaxIterations.setText(aex.getMaxIterations());
        minActCountPanel.setSimpleXml(aex.getSimpleXmlFor("minActivityCount"));
        maxActCountPanel.setSimpleXml(aex.getSimpleXmlFor("maxActivityCount"));
        maxActChangeCountPanel.setSimpleXml(aex.getSimpleXmlFor("maxActivityChangeCount"));
        startActCountsPanel.setSimpleXml(aex.getSimpleXmlFor("startActivityCounts"));
        stopActCountsPanel.setSimpleXml(aex.getSimpleXmlFor("stopActivityCounts"));
        // Old vector rows, their components and the row counter are dropped, so new rows start at
        // grid row 0. A fresh combos replaces the old one, so discarded track rows no longer
        // receive updates.
        vectors.clear();
        pnlActivityVectors.removeAll();
        vectorRows = 0;
        combos = new UpdatableCombos();
        Iterator<ActivityVectorXml> vectIter = aex.getActivityVectors().iterator();
        while (vectIter.hasNext()) {
            ActivityVectorXml actv = vectIter.next();
            // vectorRows serves both as the index passed to the panel and as the GridBag y
            // position. For three vectors it goes 0, 1, 2 and ends at 3, where addActivityVector
            // continues.
            ActivityVectorPanel activityVectorPanel = new ActivityVectorPanel(vectorRows, combos);
            activityVectorPanel.setActivityVectorXml(actv, combos);
            activityVectorPanel.setBackground(getActBackgroundColor());
            pnlActivityVectors.add(activityVectorPanel, dg.buildGBConstraints(0, vectorRows, 1, 1, 1, 0, GridBagConstraints.HORIZONTAL));
            vectorRows++;
            vectors.add(activityVectorPanel);
        }
        pnlActivityVectors.revalidate();

        tracks.clear();
        pnlTracks.removeAll();
        trackRows = 0;
        // Tracks are built only after every vector panel has been handed the new combos. Each
        // track therefore reads combos.getOptions() after the vectors were set up, and is
        // registered as a listener for later changes.
        Iterator<TrackXml> trackIter = aex.getTracks().iterator();
        while (trackIter.hasNext()) {
            TrackXml trk = trackIter.next();
            TrackPanel trackPanel = new TrackPanel(getTrackBackgroundShade(), this.trackRows);
            combos.addListener(trackPanel);
            trackPanel.setTrackXml(trk, combos.getOptions());
            pnlTracks.add(trackPanel, dg.buildGBConstraints(0, trackRows, 1, 1, 1, 0, GridBagConstraints.VERTICAL));
            trackRows++;
            tracks.add(trackPanel);
        }
        pnlTracks.revalidate();
    }

    /**
     * Writes the panel into the document's arrangement engine and returns the same SoundHelixXml
     * that was passed in. A vector or track entry is appended through aex.addActivityVectorXml or
     * aex.addTrackXml for each qualifying row.
     */
    public SoundHelixXml addArrangementEngine(SoundHelixXml sxl) {
        ArrangementEngineXml aex = sxl.getArrangementEngine();
        // set all of the values from the main texts
        aex.setClassValue(txtClass.getText());
        aex.setMaxIterations(txtMaxIterations.getText());
        minActCountPanel.addSimpleXml(aex.getSimpleXmlFor("minActivityCount"));
        maxActCountPanel.addSimpleXml(aex.getSimpleXmlFor("maxActivityCount"));
        maxActChangeCountPanel.addSimpleXml(aex.getSimpleXmlFor("maxActivityChangeCount"));
        startActCountsPanel.addSimpleXml(aex.getSimpleXmlFor("startActivityCounts"));
        stopActCountsPanel.addSimpleXml(aex.getSimpleXmlFor("stopActivityCounts"));
        Iterator<ActivityVectorPanel> iter = vectors.iterator();
        while (iter.hasNext()) {
            ActivityVectorPanel pnl = iter.next();
            // isNotBlank rejects null, empty and whitespace-only names, so a vector row that was
            // added but never named is left out of the document.
            if (StringUtils.isNotBlank(pnl.getNameTxt())) {
                pnl.addActivityVectorXml(aex.addActivityVectorXml());
            }
        }
        Iterator<TrackPanel> iterT = tracks.iterator();
        while (iterT.hasNext()) {
            TrackPanel pnl = iterT.next();
            // The same rule applies to tracks: a row with a blank instrument produces no track
            // entry.
            if (StringUtils.isNotBlank(pnl.getInstrument())) {
                pnl.addTrackXml(aex.addTrackXml());
            }
        }
        return sxl;
    }

    /**
     * Only the class, max iterations, min count and max count fields are required here; the
     * change, start and stop count fields never make the panel unset. At least one vector row and
     * one track row must also exist, but their contents are checked in isSet.
     */
    private boolean isThisSet() {
        if (txtClass.isSet() && txtMaxIterations.isSet() && minActCountPanel.isSet() && maxActCountPanel.isSet()) {
            // next confirm that we have at least one activity and track
            if (!vectors.isEmpty() && !tracks.isEmpty()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Appends an empty vector row at the next grid row and clears the "required" message, because
     * the list is no longer empty. The new row shares the current combos.
     */
    private void addActivityVector() {
        lblActivities.setText("");
        lblActivities.setOpaque(false);
        ActivityVectorPanel activityVectorPanel = new ActivityVectorPanel(vectorRows, combos);
        activityVectorPanel.setBackground(getActBackgroundColor());
        pnlActivityVectors.add(activityVectorPanel, dg.buildGBConstraints(0, vectorRows, 1, 1, 1, 0, GridBagConstraints.HORIZONTAL));
        vectorRows++;
        vectors.add(activityVectorPanel);
        scrlPaneActVect.revalidate();
    }

    private void addTrack() {
        lblValidate.setText("");
        lblValidate.setOpaque(false);
        TrackPanel trackPanel = new TrackPanel(getTrackBackgroundShade(), this.trackRows);
        // Registers the track so later changes to the shared combos reach it. A load replaces the
        // combos, so the rows it discards get no more changes.
        combos.addListener(trackPanel);
        // Fills the new row with the current combo options, the same list a loaded track receives
        // through setTrackXml.
        trackPanel.resetOptions("", "", combos.getOptions());
        pnlTracks.add(trackPanel, dg.buildGBConstraints(0, trackRows, 1, 1, 1, 0, GridBagConstraints.VERTICAL));
        trackRows++;
        tracks.add(trackPanel);
        scrlPaneTrack.revalidate();
    }

    /**
     * Alternates row colours by flipping vectorBackground on each call. Starting from true, rows
     * get light gray, then the list panel's own background, then light gray again. The flag is not
     * reset on load, so a reloaded list may start on either colour.
     */
    private Color getActBackgroundColor() {
        if (vectorBackground) {
            vectorBackground = false;
            return Color.LIGHT_GRAY;
        } else {
            vectorBackground = true;
            return pnlActivityVectors.getBackground();
        }
    }

    /**
     * Uses the same alternation for tracks, as a shade: LIGHT, DARK, LIGHT, and so on, starting
     * from true. This flag is also kept across loads.
     */
    private DesignGui.SHADE getTrackBackgroundShade() {
        if (trackBackground) {
            trackBackground = false;
            return DesignGui.SHADE.LIGHT;
        } else {
            trackBackground = true;
            return DesignGui.SHADE.DARK;
        }
    }

    private void initComponents() {
        // this is the main layout
        this.setLayout(new GridBagLayout());

        // this builds the first tab for the "Main" screen
        JPanel pnlMain = new JPanel(new GridBagLayout());
        JPanel pnlVectors = new JPanel(new GridBagLayout());
        JPanel pnlTrack = new JPanel(new GridBagLayout());
        JButton btnAddVector = new JButton("Add Activity Vector");
        btnAddVector.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                addActivityVector();
            }
        });
        JButton btnAddTrack = new JButton("Add Track");
        btnAddTrack.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                addTrack();
            }
        });
        // Spacer label
        JLabel lblSpace = new JLabel("");
        JLabel lbl1 = new JLabel("Class");
        JLabel lbl2 = new JLabel("Max Iterations");
        // The order of these tabs fixes the indices 0, 1 and 2 that isSet colours.
        tabPanel.addTab("Main", pnlMain);
        tabPanel.addTab("Activity Vectors", pnlVectors);
        tabPanel.addTab("Tracks", pnlTrack);
        lblActivities = new JLabel("");
        lblValidate = new JLabel("");
        txtClass = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.LARGE, "SimpleArrangementEngine");
        txtMaxIterations = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);

        // The row lists sit in scroll panes with an always-visible vertical bar. Each pane has a
        // fixed 685 by 400 minimum and preferred size, so rows beyond that height scroll.
        scrlPaneActVect.setViewportView(pnlActivityVectors);
        scrlPaneActVect.setMinimumSize(new Dimension(685, 400));
        scrlPaneActVect.setPreferredSize(new Dimension(685, 400));
        scrlPaneActVect.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        scrlPaneTrack.setViewportView(pnlTracks);
        scrlPaneTrack.setMinimumSize(new Dimension(685, 400));
        scrlPaneTrack.setPreferredSize(new Dimension(685, 400));
        scrlPaneTrack.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // sizing and layout of the "Main" tab
        pnlMain.setMinimumSize(new Dimension(700, 450));
        tabPanel.setMinimumSize(new Dimension(700, 460));
        tabPanel.setPreferredSize(new Dimension(700, 460));
        pnlMain.add(lbl1, dg.buildGBConstraints(0, 0, 1, 1));
        pnlMain.add(txtClass, dg.buildGBConstraints(1, 0, 1, 1));
        pnlMain.add(lbl2, dg.buildGBConstraints(2, 0, 1, 1));
        // adding the weightx property here I can force this text box to take up as much space as it can
        pnlMain.add(txtMaxIterations, dg.buildGBConstraints(3, 0, 1, 1, 1, 0));
        pnlMain.add(minActCountPanel, dg.buildGBConstraints(0, 1, 4, 1));
        pnlMain.add(maxActCountPanel, dg.buildGBConstraints(0, 2, 4, 1));
        pnlMain.add(maxActChangeCountPanel, dg.buildGBConstraints(0, 3, 4, 1));
        pnlMain.add(startActCountsPanel, dg.buildGBConstraints(0, 4, 4, 1));
        pnlMain.add(stopActCountsPanel, dg.buildGBConstraints(0, 5, 4, 1));
        // The empty label in the last row takes vertical weight 1 and pushes the fields above it
        // to the top of the tab.
        pnlMain.add(lblSpace, dg.buildGBConstraints(0, 6, 1, 1, 0, 1));

        pnlVectors.add(btnAddVector, dg.buildGBConstraints(0, 0, 1, 1));
        pnlVectors.add(lblActivities, dg.buildGBConstraints(1, 0, 1, 1));
        // the scrolling panel will be set to extend to both the horizontal and vertical limits
        pnlVectors.add(scrlPaneActVect, dg.buildGBConstraints(0, 1, 2, 1, 1, 1));

        pnlTrack.add(btnAddTrack, dg.buildGBConstraints(0, 0, 1, 1));
        pnlTrack.add(lblValidate, dg.buildGBConstraints(1, 0, 1, 1));
        pnlTrack.add(scrlPaneTrack, dg.buildGBConstraints(0, 1, 2, 1, 1, 1));

        add(tabPanel, dg.buildGBConstraints(0, 0, 1, 1, 1, 1));

    }

    private DesignGui dg;
    private JTabbedPane tabPanel = new JTabbedPane();
    private ValidTextField txtClass;
    private ValidTextField txtMaxIterations;
    private JLabel lblActivities;
    private JLabel lblValidate;
    /**
     * Holds the vector rows in display order. isSet, setValid, setInvalid and addArrangementEngine
     * walk this list rather than the panel's children.
     */
    private List<ActivityVectorPanel> vectors = new ArrayList<ActivityVectorPanel>();
    private JPanel pnlActivityVectors = new JPanel(new GridBagLayout());
    private List<TrackPanel> tracks = new ArrayList<TrackPanel>();
    private JPanel pnlTracks = new JPanel(new GridBagLayout());
    private JScrollPane scrlPaneActVect = new JScrollPane();
    private JScrollPane scrlPaneTrack = new JScrollPane();
    private ValidRandomTextField minActCountPanel = new ValidRandomTextField("Min Activity Count", DesignGui.SHADE.LIGHT);
    private ValidRandomTextField maxActCountPanel = new ValidRandomTextField("Max Activity Count", DesignGui.SHADE.LIGHT);
    private ValidRandomTextField maxActChangeCountPanel = new ValidRandomTextField("Max Activity Change Count", DesignGui.SHADE.LIGHT);
    private ValidRandomTextField startActCountsPanel = new ValidRandomTextField("Start Activity Counts", DesignGui.SHADE.LIGHT);
    private ValidRandomTextField stopActCountsPanel = new ValidRandomTextField("Stop Activity Counts", DesignGui.SHADE.LIGHT);
    /**
     * Holds the next free grid row in each list panel; only setSoundHelixXml resets it to 0.
     */
    private int vectorRows = 0;
    private int trackRows = 0;
    private boolean vectorBackground = true;
    private boolean trackBackground = true;
    /**
     * Option source shared by the activity vectors and the tracks; setSoundHelixXml replaces it on
     * each load.
     */
    private UpdatableCombos combos = new UpdatableCombos();
}
