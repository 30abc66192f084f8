package com.torbevo.max.ui.widget.imagetag;

/**
 * Constants for the label direction.
 */
public class LabelDirection {
	/**
	 * The tens digit is the label count and the units digit the side, 0 left and 1 right. E.g. 21
	 * is two labels, right.
	 */
	public static final int ONE_LABEL_LEFT = 9 + 1;  
	public static final int ONE_LABEL_RIGHT = 10 + 1;  
	public static final int ZERO = 0;
	public static final int TWO_LABELS_LEFT = 19 + 1;  
	public static final int TWO_LABELS_RIGHT = 20 + 1; 


	/** this constant indicates that direction is not yet set */
	public static final int NONE = -1;
}
