/*
 * Describes one home-page category: a name, a code and a list of item maps keyed by String with
 * Object values, so readers must cast each value. Setters and constructors assign references as
 * given.
 */
package com.dorrafen.psa.home.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ClasslyHomeModel implements Serializable {
	private String classfyName,classfyCode;

	public String getClassfyCode() {
		return classfyCode;
	}

	public String getClassfyName() {
		return classfyName;
	}

	public ArrayList<HashMap<String, Object>> getItem() {
		return item;
	}

	public void setClassfyCode(String classfyCode) {
		this.classfyCode = classfyCode;
	}

	public void setClassfyName(String classfyName) {
		this.classfyName = classfyName;
	}

	public void setItem(ArrayList<HashMap<String, Object>> item) {
		this.item = item;
	}

	/**
	 * Declared after its accessors; each map is one item whose keys and value types are set by
	 * whoever fills it.
	 */
	private ArrayList<HashMap<String, Object>> item;

	/**
	 * Prints the list through ArrayList and HashMap toString, so output grows with the item count.
	 */
	@Override
	public String toString() {
		return "ClasslyHomeModel{" +
				"classfyName='" + classfyName + '\'' +
				", classfyCode='" + classfyCode + '\'' +
				", item=" + item +
				'}';
	}

	public ClasslyHomeModel() {
	}

	/**
	 * Leaves classfyCode null.
	 */
	public ClasslyHomeModel(String classfyName, ArrayList<HashMap<String, Object>> item) {
		this.classfyName = classfyName;
		this.item = item;
	}

	public ClasslyHomeModel(String classfyName, String classfyCode, ArrayList<HashMap<String, Object>> item) {
		this.classfyName = classfyName;
		this.classfyCode = classfyCode;
		this.item = item;
	}
}
