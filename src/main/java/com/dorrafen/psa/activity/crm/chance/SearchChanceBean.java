/*
 * Holds one sales chance found by the search box: its chance code and description. Two beans are
 * equal when both fields match, nulls included.
 */
package com.dorrafen.psa.activity.crm.chance;

/**
 * 
 * 功能描述：商机搜索框搜出的商机结果实体类
 *
 */
public class SearchChanceBean {
	/** chance */
	private String chance;
	
	private String desc;
	
	public SearchChanceBean(){}
	
	public SearchChanceBean(String chance, String desc) {
		this.chance = chance;
		this.desc = desc;
	}
	
	public String getChance() {
		return chance;
	}

	public String getDesc() {
		return desc;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so a subclass instance is never equal to a SearchChanceBean.
		if (SearchChanceBean.class != obj.getClass()) {
			return false;
		}
		SearchChanceBean other = (SearchChanceBean) obj;
		if (getChance() == null) {
			if (other.getChance() != null) {
				return false;
			}
		} else if (!getChance().equals(other.getChance())) {
			return false;
		}
		if (getDesc() == null) {
			if (other.getDesc() != null) {
				return false;
			}
		} else if (!getDesc().equals(other.getDesc())) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses only chance. This stays consistent with equals, since equal beans share chance.
		// Beans with the same chance but different desc share a hash yet are not equal.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((chance == null) ? 0 : chance.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "SearchChanceBean [chance=" + chance + ", desc=" + desc + "]";
	}

}
