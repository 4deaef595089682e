package com.dorrafen.psa;

import com.dorrafen.eworkpad.R;

/**
 * Attribute sets of the project's custom views (declared in res/values/area_uibase1.xml). The views
 * read the values by index, in the order of each set.
 */
public final class Styleables {

	/**
	 * This class only holds the attribute arrays. The views read them by index, so the index lists
	 * below must follow any reordering of the attrs in the XML.
	 */
	private Styleables() {
	}

	/** 0 border colour, 1 border width, 2 corner radius. */
	public static final int[] AvatarImageView = R.styleable.AvatarImageView;

	/** 0 radius, 1 show text, 2 progress stroke width, 3 sweep angle, 4 track stroke width, 5 start angle. */
	public static final int[] CustomCircleProgresStyle = R.styleable.CustomCircleProgresStyle;

	/** 0 progress colour, 1 progress height, 2 text colour, 3 text offset, 4 text size, 5 track colour, 6 track height. */
	public static final int[] CustomHorizontalProgresStyle = R.styleable.CustomHorizontalProgresStyle;

	/** 0 stroke width, 1 max, 2 progress colour, 3 track colour. */
	public static final int[] MyHoriztalProgressBar2 = R.styleable.MyHoriztalProgressBar2;

	/** 0 visible tab count. */
	public static final int[] ViewPagerIndicator = R.styleable.ViewPagerIndicator;
}
