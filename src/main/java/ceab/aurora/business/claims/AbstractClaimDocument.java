/*
 * Holds the fields shared by every claim document: its claim, a state text with a numeric state,
 * an area sales manager and a creation date. Subclasses give only the name. The claim number is
 * read through the held claim, so setClaim must run before getClaimNumber. DocsState gathers the
 * numeric state codes and their display texts.
 */
package ceab.aurora.business.claims;

import ceab.aurora.business.SalesMan;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Базовый класс для документов по претензиям
 * 
 */
public abstract class AbstractClaimDocument extends BusinessObjectList
		implements ClaimDocument {

	private Claim claim;

	private String state;

	private SalesMan areaSalesManager;

	private int stateNumber;

	public AbstractClaimDocument() {
	}

	public AbstractClaimDocument(OID oid) {
		super(oid);
	}

	public Claim getClaim() {
		return claim;
	}

	public void setClaim(Claim claim) {
		this.claim = claim;
	}

	public abstract String getName();

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getStateNumber() {
		return stateNumber;
	}

	public void setStateNumber(int stateNumber) {
		this.stateNumber = stateNumber;
	}

	/**
	 * Reads straight through the claim, so a document built without setClaim throws
	 * NullPointerException here.
	 */
	public String getClaimNumber() {
		return claim.getClaimNumber();
	}

	public SalesMan getAreaSalesManager() {
		return areaSalesManager;
	}

	public void setAreaSalesManager(SalesMan salesMan) {
		areaSalesManager = salesMan;
	}

	/**
	 * Starts as an empty string, so a document whose date was never set still returns non-null.
	 */
	private String creationDate = "";

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String date) {
		creationDate = date;
	}

	/**
	 * The descriptions array has three entries.
	 */
	public interface DocsState{
		public static final int UNKNOWN = -1;
		public static final int NOT_FOUND = 0;
		public static final int NOT_SEND = 1;
		public static final int COMPLETED = 2;
		public static final String[] descriptions = {"Отсутствует", "На редактировании", "Отослан"};
	}
}
