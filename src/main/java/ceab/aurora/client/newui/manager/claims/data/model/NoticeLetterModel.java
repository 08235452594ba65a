/*
 * Carries one notice letter's header fields and body as plain strings. Each starts as null and
 * changes only through its setter, and each getter returns exactly what was last set.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Notice letter of a claim: header fields and body text, filled by the notice letter POJO descriptors.
 */
public class NoticeLetterModel extends DataModel {

    private String fromField;
    private String toField;
    private String outgoingNumber;
    /**
     * Text, not a date type; no format is enforced, so any string, including null, is stored as
     * given.
     */
    private String creationDate;
    private String body;

    /**
     * Passes the id unchanged to the DataModel constructor.
     */
    public NoticeLetterModel(int id) {
        super(id);
    }

    public String getFromField() {
        return fromField;
    }

    public void setFromField(String fromField) {
        this.fromField = fromField;
    }

    public String getToField() {
        return toField;
    }

    public void setToField(String toField) {
        this.toField = toField;
    }

    public String getOutgoingNumber() {
        return outgoingNumber;
    }

    public void setOutgoingNumber(String outgoingNumber) {
        this.outgoingNumber = outgoingNumber;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
