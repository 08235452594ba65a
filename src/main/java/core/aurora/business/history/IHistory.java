/*
 * Contract for history objects that can report a textual summary of themselves.
 */
package core.aurora.business.history;

public interface IHistory {
    public String getInformation();
}
