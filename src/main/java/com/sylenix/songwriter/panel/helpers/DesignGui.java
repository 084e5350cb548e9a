package com.sylenix.songwriter.panel.helpers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Singleton DesignGui to centralise document design
 */
public class DesignGui {
	
	/**
	 * Singleton instance, created lazily
	 */	
	private static DesignGui designGui;
	
	/**
	 * Generic areas shades used in application
	 * Invalid for negative display colours
	 */		
	public static enum SHADE{LIGHT(new Color(205,205,197)), 
		                     /**
		                      * Every panel that uses SHADE.INVALID as a background or foreground
		                      * gets this yellow.
		                      */
		                     DARK(Color.LIGHT_GRAY),
		                     INVALID(Color.YELLOW);
	  private Color color;
	  SHADE(Color color) {
	    this.color = color;
	  }
	  public Color color() {
	    return color;
	  }
	}
	
	/**
	 * Size of text fields allowed in application
	 */		
	public static enum TEXT_FIELD_SIZE{SMALL(new Dimension(50, 20)),
		                               MEDIUM(new Dimension(100, 20)),
		                               LARGE(new Dimension(200, 20)), 
		                               /**
		                                * All sizes share a height of 20; only the width changes,
		                                * from 50 to 400.
		                                */
		                               X_LARGE(new Dimension(400, 20));
	  private Dimension dim;
	  TEXT_FIELD_SIZE(Dimension dim) {
	    this.dim = dim;
	  }
	  public Dimension getSize() {
	    return dim;
	  }
	}
	
	/**
	 * Constraint insets shared by all built constraints
	 */		
	private Insets insets = new Insets(2,2,0,0);
	
	/**
	 * Set private constructor
	 */	
	private DesignGui() {
	}
	
	/**
	 * Used to get the singleton
	 * @return - DesignSingleton
	 */	
	public static DesignGui getInstance() {
		// Lazy creation with no locking; the single-instance rule holds only while calls stay on
		// one thread, such as the Swing event thread.
		if (designGui == null) {
			designGui = new DesignGui();
		}
		
		return designGui;
	}

	
	/**
	 * Builds a heading JLabel
	 * @param text - words to use in header
	 * @return  - JLabel object
	 */
	public JLabel buildHeading(String text) {
		JLabel jLabel = new JLabel(text);
		jLabel.setFont(new Font("Dialog", Font.PLAIN, 14));
		
		return jLabel;
	}

	
	/**
	 * Used to build layout contraints for use in panels for laying out components
	 * @param gridx, gridy - grid x,y coordinates for component
	 * @param gridwidth, gridheight - grid w,h coordinates for component
	 * @return - GridBagConstraints object
	 */
	public GridBagConstraints buildGBConstraints(int gridx, int gridy, int gridwidth, int gridheight) {
		// Zero weights and no fill keep each component at its preferred size, pinned to the
		// top-left of its cell.
		return new GridBagConstraints(gridx, gridy, gridwidth, gridheight, 0.0, 0.0, 
				                      GridBagConstraints.NORTHWEST, 
				                      GridBagConstraints.NONE, getInsets(), 0, 0);
	}
	
	
	/**
	 * Used to build layout constraints where weighting required
	 * @param gridx, gridy - grid x,y coordinates for component
	 * @param gridwidth, gridheight - grid w,h coordinates for component
	 * @param weightx, weighty - grid weights
	 * @return - GridBagConstraints object
	 */
	public GridBagConstraints buildGBConstraints(int gridx, int gridy, int gridwidth, int gridheight, 
			                                     double weightx, double weighty) {
		return new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, 
				                      GridBagConstraints.NORTHWEST, 
				                      GridBagConstraints.NONE, getInsets(), 0, 0);
	}
	
	
	/**
	 * Used to build layout constraints where weighting and fill required
	 * @param gridx, gridy - grid x,y coordinates for component
	 * @param gridwidth, gridheight - grid w,h coordinates for component
	 * @param weightx, weighty - grid weights
	 * @param fill - Size to fill area used to (NONE, HORIZONTAL, VERTICAL, BOTH)
	 * @return - GridBagConstraints object
	 */
	public GridBagConstraints buildGBConstraints(int gridx, int gridy, int gridwidth, int gridheight, 
			                                     double weightx, double weighty, int fill) {
		// The fill is passed straight through and should be one of the GridBagConstraints fill
		// constants.
		return new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, 
				                      GridBagConstraints.NORTHWEST, fill, getInsets(), 0, 0);
	}

	
	/**
	 * Sets a JTextField to large size
	 * @param txt - JTextField to set
	 */	
	public void setLargeTextSize(JTextField txt) {
		// Minimum and preferred sizes are both set so GridBagLayout does not shrink the field
		// below the chosen width.
		txt.setMinimumSize(TEXT_FIELD_SIZE.LARGE.getSize());
		txt.setPreferredSize(TEXT_FIELD_SIZE.LARGE.getSize());
	}

	/**
	 * Sets a JTextField to medium size
	 * @param txt - JTextField to set
	 */	
	public void setMediumTextSize(JTextField txt) {
		txt.setMinimumSize(TEXT_FIELD_SIZE.MEDIUM.getSize());
		txt.setPreferredSize(TEXT_FIELD_SIZE.MEDIUM.getSize());		
	}

	
	/**
	 * Builds a JTextField to the right size
	 * @param size - Size customisation (S, M, L, XL)
	 * @return - JTextField object
	 */
	public JTextField buildJTextField(TEXT_FIELD_SIZE size) {
		JTextField textField = new JTextField();
		textField.setMinimumSize(size.getSize());
		textField.setPreferredSize(size.getSize());
		
		return textField;
	}
	
	
	/**
	 * Builds a ValidTextField to the right size
	 * @param size - Size customisation (S, M, L, XL)
	 * @return - ValidTextField object
	 */
	public ValidTextField buildValidTextField(TEXT_FIELD_SIZE size) {
		ValidTextField vtf = new ValidTextField();
		vtf.setMinimumSize(size.getSize());
		vtf.setPreferredSize(size.getSize());
		
		return vtf;
	}
	
	
	/**
	 * Builds a ValidTextField to the right size with existing text
	 * @param size - Size customisation (S, M, L, XL)
	 * @param text - Default text
	 * @return - ValidTextField object
	 */
	public ValidTextField buildValidTextField(TEXT_FIELD_SIZE size, String text) {
		ValidTextField vtf = new ValidTextField(text);
		vtf.setMinimumSize(size.getSize());
		vtf.setPreferredSize(size.getSize());
		
		return vtf;
	}


	/**
	 * Gets the insets required for constraints so panel formats look consistent
	 * @return - Insets required by GridBagConstraints
	 */
	public Insets getInsets() {
		return insets;
	}
}
