/*
 * Groups a set of rej-prefixed string values, one per field, with an autocustom map from string
 * keys to string values. Values are stored and returned unchanged, and nothing here reads or
 * interprets them. Unlike Project or PwtModel, it does not implement Serializable.
 */
package com.dorrafen.psa.model;

import java.util.Map;

/***
 * 拒绝流程model
 */
public class RejectModel {
	private String rejts;
	private String rejot;
	private String rejlv;
	private String rejlvc;
	private String rejexp;
	private String rejtr;
	private String rejcash;
	private String rejeqp;
	private String rejmat;
	private String rejat;
	private String rejinv;
	private String rejcon;
	private String rejerout;
	/**
	 * Map supplied by the caller and returned as is. It stays null unless setAutocustom is called,
	 * since neither constructor sets it.
	 */
	private Map<String, String> autocustom;
	private String rejopur;
	private String rejpoc;

	public Map<String, String> getAutocustom() {
		return autocustom;
	}

	public String getRejat() {
		return rejat;
	}

	public String getRejcash() {
		return rejcash;
	}

	public String getRejcon() {
		return rejcon;
	}

	public String getRejeqp() {
		return rejeqp;
	}

	public String getRejerout() {
		return rejerout;
	}

	public String getRejexp() {
		return rejexp;
	}

	public String getRejinv() {
		return rejinv;
	}

	public String getRejlv() {
		return rejlv;
	}

	public String getRejlvc() {
		return rejlvc;
	}

	public String getRejmat() {
		return rejmat;
	}

	public String getRejopur() {
		return rejopur;
	}

	public String getRejot() {
		return rejot;
	}

	public String getRejpoc() {
		return rejpoc;
	}

	public String getRejtr() {
		return rejtr;
	}

	public String getRejts() {
		return rejts;
	}

	public void setAutocustom(Map<String, String> autocustom) {
		this.autocustom = autocustom;
	}

	public void setRejat(String rejat) {
		this.rejat = rejat;
	}

	public void setRejcash(String rejcash) {
		this.rejcash = rejcash;
	}

	public void setRejcon(String rejcon) {
		this.rejcon = rejcon;
	}

	public void setRejeqp(String rejeqp) {
		this.rejeqp = rejeqp;
	}

	public void setRejerout(String rejerout) {
		this.rejerout = rejerout;
	}

	public void setRejexp(String rejexp) {
		this.rejexp = rejexp;
	}

	public void setRejinv(String rejinv) {
		this.rejinv = rejinv;
	}

	public void setRejlv(String rejlv) {
		this.rejlv = rejlv;
	}

	public void setRejlvc(String rejlvc) {
		this.rejlvc = rejlvc;
	}

	public void setRejmat(String rejmat) {
		this.rejmat = rejmat;
	}

	public void setRejopur(String rejopur) {
		this.rejopur = rejopur;
	}

	public void setRejot(String rejot) {
		this.rejot = rejot;
	}

	public void setRejpoc(String rejpoc) {
		this.rejpoc = rejpoc;
	}

	public void setRejtr(String rejtr) {
		this.rejtr = rejtr;
	}

	public void setRejts(String rejts) {
		this.rejts = rejts;
	}

	/**
	 * Takes thirteen strings by position, in the order rejts, rejot, rejlv and so on, not the
	 * alphabetical order of the accessors. autocustom, rejopur and rejpoc are not among them and
	 * stay null until set. Swapping two arguments compiles without error.
	 */
	public RejectModel(String rejts, String rejot, String rejlv,
			String rejlvc, String rejexp, String rejtr, String rejcash,
			String rejeqp, String rejmat, String rejat, String rejinv,
			String rejcon, String rejerout) {
		this.rejts = rejts;
		this.rejot = rejot;
		this.rejlv = rejlv;
		this.rejlvc = rejlvc;
		this.rejexp = rejexp;
		this.rejtr = rejtr;
		this.rejcash = rejcash;
		this.rejeqp = rejeqp;
		this.rejmat = rejmat;
		this.rejat = rejat;
		this.rejinv = rejinv;
		this.rejcon = rejcon;
		this.rejerout = rejerout;
	}

	/**
	 * Leaves every field null, for callers that fill the object through setters.
	 */
	public RejectModel() {
	}

}
