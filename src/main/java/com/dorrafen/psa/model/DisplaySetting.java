/*
 * Holds the display options for the app's modules as 37 plain String fields, each read and written
 * through its own getter and setter pair. Setters store whatever they are given with no checks, so
 * null or empty values pass through unchanged. The 29-argument constructor fills most fields in
 * one call, and the no-argument constructor leaves every field null for setter-based filling.
 * Implementing Serializable lets a whole instance be written out and read back as one object.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 类 {@code DisplaySetting} 定义了与应用程序显示设置相关的模型类。
 * 该类用于存储各个不同模块的显示选项。
 */
public class DisplaySetting implements Serializable
{

	/**
	 * Fixed serial version: previously serialized instances still deserialize after compatible
	 * edits, while changing this number makes reading them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6725283276479828204L;

	// 各个不同模块的显示设置
	private String ot;
	private String lv;
	private String ts;
	private String tc;
	private String ow;
	private String exp;
	private String ca;
	private String com;
	private String bk;
	private String bu;
	private String oa;
	private String tdl;
	private String bi;
	private String doc;
	private String cus;
	private String con;
	private String opp;
	private String log;
	private String cont;
	private String eqpuse;
	private String mat;
	private String outproj;
	private String inv;
	private String poc;
	private String cash;
	private String appeal; 
	private String taskcoop; 
	private String erout; 
	private String matdelivery; 
	/**
	 * The eight fields from busdocument through setproj are not constructor parameters, so on
	 * either construction path they stay null until their own setters are called.
	 */
	private String busdocument;
	private String projmanage;
	private String conrenewal;
	private String payment;
	private String tcsummary;
	private String tclocation;
	private String teamts;
	private String setproj;

	/**
	 * Each getter returns the stored reference as is, which is null if neither the constructor nor
	 * the setter has supplied a value.
	 */
	public String getAppeal(){
		return appeal;
	}

	public String getBi() {
		return bi;
	}

	public String getBk() {
		return bk;
	}

	public String getBu() {
		return bu;
	}

	public String getBusdocument(){
		return busdocument;
	}

	public String getCa() {
		return ca;
	}

	public String getCash(){
		return cash;
	}

	public String getCom() {
		return com;
	}

	public String getCon(){
		return con;
	}

	public String getConrenewal(){
		return conrenewal;
	}

	public String getCont(){
		return cont;
	}

	public String getCus() {
		return cus;
	}

	public String getDoc() {
		return doc;
	}

	public String getEqpuse(){
		return eqpuse;
	}

	public String getErout() {
		return erout;
	}

	public String getExp() {
		return exp;
	}

	public String getInv(){
		return inv;
	}

	public String getLog() {
		return log;
	}

	public String getLv() {
		return lv;
	}

	public String getMat(){
		return mat;
	}

	public String getMatdelivery() {
		return matdelivery;
	}

	public String getOa() {
		return oa;
	}

	public String getOpp() {
		return opp;
	}

	public String getOt() {
		return ot;
	}

	public String getOutproj() {
		return outproj;
	}

	public String getOw() {
		return ow;
	}

	public String getPayment(){
		return payment;
	}

	public String getPoc(){
		return poc;
	}

	public String getProjmanage(){
		return projmanage;
	}

	public String getSetproj() {
		return setproj;
	}

	public String getTaskcoop() {
		return taskcoop;
	}

	public String getTc() {
		return tc;
	}

	public String getTclocation(){
		return tclocation;
	}

	public String getTcsummary(){
		return tcsummary;
	}

	public String getTdl() {
		return tdl;
	}

	public String getTeamts(){
		return teamts;
	}

	public String getTs() {
		return ts;
	}

	/**
	 * Setters only assign, so a later call simply overwrites an earlier value, and a null argument
	 * clears the option.
	 */
	public void setAppeal(String appeal) {
		this.appeal = appeal;
	}

	public void setBi(String bi) {
		this.bi = bi;
	}

	public void setBk(String bk) {
		this.bk = bk;
	}

	public void setBu(String bu) {
		this.bu = bu;
	}

	public void setBusdocument(String busdocument){
		this.busdocument = busdocument;
	}

	public void setCa(String ca) {
		this.ca = ca;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public void setCom(String com) {
		this.com = com;
	}

	public void setCon(String con){
		this.con = con;
	}

	public void setConrenewal(String conrenewal){
		this.conrenewal = conrenewal;
	}

	public void setCont(String cont){
		this.cont = cont;
	}

	public void setCus(String cus) {
		this.cus = cus;
	}

	public void setDoc(String doc) {
		this.doc = doc;
	}

	public void setEqpuse(String eqpuse) {
		this.eqpuse = eqpuse;
	}

	public void setErout(String erout) {
		this.erout = erout;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setInv(String inv) {
		this.inv = inv;
	}

	public void setLog(String log) {
		this.log = log;
	}
	public void setLv(String lv) {
		this.lv = lv;
	}

	public void setMat(String mat) {
		this.mat = mat;
	}

	public void setMatdelivery(String matdelivery) {
		this.matdelivery = matdelivery;
	}

	public void setOa(String oa) {
		this.oa = oa;
	}

	public void setOpp(String opp) {
		this.opp = opp;
	}

	public void setOt(String ot){
		this.ot = ot;
	}

	public void setOutproj(String outproj) {
		this.outproj = outproj;
	}

	public void setOw(String ow) {
		this.ow = ow;
	}

	public void setPayment(String payment){
		this.payment = payment;
	}

	public void setPoc(String poc) {
		this.poc = poc;
	}

	public void setProjmanage(String projmanage){
		this.projmanage = projmanage;
	}

	public void setSetproj(String setproj) {
		this.setproj = setproj;
	}

	public void setTaskcoop(String taskcoop) {
		this.taskcoop = taskcoop;
	}

	public void setTc(String tc) {
		this.tc = tc;
	}

	public void setTclocation(String tclocation) {
		this.tclocation = tclocation;
	}

	public void setTcsummary(String tcsummary){
		this.tcsummary = tcsummary;
	}

	public void setTdl(String tdl) {
		this.tdl = tdl;
	}

	public void setTeamts(String teamts) {
		this.teamts = teamts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	@Override
	public String toString() {
		// The text covers only the first fourteen fields, ot through doc, so values from cus
		// onward, including those set by the constructor, never appear in this output.
		return "DisplaySetting [ot=" + ot + ", lv=" + lv + ", ts=" + ts
				+ ", tc=" + tc + ", ow=" + ow + ", exp=" + exp + ", ca=" + ca
				+ ", com=" + com + ", bk=" + bk + ", bu=" + bu + ", oa=" + oa
				+ ", tdl=" + tdl + ", bi=" + bi + ", doc=" + doc + "]";
	}

	/**
	 * Arguments are taken in field-declaration order and are all Strings, so two swapped
	 * positional arguments still compile and land in the wrong fields; for example, passing a
	 * value meant for lv first stores it in ot. Calling this constructor sets 29 fields, and the
	 * remaining eight keep their null default.
	 */
	public DisplaySetting(String ot, String lv, String ts, String tc,
						  String ow, String exp, String ca, String com, String bk, String bu,
						  String oa, String tdl, String bi, String doc,String cus,String con,
						  String opp,String log,String cont, String eqpuse, String mat,String outproj,String inv,
						  String poc,String cash, String appeal, String taskcoop, String erout, String matdelivery) {
		super();
		this.ot = ot;
		this.lv = lv;
		this.ts = ts;
		this.tc = tc;
		this.ow = ow;
		this.exp = exp;
		this.ca = ca;
		this.com = com;
		this.bk = bk;
		this.bu = bu;
		this.oa = oa;
		this.tdl = tdl;
		this.bi = bi;
		this.doc = doc;
		this.cus = cus;
		this.con = con;
		this.opp = opp;
		this.log = log;
		this.cont = cont;
		this.eqpuse = eqpuse;
		this.mat = mat;
		this.outproj = outproj;
		this.inv = inv;
		this.poc = poc;
		this.cash = cash;
		this.appeal = appeal;
		this.taskcoop = taskcoop;
		this.erout = erout;
		this.matdelivery = matdelivery;
	}

	/**
	 * Starts with all 37 fields null, letting a caller set only the options it has through the
	 * individual setters.
	 */
	public DisplaySetting() {

	}
}
