/*
 * Swing form that edits one activity vector. It has a required name field, fourteen optional text
 * fields and an allow-inactive choice. setActivityVectorXml copies values from an
 * ActivityVectorXml into the fields, and addActivityVectorXml writes them back, skipping any field
 * left blank. The name is shared with other panels through an UpdatableCombos, keyed by this
 * panel's id. It is registered when a document is loaded and again each time the name field loses
 * focus. Validation looks only at the name; every other field may be left empty.
 */
package com.sylenix.songwriter.panel.arrangements;

import com.sylenix.songwriter.document.arrangements.ActivityVectorXml;
import com.sylenix.songwriter.panel.helpers.BooleanPanel;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.UpdatableCombos;
import com.sylenix.songwriter.panel.helpers.ValidTextField;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;

/**
 * Handles the panel for the activity vector.
 *
 * @see javax.swing.JPanel
 * @see com.sylenix.songwriter.panel.helpers.Validatable
 */
public class ActivityVectorPanel
extends JPanel
implements Validatable {

  /**
   * The only field that validation checks. Its text is also pushed into the shared combos under
   * this panel's id, so it must be kept in step with that list.
   */
  private ValidTextField txtName;
  private JTextField txtStartAfterSection, txtStartBeforeSection, txtStopBeforeSection, txtStopAfterSection,
                        txtStartShift, txtStopShift, txtMinActive, txtMaxActive,
                        txtMinSegLgth, txtMaxSegLgth, txtMinPauseLgth, txtMaxPauseLgth,
                        txtMinSegCnt, txtMaxSegCnt;
  /**
   * Kept as a String because it serves both as the key passed to combos.addNewOption and as the
   * number shown in the heading, e.g. id 3 gives "Activity Vector 3".
   */
  private String id;
  private BooleanPanel pnlAllowInactive;

  /**
   * Builds the panel.
   *
   * @param id the id number of the panel
   * @param combos the combo box collection of this panel
   */
  public ActivityVectorPanel(int id, final UpdatableCombos combos) {
    // Must be assigned before initComponents, because the heading and the name field's focus
    // listener both read id.
    this.id = Integer.toString(id);

    initComponents(combos);
  }

  /**
   * Checks to see if the activity vector has been entered completely.
   * @return true if completed correctly, false otherwise
   */
  public boolean isSet() {
    // only need this one to be set in order for it to be correct
    if (!txtName.isSet()) {
      // A blank name alone makes the vector incomplete; no other field takes part in this check.
      return false;
    }
    return true;
  }

  /**
   * If the activity vector hasn't been completed correctly, set those entries are invalid.
   */
  public void setInvalid() {
    // Calling this on a panel whose name is filled in clears any earlier invalid mark, so callers
    // can use it as a single "refresh validity" call.
    if (isSet()) {
      setValid();
    } else {
      txtName.setInvalid();
    }
  }

  /**
   * Tells the activity vector panels that the values entered are valid.
   */
  public void setValid() {
    txtName.setValid();
  }

  /**
   * Loads the information from the activity vector xml into the panel.
   * @param activityVectorXml xml file that contains the activity vector information
   * @param combos the combo box collection of this panel
   */
  public void setActivityVectorXml (ActivityVectorXml activityVectorXml, UpdatableCombos combos) {
    txtName.setText(activityVectorXml.getName());
    // Registers the loaded name right away. Otherwise a name that came from a file would reach the
    // combos only after the user focused and then left the name field.
    combos.addNewOption(id, activityVectorXml.getName());
    txtStartAfterSection.setText(activityVectorXml.getValueFor("startAfterSection"));
    txtStartBeforeSection.setText(activityVectorXml.getValueFor("startBeforeSection"));
    txtStopBeforeSection.setText(activityVectorXml.getValueFor("stopBeforeSection"));
    txtStopAfterSection.setText(activityVectorXml.getValueFor("stopAfterSection"));
    txtStartShift.setText(activityVectorXml.getValueFor("startShift"));
    txtStopShift.setText(activityVectorXml.getValueFor("stopShift"));
    txtMinActive.setText(activityVectorXml.getValueFor("minActive"));
    // Allow-inactive goes to the BooleanPanel rather than a text field, and is looked up by the
    // ActivityVectorXml.ALLOW_INACTIVE constant instead of a literal key.
    pnlAllowInactive.setText(activityVectorXml.getValueFor(ActivityVectorXml.ALLOW_INACTIVE));
    txtMaxActive.setText(activityVectorXml.getValueFor("maxActive"));
    txtMinSegLgth.setText(activityVectorXml.getValueFor("minSegmentLength"));
    txtMaxSegLgth.setText(activityVectorXml.getValueFor("maxSegmentLength"));
    txtMinPauseLgth.setText(activityVectorXml.getValueFor("minPauseLength"));
    txtMaxPauseLgth.setText(activityVectorXml.getValueFor("maxPauseLength"));
    txtMinSegCnt.setText(activityVectorXml.getValueFor("minSegmentCount"));
    txtMaxSegCnt.setText(activityVectorXml.getValueFor("maxSegmentCount"));
  }

  /**
   * Takes the information from the panel and adds it into the activity vector xml.
   * @param activityVectorXml the xml file containing activity vector information
   */
  public void addActivityVectorXml(ActivityVectorXml activityVectorXml) {
    // The name is written even when blank, while every other value below is written only when it
    // has text. For a blank field no setValueFor call is made, so whatever activityVectorXml
    // already holds for that key stays.
    activityVectorXml.setName(txtName.getText());
    // isNotBlank treats null, the empty string and whitespace-only text as blank. A field holding
    // "  " is therefore skipped, not written as spaces.
    if (StringUtils.isNotBlank(txtStartAfterSection.getText())) {
      activityVectorXml.setValueFor("startAfterSection",
        txtStartAfterSection.getText());
    }
    if (StringUtils.isNotBlank(txtStartBeforeSection.getText())) {
      activityVectorXml.setValueFor("startBeforeSection",
        txtStartBeforeSection.getText());
    }
    if (StringUtils.isNotBlank(txtStopBeforeSection.getText())) {
      activityVectorXml.setValueFor("stopBeforeSection",
        txtStopBeforeSection.getText());
    }
    if (StringUtils.isNotBlank(txtStopAfterSection.getText())) {
      activityVectorXml.setValueFor("stopAfterSection",
        txtStopAfterSection.getText());
    }
    if (StringUtils.isNotBlank(txtStartShift.getText())) {
      activityVectorXml.setValueFor("startShift",
        txtStartShift.getText());
    }
    if (StringUtils.isNotBlank(txtStopShift.getText())) {
      activityVectorXml.setValueFor("stopShift",
        txtStopShift.getText());
    }
    if (StringUtils.isNotBlank(txtMinActive.getText())) {
      activityVectorXml.setValueFor("minActive",
        txtMinActive.getText());
    }
    // The boolean choice uses the panel's own isSet test instead of a blank check, so an unset
    // choice adds no allow-inactive entry.
    if (pnlAllowInactive.isSet()) {
      activityVectorXml.setValueFor(ActivityVectorXml.ALLOW_INACTIVE,
        pnlAllowInactive.getText());
    }
    if (StringUtils.isNotBlank(txtMaxActive.getText())) {
      activityVectorXml.setValueFor("maxActive",
        txtMaxActive.getText());
    }
    if (StringUtils.isNotBlank(txtMinSegLgth.getText())) {
      activityVectorXml.setValueFor("minSegmentLength",
        txtMinSegLgth.getText());
    }
    if (StringUtils.isNotBlank(txtMaxSegLgth.getText())) {
      activityVectorXml.setValueFor("maxSegmentLength",
        txtMaxSegLgth.getText());
    }
    if (StringUtils.isNotBlank(txtMinPauseLgth.getText())) {
      activityVectorXml.setValueFor("minPauseLength",
        txtMinPauseLgth.getText());
    }
    if (StringUtils.isNotBlank(txtMaxPauseLgth.getText())) {
      activityVectorXml.setValueFor("maxPauseLength",
        txtMaxPauseLgth.getText());
    }
    if (StringUtils.isNotBlank(txtMinSegCnt.getText())) {
      activityVectorXml.setValueFor("minSegmentCount",
        txtMinSegCnt.getText());
    }
    if (StringUtils.isNotBlank(txtMaxSegCnt.getText())) {
      activityVectorXml.setValueFor("maxSegmentCount",
        txtMaxSegCnt.getText());
    }
  }

  /**
   * The activity name text box.
   * @return the string from the activity name
   */
  public String getNameTxt() {
    // Returns the current text of the required name field, which may be empty if the user has not
    // filled it in.
    return txtName.getText();
  }

  private void initComponents(final UpdatableCombos combos) {
    DesignGui dg = DesignGui.getInstance();
    setLayout(new GridBagLayout());
    // The one-pixel black line on the top edge only separates this panel from whatever sits above
    // it when several are stacked.
    setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));

    JLabel lblTitle = dg.buildHeading("Activity Vector " + id);
    JLabel lblName = new JLabel("Name");
    JLabel lblStAf = new JLabel("Start After Section");
    JLabel lblStBf = new JLabel("Start Before Section");
    JLabel lblSpBf = new JLabel("Stop Before Section");
    JLabel lblSpAf = new JLabel("Stop After Section");
    JLabel lblStSf = new JLabel("Start Shift");
    JLabel lblSpSf = new JLabel("Stop Shift");
    JLabel lblMinActive = new JLabel("Min Active");
    JLabel lblMaxActive = new JLabel("Max Active");
    JLabel lblMinSegLgth = new JLabel("Min Segment Length");
    JLabel lblMaxSegLgth = new JLabel("Max Segment Length");
    JLabel lblMinPauseLgth = new JLabel("Min Pause Length");
    JLabel lblMaxPauseLgth = new JLabel("Max Pause Length");
    JLabel lblMinSegCnt = new JLabel("Min Segment Count");
    JLabel lblMaxSegCnt = new JLabel("Max Segment Count");

    this.setMinimumSize(new Dimension(200, 80));


    txtName = dg.buildValidTextField(
      DesignGui.TEXT_FIELD_SIZE.MEDIUM);
    // On every focus loss the current text is sent to the combos under this panel's id. This
    // happens even if the text is unchanged or empty, so a rename reaches the other panels as soon
    // as the user leaves the field.
    txtName.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent e) {
        // nothing has to happen
      }

      public void focusLost(FocusEvent e) {
        combos.addNewOption(id, txtName.getText());
      }
    });
    txtStartAfterSection = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtStartBeforeSection = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtStopBeforeSection = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtStopAfterSection = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtStartShift = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtStopShift = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtMinActive = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    pnlAllowInactive = new BooleanPanel("Allow Inactive",
      BooleanPanel.LAYOUT.VERTICAL);
    txtMaxActive = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtMinSegLgth = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtMaxSegLgth = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtMinPauseLgth = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtMaxPauseLgth = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtMinSegCnt = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);
    txtMaxSegCnt = dg.buildJTextField(
      DesignGui.TEXT_FIELD_SIZE.SMALL);

    // 8 columns
    int row = 0;

    // The grid has eight columns. Row 0 holds the heading. Row 1 holds the name, which spans
    // columns 1 to 7 with horizontal weight 1.0 so it stretches. Rows 2 and 3, and then rows 4 and
    // 5, hold label and field pairs in columns 0-1, 2-3, 4-5 and 6-7.
    add(lblTitle,
      dg.buildGBConstraints(0, row, 1, 1));
    row++;
    add(lblName,
      dg.buildGBConstraints(0, row, 1, 1));
    add(txtName,
      dg.buildGBConstraints(1, row, 7, 1, 1.0, 0.0));
    row++;
    add(lblStAf,
      dg.buildGBConstraints(0, row, 1, 1));
    add(txtStartAfterSection,
      dg.buildGBConstraints(1, row, 1, 1));
    // Using row + 1 puts the second field of each pair directly under the first. With row at 2,
    // "Start After" sits in row 2 and "Start Before" in row 3, both in columns 0 and 1.
    add(lblStBf,
      dg.buildGBConstraints(0, row + 1, 1, 1));
    add(txtStartBeforeSection,
      dg.buildGBConstraints(1, row + 1, 1, 1));
    add(lblSpBf,
      dg.buildGBConstraints(2, row, 1, 1));
    add(txtStopBeforeSection,
      dg.buildGBConstraints(3, row, 1, 1));
    add(lblSpAf,
      dg.buildGBConstraints(2, row + 1, 1, 1));
    add(txtStopAfterSection,
      dg.buildGBConstraints(3, row + 1, 1, 1, 0.0, 0.0));
    add(lblStSf,
      dg.buildGBConstraints(4, row, 1, 1));
    add(txtStartShift,
      dg.buildGBConstraints(5, row, 1, 1));
    add(lblSpSf,
      dg.buildGBConstraints(4, row + 1, 1, 1));
    add(txtStopShift,
      dg.buildGBConstraints(5, row + 1, 1, 1));
    // The boolean panel spans two columns and two rows, taking columns 6 and 7 of rows 2 and 3,
    // beside the shift fields.
    add(pnlAllowInactive,
        dg.buildGBConstraints(6, row, 2, 2));
    // The step is two because the block above used both row and row + 1. Row goes from 2 to 4, so
    // the min/max block fills rows 4 and 5.
    row += 2;
    add(lblMinActive,
      dg.buildGBConstraints(0, row, 1, 1));
    add(txtMinActive,
      dg.buildGBConstraints(1, row, 1, 1));
    add(lblMaxActive,
      dg.buildGBConstraints(0, row + 1, 1, 1));
    add(txtMaxActive,
      dg.buildGBConstraints(1, row + 1, 1, 1));

    add(lblMinSegLgth,
      dg.buildGBConstraints(2, row, 1, 1));
    add(txtMinSegLgth,
      dg.buildGBConstraints(3, row, 1, 1));
    add(lblMaxSegLgth,
      dg.buildGBConstraints(2, row + 1, 1, 1));
    add(txtMaxSegLgth,
      dg.buildGBConstraints(3, row + 1, 1, 1));

    add(lblMinSegCnt,
      dg.buildGBConstraints(4, row, 1, 1));
    add(txtMinSegCnt,
      dg.buildGBConstraints(5, row, 1, 1));
    add(lblMaxSegCnt,
      dg.buildGBConstraints(4, row + 1, 1, 1));
    add(txtMaxSegCnt,
      dg.buildGBConstraints(5, row + 1, 1, 1));

    // The pause length pair takes columns 6 and 7 of rows 4 and 5, directly beneath the space the
    // boolean panel uses.
    add(lblMinPauseLgth,
      dg.buildGBConstraints(6, row, 1, 1));
    add(txtMinPauseLgth,
      dg.buildGBConstraints(7, row, 1, 1));
    add(lblMaxPauseLgth,
      dg.buildGBConstraints(6, row + 1, 1, 1));
    add(txtMaxPauseLgth,
      dg.buildGBConstraints(7, row + 1, 1, 1));
  }
}
