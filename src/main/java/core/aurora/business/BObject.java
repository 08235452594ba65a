/*
 * Named business object that carries a list of category OIDs and a list of its actions. The
 * categories can be replaced whole, appended to one at a time, or tested for membership by equals.
 */
package core.aurora.business;

import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class BObject extends SingleBusinessObject {

	private String name ;
	private List<OID> categories = new ArrayList<>(4);


	private BOActionList actions = new BOActionList();


	public BObject(OID oid) {
		super(oid);
	}


	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Stores the caller's list itself, so later addCategory calls change that same list.
	 */
	public void setCategories(List<OID> categories) {
		this.categories = categories;
	}

	public List<OID> getCategories() {
		return this.categories;
	}

	public void addCategory(OID category) {
		categories.add(category);
	}

	public boolean isCategory(OID category) {
		return categories.contains(category);
	}


	public void setActions(BOActionList actions) {
		this.actions = actions;
	}

	public BOActionList getActions() {
		return this.actions;
	}
}
