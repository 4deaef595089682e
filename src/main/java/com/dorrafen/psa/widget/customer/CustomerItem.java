/*
 * Immutable pie slice: PieView sizes it by value and paints it in color, and label travels with
 * them.
 */
package com.dorrafen.psa.widget.customer;

/**
 * 饼图的一块：数值、标签和颜色。
 */
public class CustomerItem {

	private final int value;
	private final String label;
	private final int color;

	public CustomerItem(int value, String label, int color) {
		this.value = value;
		this.label = label;
		this.color = color;
	}

	public int getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	public int getColor() {
		return color;
	}
}
