/*
 * Get and set pair for a string IDocNumber property.
 */
package core.aurora.business.atlasbo;

public interface IIDocNumerable {
	public abstract void setIDocNumber(String iDocNumber);

	public abstract String getIDocNumber();
}
