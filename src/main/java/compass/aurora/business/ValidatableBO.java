/*
 * Contract for objects that can be validated and that report bad and total item counts.
 */
package compass.aurora.business;

public interface ValidatableBO {
	public boolean isValidatable();

	public void setBadItemCount(int badItemCount);
	public void setTotalItemCount(int totalItemCount);
	
	public int getBadItemCount();
	public int getTotalItemCount();
}
