/*
 * Holds one notice letter tied to a claim: sender, recipient, outgoing number, body, the claim's
 * OID, a numeric status, a state kept both as text and as a number, a creation date and a letter
 * type. getName builds the display title from the state number first, and falls back to the type
 * and outgoing number. Only setBody notifies listeners through fireBOChanged; every other setter
 * just stores its value. equals looks at the body alone, and it also rejects any letter whose own
 * state number is below 1.
 */
package compass.aurora.business.claims;

import compass.aurora.service.Util;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class NoticeLetter extends SingleBusinessObject implements ClaimDocument {
    /**
     * Type values are stored in type and read by getName; only TYPE_RETURN_TO_EDIT changes the
     * title there.
     */
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_RETURN_TO_EDIT = 1; //Письмо о возврате редактирование

    /**
     * Values meant for status; setStatus stores any int without checking it against these.
     */
    public static final int STATUS_IN_PROCESS = 0;
    public static final int STATUS_SEND = 1;

    private String fromField = "ООО Ромашка";
    private String toField = "";
    private String outgoingNumber = "";
    private String body = "";
    private OID claimID;
    private int status;
    private String state;
    private int stateNumber;
    private String creationDate = "";
    private int type;

    /**
     * State numbers that getName maps to fixed titles; any other value, including the default 0,
     * falls through to the type-based title.
     */
    public static final int INFORMATION_STATE = 100;
    public static final int ACCEPTED_STATE = 200;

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

    public void setBody(String body) {
        // Fires only on a real change, with null treated as its own value: null replacing ""
        // fires, while "abc" replacing "abc" does not. The field is assigned in either case.
        if ((body == null && this.body != null) || (body != null && !body.equals(this.body)))
            fireBOChanged();
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns true whatever the letter's state or type.
     */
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

    public String getName() {
        // Example: state 0, type TYPE_RETURN_TO_EDIT and outgoing number "15" give the
        // return-to-edit title ending in "#15". State 100 or 200 ignores type and number. An unset
        // number is "", so the title then ends in "#".
        switch (getStateNumber()) {
            case INFORMATION_STATE:
                return "Информационное письмо";
            case ACCEPTED_STATE:
                return "Письмо-разрешение";
            default: {
                if (getType() == TYPE_RETURN_TO_EDIT)
                    return "Письмо о возврате на редактирование #" + outgoingNumber;
                else
                    return "Письмо #" + outgoingNumber;
            }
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

    public boolean equals(Object o) {
        if (o instanceof NoticeLetter) {
            NoticeLetter noticeLetter = (NoticeLetter) o;
            // Only this letter's state number is checked, not the other's, so a letter with state
            // 0 or below compares unequal to everything, itself included.
            if (getStateNumber() < 1)
                return false;
            // Outgoing number, claim OID, status and type play no part; with a positive state,
            // equal bodies mean equal letters.
            if (!Util.compareObjects(body, noticeLetter.getBody()))
                return false;
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Uses the OID's int value, or 0 while getOid() returns null.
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
