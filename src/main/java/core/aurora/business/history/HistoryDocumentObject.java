/*
 * Carries the history of one document as a business object list, with the change metadata attached
 * to it. That metadata is the start and end SCN, table name, row id, transaction id, start and end
 * dates and logins, the operation code, UTC date strings, the document id and the index name.
 * Every field is filled only through its setter, and nothing checks that values are consistent. As
 * an IHistory it supplies no summary text.
 */
package core.aurora.business.history;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class HistoryDocumentObject extends BusinessObjectList implements IHistory {

    /**
     * SCN values are primitive longs, so they read as 0 rather than null until set, unlike the
     * date, login and string fields.
     */
    long startSCN;
    long endSCN;
    String tableName;
    String rowID;
    String xID;
    AuDate endDate;
    AuDate startDate;
    String startLogin;
    String endLogin;
    String operation;

    /**
     * The end and start times are kept twice, as AuDate objects and as these strings; each is set
     * on its own and nothing keeps the pairs in step.
     */
    String endUTCDate; //время окончания
    String startUTCDate;
    String documentID;
    String indexName;



    /**
     * Passes only the OID to the list base; every history field keeps its default until a setter
     * runs.
     */
    public HistoryDocumentObject(OID oid) {
        super(oid);
    }

    public String getDocumentID() {
        return documentID;
    }

    public void setDocumentID(String documentID) {
        this.documentID = documentID;
    }

    public void setEndDate(AuDate endDate) {
        this.endDate = endDate;
    }

    public void setEndSCN(long endSCN) {
        this.endSCN = endSCN;
    }

    public void setRowID(String rowID) {
        this.rowID = rowID;
    }

    public void setStartSCN(long startSCN) {
        this.startSCN = startSCN;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setxID(String xID) {
        this.xID = xID;
    }

    public void setOperation(String operation){
        this.operation=operation;
    }

    public long getStartSCN() {
        return startSCN;
    }

    public long getEndSCN() {
        return endSCN;
    }

    public String getTableName() {
        return tableName;
    }

    public String getRowID() {
        return rowID;
    }

    public String getXID() {
        return xID;
    }

    public AuDate getEndDate() {
        return endDate;
    }


    public String getOperation() {
        return operation;
    }

    /**
     * Always returns null, so IHistory callers get no information text from this object.
     */
    public String getInformation(){return null;}

    public String getEndUTCDate() {
        return endUTCDate;
    }

    public void setEndUTCDate(String endUTCDate) {
        this.endUTCDate = endUTCDate;
    }

    public String getEndLogin() {
        return endLogin;
    }

    public void setEndLogin(String endLogin) {
        this.endLogin = endLogin;
    }


    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public String getStartLogin() {
        return startLogin;
    }

    public void setStartLogin(String startLogin) {
        this.startLogin = startLogin;
    }

    public String getStartUTCDate() {
        return startUTCDate;
    }

    public void setStartUTCDate(String startUTCDate) {
        this.startUTCDate = startUTCDate;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }
}
