/*
 * Edits the harmony engine section of a SoundHelixXml document. It holds a class name, a
 * minimizeChordDistance flag and two growable lists of rows, chord patterns and chord random
 * tables. Each row is a child panel kept both in a list and in a GridBagLayout panel inside a
 * scroll pane. setSoundHelixXml rebuilds the rows from a document, or from built-in defaults when
 * no class is stored; the add buttons append empty rows; and addHarmonyEngine copies the current
 * values back into the document. Loading and adding share the row counters and shade toggles,
 * which clearRows resets along with the lists and child panels.
 */
package com.sylenix.songwriter.panel.harmonies;

import com.sylenix.songwriter.document.HarmonyEngineXml;
import com.sylenix.songwriter.document.SoundHelixXml;
import com.sylenix.songwriter.panel.helpers.BooleanPanel;
import com.sylenix.songwriter.panel.helpers.DesignGui;
import com.sylenix.songwriter.panel.helpers.ValidTextField;
import com.sylenix.songwriter.panel.helpers.Validatable;

import java.awt.Dimension;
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

public class HarmonyEnginePanel extends JPanel implements Validatable {
	
	private DesignGui dg = DesignGui.getInstance();
	
	/**
	 * Next row number for each list, used for both the title number and the gridy of a new row;
	 * only clearRows sets it back to 0.
	 */
	private int chordRows = 0;
	private int chordTableRows = 0;
	/**
	 * Shade toggles: true means the next row is LIGHT. Each call to a shade getter flips its
	 * toggle, so rows alternate LIGHT, DARK, LIGHT across loads and button adds alike.
	 */
	private boolean chordBackground = true;
	private boolean chordTableBackground = true;
	/**
	 * Rows in display order; isSet, setInvalid and addHarmonyEngine walk these lists, not the
	 * child panels.
	 */
	private List<ChordPatternPanel> chords = new ArrayList<ChordPatternPanel>();
	private List<ChordRandomTablePanel> chordTables = new ArrayList<ChordRandomTablePanel>();
	
	private ValidTextField txtClass;
	private BooleanPanel pnlMinChordDistance;
	private JLabel lblChord;
	private JPanel pnlChord;
	private JPanel pnlChordTable;
	
	public HarmonyEnginePanel() {
		
		initComponents();
	}
	
	/**
	 * The panel is valid only with a set class, at least one chord pattern, and every chord
	 * pattern set; chord random tables are not checked.
	 */
	public boolean isSet() {
		if (!txtClass.isSet()) {
			return false;
		}
		if (chords.isEmpty()) {
			return false;
		}
		Iterator<ChordPatternPanel> iter = chords.iterator();
		while(iter.hasNext()) {
    		ChordPatternPanel chordPatternPanel = iter.next();
    		if (!chordPatternPanel.isSet()) {
    			return false;
    		}
		}
		return true;
	}
	
	/**
	 * When the panel is not set, the class field is marked invalid, and if there are no chord
	 * patterns lblChord shows an opaque INVALID-coloured message; otherwise setValid clears both
	 * marks.
	 */
	public void setInvalid() {
		if (!isSet()) {
			txtClass.setInvalid();
			if (chords.isEmpty()) {
				lblChord.setBackground(DesignGui.SHADE.INVALID.color());
				lblChord.setOpaque(true);
				lblChord.setText("At least one Chord Pattern is required.");
				// Relays out the panel because the label's text, and so its width, has changed.
				revalidate();
			}
		} else {
			setValid();
		}
		// Runs after both branches, so every chord pattern row has setInvalid called whether or
		// not the panel as a whole is set.
		Iterator<ChordPatternPanel> iter = chords.iterator();
		while (iter.hasNext()) {
			ChordPatternPanel pnl = iter.next();
			pnl.setInvalid();
		}
	}
	
	/**
	 * Clears the class field mark and hides the chord message by emptying it and making the label
	 * transparent again; chord pattern rows are left as they are.
	 */
	public void setValid() {
		txtClass.setValid();
		lblChord.setText("");
		lblChord.setOpaque(false);
	}
	
	public void setSoundHelixXml(SoundHelixXml soundHelixXml) {
		
		// Clearing first makes the document's rows replace those on screen instead of being
		// appended after them, and restarts numbering and shading.
		clearRows();
		HarmonyEngineXml hex = soundHelixXml.getHarmonyEngine();
		// A document with no harmony engine class gets the built-in defaults, and its stored
		// patterns and tables are not read.
		if (hex.getClassValue() == null) {
			setDefaultHarmonyEngine();
		} else {
			txtClass.setText(hex.getClassValue());
			pnlMinChordDistance.setText(hex.getValueFor("minimizeChordDistance"));
			Iterator<String> chordIter = hex.getChordPatterns().iterator();
			while (chordIter.hasNext()) {
				String value = chordIter.next();
				// Here the title and the gridy both use chordRows before the increment: two stored
				// patterns are titled 0 and 1 at gridy 0 and 1, leaving chordRows at 2.
				ChordPatternPanel chordPanel = new ChordPatternPanel(getChordPatternBackgroundShade(), chordRows);
				chordPanel.setValue(value);
				pnlChord.add(chordPanel, dg.buildGBConstraints(0, chordRows, 1, 1));
				chordRows++;
				chords.add(chordPanel);
			}
			Iterator<String> chordTableIter = hex.getChordRandomTables().iterator();
			while (chordTableIter.hasNext()) {
				String value = chordTableIter.next();
				ChordRandomTablePanel chordTablePanel = new ChordRandomTablePanel(getChordRandomTableBackgroundShade(), chordTableRows);
				chordTablePanel.setValue(value);
				pnlChordTable.add(chordTablePanel, dg.buildGBConstraints(0, chordTableRows, 1, 1));
				chordTableRows++;
				chordTables.add(chordTablePanel);
			}
		}
	}
	
	/**
	 * Writes the class, the flag, then each chord pattern and each random table in list order into
	 * the document's harmony engine, and returns the same SoundHelixXml it was given.
	 */
	public SoundHelixXml addHarmonyEngine(SoundHelixXml soundHelixXml) {
		
		HarmonyEngineXml hex = soundHelixXml.getHarmonyEngine();
		
		hex.setClassValue(txtClass.getText());
		hex.setValueFor("minimizeChordDistance", pnlMinChordDistance.getText());
		Iterator<ChordPatternPanel> iter1 = chords.iterator();
		while (iter1.hasNext()) {
			ChordPatternPanel pnl = iter1.next();
			hex.addChordPattern(pnl.getValue());
		}
		Iterator<ChordRandomTablePanel> iter2 = chordTables.iterator();
		while (iter2.hasNext()) {
			ChordRandomTablePanel pnl = iter2.next();
			hex.addChordRandomTable(pnl.getValue());
		}
		return soundHelixXml;
	}
	
	/**
	 * Appends one empty chord pattern row and returns it so the caller can fill in a value;
	 * setDefaultHarmonyEngine also builds its rows through this method.
	 */
	private ChordPatternPanel addChordPattern() {
				
		// Remove any error message from the label next to the add pattern button
		lblChord.setText("");
		lblChord.setOpaque(false);
		
		ChordPatternPanel chordPanel = new ChordPatternPanel(getChordPatternBackgroundShade(), chordRows);
		// The title uses chordRows before the increment and the gridy uses it after, so on an
		// empty panel the new row is titled 0 but placed at gridy 1.
		chordRows++;
		chords.add(chordPanel);
		pnlChord.add(chordPanel, dg.buildGBConstraints(0, chordRows, 1, 1));
		// Revalidating the scroll pane lets its viewport pick up the larger child panel and show
		// the new row.
		scrlPaneChord.revalidate();
		return chordPanel;
	}
	
	/**
	 * Returns the shade for the next chord pattern row and flips the toggle, so each call has a
	 * side effect and should be made once per row.
	 */
	private DesignGui.SHADE getChordPatternBackgroundShade() {
		if (chordBackground) {
			chordBackground = false;
			return DesignGui.SHADE.LIGHT;
		} else {
			chordBackground = true;
			return DesignGui.SHADE.DARK;
		}
	}
	
	/**
	 * Follows the same steps as addChordPattern for the random table list, but there is no message
	 * label to clear because random tables are never validated.
	 */
	private ChordRandomTablePanel addChordRandomTable() {
		
		ChordRandomTablePanel chordTablePanel = new ChordRandomTablePanel(getChordRandomTableBackgroundShade(), chordTableRows);
		chordTableRows++;
		chordTables.add(chordTablePanel);
		pnlChordTable.add(chordTablePanel, dg.buildGBConstraints(0, chordTableRows, 1, 1));
		scrlPaneChordTable.revalidate();
		return chordTablePanel;
	}
	
	/**
	 * Uses a toggle separate from the chord pattern toggle, so each list runs its own LIGHT, DARK
	 * sequence.
	 */
	private DesignGui.SHADE getChordRandomTableBackgroundShade() {
		if (chordTableBackground) {
			chordTableBackground = false;
			return DesignGui.SHADE.LIGHT;
		} else {
			chordTableBackground = true;
			return DesignGui.SHADE.DARK;
		}
	}
	
	/**
	 * Counters, toggles, lists and child panels are all reset, so rows added next replace the
	 * rows shown rather than appending, and the first new row is LIGHT.
	 */
	private void clearRows() {
		chordRows = 0;
		chordTableRows = 0;
		chordBackground = true;
		chordTableBackground = true;
		chords.clear();
		chordTables.clear();
		pnlChord.removeAll();
		pnlChordTable.removeAll();
	}

	/**
	 * Appends 27 chord patterns and 3 random tables through the add methods. Callers clear the
	 * rows first.
	 */
	private void setDefaultHarmonyEngine() {
		
		// Sets the class and the flag, then leaves numbering and shading to addChordPattern and
		// addChordRandomTable and fills in each row they return.
		txtClass.setText("PatternHarmonyEngine");
		pnlMinChordDistance.setText("true");
		ChordPatternPanel cpp = addChordPattern();
		cpp.setValue("Am/4,Em4/4,-7:-3:4/4,Dm4/4,Am/4,Em4/4,Dm4/4,F/4");
		cpp = addChordPattern();
		cpp.setValue("Am/8,C/8,Em/8,G/8");
		cpp = addChordPattern();
		cpp.setValue("0/8,1/8,1!1/8,1!1/6,1!3/2");
		cpp = addChordPattern();
		cpp.setValue("0/7,1/1,0/6,1/2,$0/7,$1/1,$2/6,2/2");
		cpp = addChordPattern();
		cpp.setValue("0/7,1/1,0/7,1/1,$0/7,$1/1,$2/6,2/2");
		cpp = addChordPattern();
		cpp.setValue("0/7.5,1!0/0.5,$0/7,1!1/1,$0/7.5,$1/0.5,$0/6,1!1/1,2!7/1");
		cpp = addChordPattern();
		cpp.setValue("0/12,1/4,$0/12,1/4");
		cpp = addChordPattern();
		cpp.setValue("0/12,1/4,$0/8,1/8");
		cpp = addChordPattern();
		cpp.setValue("0/6,1/2,1/8,1!0/8,1!1/8");
		cpp = addChordPattern();
		cpp.setValue("0/6,1/2,1/8,1!0/6,1!1/2,1!2/8");
		cpp = addChordPattern();
		cpp.setValue("0/8,1/8,1/8,1/8,+$0/8,1/8,1/8,1/8");
		cpp = addChordPattern();
		cpp.setValue("0/8,1/8,0!0/8,1!1/8");
		cpp = addChordPattern();
		cpp.setValue("0/8,1/8,$0/8,1!1/8");
		cpp = addChordPattern();
		cpp.setValue("0/8,1/4,1/2,1/2,$0/8,1/4,$2/2,$3/2");
		cpp = addChordPattern();
		cpp.setValue("0/4,1/4,1/4,2!1/4");
		cpp = addChordPattern();
		cpp.setValue("0/4,1/4,1/4,1/2,2!3/2");
		cpp = addChordPattern();
		cpp.setValue("0/4,1/4,1/4,1/2,1/2,0/4,1/4,1/4,1/2,2/2");
		cpp = addChordPattern();
		cpp.setValue("0/8,1/4,2/4");
		cpp = addChordPattern();
		cpp.setValue("0/4,1/4,1/2,1/2,1/2,2/2");
		cpp = addChordPattern();
		cpp.setValue("0/4,1/4,1/4,1/4,0/4,1/4,1/4,2/4");
		cpp = addChordPattern();
		cpp.setValue("0/4,1/4,1/4,1/4,0/4,1/4,1/4,1/2,2/2");
		cpp = addChordPattern();
		cpp.setValue("0/4,1/4,1/2,1/2,2/4");
		cpp = addChordPattern();
		cpp.setValue("0/2,1/2,1/2,1/2,$0/2,$1/2,$2/2,2/2,$0/2,$1/2,$2/2,$3/2,$0/2,$1/2,1/2,2/2");
		cpp = addChordPattern();
		cpp.setValue("0/4,1/4,$0/4,1/2,$1/2");
		cpp = addChordPattern();
		cpp.setValue("0/16,1/8,1/8");
		cpp = addChordPattern();
		cpp.setValue("0/8,1/8,$0/8,1!1/8");
		cpp = addChordPattern();
		cpp.setValue("0/16,1/8,1/8,+$0/16,1/8,1/4,1/4");
		ChordRandomTablePanel crtp = addChordRandomTable();
		crtp.setValue("Am,Am,Am,Am,Am,C,F");
		crtp = addChordRandomTable();
		crtp.setValue("C,Am,G,F,Em,Dm");
		crtp = addChordRandomTable();
		crtp.setValue("C,Am,G,F,Em,Dm,E");
	}
		
	private void initComponents() {
		
		setLayout(new GridBagLayout());
		
		JLabel lbl1 = new JLabel("Class");
		// The class field starts with the default engine name, but no chord rows exist until a
		// document is loaded or the defaults are set, so isSet is false on a fresh panel.
		txtClass = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.LARGE, "PatternHarmonyEngine");
		JButton btnSetDefault = new JButton("Set Default Harmony Engine");
		// Clears the rows before applying the defaults, because setDefaultHarmonyEngine only
		// appends.
		btnSetDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				clearRows();
				setDefaultHarmonyEngine();
			}
		});
		pnlMinChordDistance = new BooleanPanel("minimizeChordDistance", BooleanPanel.LAYOUT.HORIZONTAL, DesignGui.SHADE.LIGHT);
		
		lblChord = new JLabel("");
		JButton btnAddChord = new JButton("Add Chord Pattern");
		btnAddChord.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addChordPattern();
			}
		});
		JButton btnAddChordTable = new JButton("Add Chord Random Table");
		btnAddChordTable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addChordRandomTable();
			}
		});
		
		pnlChord = new JPanel(new GridBagLayout());
		// The scroll panes are fields initialised at their declarations at the end of the class;
		// field initialisers run before the constructor body, so both already exist here.
		scrlPaneChord.setViewportView(pnlChord);
		scrlPaneChord.setMinimumSize(new Dimension(450, 200));
		scrlPaneChord.setPreferredSize(new Dimension(450, 200));
		scrlPaneChord.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		pnlChordTable = new JPanel(new GridBagLayout());
		scrlPaneChordTable.setViewportView(pnlChordTable);
		scrlPaneChordTable.setMinimumSize(new Dimension(250, 150));
		scrlPaneChordTable.setPreferredSize(new Dimension(250, 150));
		scrlPaneChordTable.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		// Base GUI building
		add(lbl1, dg.buildGBConstraints(0, 0, 1, 1));
		add(txtClass, dg.buildGBConstraints(1, 0, 1, 1));
		add(btnSetDefault, dg.buildGBConstraints(2, 0, 1, 1));
		add(pnlMinChordDistance, dg.buildGBConstraints(0, 1, 1, 1));
		add(btnAddChord, dg.buildGBConstraints(0, 2, 1, 1));
		add(lblChord, dg.buildGBConstraints(1, 2, 1, 1));
		add(scrlPaneChord, dg.buildGBConstraints(0, 3, 3, 1, 1.0, 1.0));
		add(btnAddChordTable, dg.buildGBConstraints(0, 4, 1, 1));
		add(scrlPaneChordTable, dg.buildGBConstraints(0, 5, 3, 1, 1.0, 1.0));
	}
	
	private JScrollPane scrlPaneChord = new JScrollPane();
	private JScrollPane scrlPaneChordTable = new JScrollPane();
}
