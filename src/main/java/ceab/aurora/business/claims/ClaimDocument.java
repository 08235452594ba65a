/*
 * Contract for claim documents: a display name, a state text with its number, and a creation date.
 */
package ceab.aurora.business.claims;

public interface ClaimDocument {
	
	public abstract String getName();
	public void setState(String state);
	public void setStateNumber(int stateNumber);
	public String getState();
	public int    getStateNumber();
	public String getCreationDate();
	public void setCreationDate(String date);
}
