/*
 * A mutable holder for nine String fields about a user, covering name, photo id and paths, project
 * code and description, phase code and description, and email. Every field starts null and changes
 * only through its setter.
 */
package com.dorrafen.psa.model;

public class MeInfo {

	private String username;

	private String photoid;

	private String photopath;

	private String photoorgpath;

	private String proj;

	private String projdesc;

	/**
	 * phase and phasedesc are independent fields; setting one leaves the other unchanged.
	 */
	private String phase;

	private String phasedesc;

	private String email;

	/**
	 * Getters return stored values directly, or null when unset.
	 */
	public String getEmail() {
		return email;
	}

	public String getPhase() {
		return phase;
	}

	public String getPhasedesc() {
		return phasedesc;
	}

	public String getPhotoid() {
		return photoid;
	}

	public String getPhotoorgpath() {
		return photoorgpath;
	}

	public String getPhotopath() {
		return photopath;
	}

	public String getProj() {
		return proj;
	}

	public String getProjdesc() {
		return projdesc;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Setters assign without any checks.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public void setPhasedesc(String phasedesc) {
		this.phasedesc = phasedesc;
	}

	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public void setPhotoorgpath(String photoorgpath) {
		this.photoorgpath = photoorgpath;
	}

	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}

	public void setProj(String proj) {
		this.proj = proj;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
