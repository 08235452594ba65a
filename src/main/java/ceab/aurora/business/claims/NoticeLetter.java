/*
 * Represents a single letter about a claim, with sender, recipient, outgoing number, body, a
 * status and a numbered state that picks its display title. The body setter raises a change event
 * only when the text really changes, while the other setters store values without notifying. The
 * state and type constants choose between fixed titles and a numbered title built from the
 * outgoing number.
 */
package ceab.aurora.business.claims;

import ceab.aurora.service.Util;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class NoticeLetter extends SingleBusinessObject implements ClaimDocument {

    public static final int TYPE_COMMON = 0;
    public static final int TYPE_RETURN_TO_EDIT = 1;

    public static final int STATUS_IN_PROCESS = 0;
    public static final int STATUS_SEND = 1;

    private String fromField = "Вектор";
    private String toField = "";
    private String outgoingNumber = "";
    private String body = "";
    private OID claimID;
    private int status;
    private String state;
    private int stateNumber;
    private String creationDate = "";
    private int type;

    public NoticeLetter(OID oid) {
        super(oid);
    }

    public NoticeLetter() {
    }


    public String getFromField() {
        return fromField;
    }

    public void setFromField(String fromField) {
        this.fromField = fromField;
    }

    public void setToField(String toField) {
        this.toField = toField;
    }

    public String getToField() {
        return toField;
    }


    public void setOutgoingNumber(String outgoingNumber) {
        this.outgoingNumber = outgoingNumber;
    }

    public String getOutgoingNumber() {
        return outgoingNumber;
    }

    /**
     * Fires before the new value is stored, and only on a real change, with null counted as a
     * value. null to "x" and "x" to null both fire, while "x" to "x" does not.
     */
    public void setBody(String body) {
        if (body == null && this.body != null || body != null && !body.equals(this.body)) {
            fireBOChanged();
        }
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public boolean isAdditionalDocRequired() {
        return true;
    }

    public OID getClaimID() {
        return claimID;
    }

    public void setClaimID(OID claimID) {
        this.claimID = claimID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static final int INFORMATION_STATE = 100;
    public static final int ACCEPTED_STATE = 200;

    /**
     * State 100 or 200 gives a fixed title regardless of type, and any other state falls through
     * to the type check. Example: state 0, type TYPE_RETURN_TO_EDIT and outgoing number "12" give
     * the return-to-edit title ending in "#12".
     */
    public String getName() {
        switch (getStateNumber()) {
            case INFORMATION_STATE:
                return "Информационное письмо";
            case ACCEPTED_STATE:
                return "Письмо-разрешение";
            default:
                if (getType() == TYPE_RETURN_TO_EDIT) {
                    return "Письмо о возврате на редактирование #" + outgoingNumber;
                }
                return "Письмо #" + outgoingNumber;
        }
    }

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
     * A letter whose state number is below 1, including the default 0, equals no object, not even
     * itself. Otherwise only the bodies are compared.
     */
    public boolean equals(Object o) {
        if (o instanceof NoticeLetter) {
            NoticeLetter noticeLetter = (NoticeLetter) o;

            if (getStateNumber() < 1) return false;

            return Util.compareObjects(body, noticeLetter.getBody());
        } else {
            return false;
        }
    }

    /**
     * Built from the oid, or 0 before one is assigned.
     */
    public int hashCode() {
        return getOid() != null ? getOid().toInt() : 0;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String date) {
        creationDate = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
