/*
 * Serializable pair of an update title and a version id, both package-private strings with plain
 * accessors.
 */
package com.cymelix.kika.bean;

import java.io.Serializable;

public class HUpdateBean implements Serializable
{
	String title, verid;
	
	public String getTitle() {
		return title;
	}

	public String getVerid() {
		return verid;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setVerid(String verid) {
		this.verid = verid;
	}

	private static final long serialVersionUID = -1783442288119296097L;
}
