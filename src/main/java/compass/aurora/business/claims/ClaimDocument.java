package compass.aurora.business.claims;

/**
 * Base interface for claim document classes.
 *
 */
public interface ClaimDocument {

    /**
     * Returns name of the document.
     * @return name
     */
	public String getName();

    /**
     * Sets textual state to the document.
     * @param state the state text
     */
    public void setState(String state);
    
    /**
     * Sets numerical state of the document.
     * @param stateNumber numerical state parameter from DocsState interface
     */
    public void setStateNumber(int stateNumber);

    /**
     * Returns textual state of the document.
     * @return state text
     */
    public String getState();

    /**
     * Returns numerical state of the document.
     * @return numerical state parameter from DocsState interface
     */
    public int getStateNumber();

    /**
     * Returns creation date of document.
     * @return the creation date
     */
    public String getCreationDate();

    /**
     * Sets creation date of document. 
     * @param date the creation date
     */
    public void setCreationDate(String date);

}
