/*
 * Row model for one history record of a document, holding transaction and row identifiers, table
 * and index names, the operation, start and end logins, and start and end values as both long SCN
 * numbers and UTC date strings. Each field has a plain getter and setter with no validation, so
 * the model holds exactly what the caller last set.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class HistoryDocumentObjectModel extends DataModel {
	private String XID;
	private AuDate endDate;
	/**
	 * endSCN and startSCN are primitive longs that start at 0, so an unset value reads as 0; no
	 * order between start and end is checked.
	 */
	private long endSCN;
	/**
	 * UTC dates are kept as raw unparsed Strings. There is an AuDate endDate but no AuDate start
	 * date, and no setter keeps endDate and endUTCDate in step.
	 */
	private String endUTCDate;
	private String information;
	private String operation;
	private String rowID;
	private long startSCN;
	private String tableName;
	/**
	 * documentID is a String, kept apart from the int id given to the constructor.
	 */
	private String documentID;
	private String startLogin;
	private String endLogin;
	private String startUTCDate;
	private String indexName;
	


	/**
	 * Only the id goes to DataModel; every String and AuDate field stays null until its setter
	 * runs.
	 */
	public HistoryDocumentObjectModel(int id) {
		super(id);
	}

	public String getEndLogin() {
		return this.endLogin;
	}

	public void setEndLogin(String endLogin) {
		this.endLogin = endLogin;
	}

	public String getStartLogin() {
		return this.startLogin;
	}

	public void setStartLogin(String startLogin) {
		this.startLogin = startLogin;
	}

	public String getStartUTCDate() {
		return this.startUTCDate;
	}

	public void setStartUTCDate(String startUTCDate) {
		this.startUTCDate = startUTCDate;
	}

	public String getXID() {
		return this.XID;
	}

	public void setXID(String XID) {
		this.XID = XID;
	}

	public String getDocumentID() {
		return this.documentID;
	}

	public void setDocumentID(String documentID) {
		this.documentID = documentID;
	}

	public AuDate getEndDate() {
		return this.endDate;
	}

	public void setEndDate(AuDate endDate) {
		this.endDate = endDate;
	}

	public long getEndSCN() {
		return this.endSCN;
	}

	public void setEndSCN(long endSCN) {
		this.endSCN = endSCN;
	}

	public String getEndUTCDate() {
		return this.endUTCDate;
	}

	public void setEndUTCDate(String endUTCDate) {
		this.endUTCDate = endUTCDate;
	}

	public String getInformation() {
		return this.information;
	}

	public void setInformation(String information) {
		this.information = information;
	}

	public String getOperation() {
		return this.operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getRowID() {
		return this.rowID;
	}

	public void setRowID(String rowID) {
		this.rowID = rowID;
	}

	public long getStartSCN() {
		return this.startSCN;
	}

	public void setStartSCN(long startSCN) {
		this.startSCN = startSCN;
	}

	public String getTableName() {
		return this.tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	public String getIndexName() {
		return this.indexName;
	}
	
	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}
}
