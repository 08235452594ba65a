/*
 * Base for claim documents that are also business object lists. It holds the owning claim, an area
 * sales manager, a creation date and a document state kept both as text and as a number.
 * Subclasses supply only the name.
 */
package compass.aurora.business.claims;

import compass.aurora.business.SalesMan;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public abstract class AbstractClaimDocument extends BusinessObjectList
    implements ClaimDocument {

    
    private Claim claim;
    private String state;
    private SalesMan areaSalesManager;
    private int stateNumber;
    
    /**
     * NOT_FOUND, NOT_SEND and COMPLETED are 0, 1 and 2, so they index the three entries of
     * descriptions. UNKNOWN (-1) has no description.
     */
    public static interface DocsState {
        public final static int UNKNOWN = -1;
        public final static int NOT_FOUND = 0;
        public final static int NOT_SEND = 1;
        public final static int COMPLETED = 2;
        public final static String[] descriptions = {
          "Отсутствует",
          "На редактировании",
          "Отослан"};
    }
    
    /**
     * Starts as an empty string, so a document whose date was never set returns "" rather than
     * null.
     */
    private String creationDate = "";

    public AbstractClaimDocument() {
        super();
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
     * Reads through the held claim, so setClaim must be called first or this throws
     * NullPointerException.
     */
    public String getClaimNumber() {
        return claim.getClaimNumber();
    }

    public SalesMan getAreaSalesManager() {
        return areaSalesManager;
    }

    public void setAreaSalesManager(SalesMan salesMan) {
        this.areaSalesManager = salesMan;
    }
    
    /**
     * Returns creation date of document.
     * @return the creation date
     */
    public String getCreationDate() {
        return creationDate;
    }

    /**
     * Sets creation date of document. 
     * @param date the creation date
     */
    public void setCreationDate(String date) {
        this.creationDate = date;
    }
}
