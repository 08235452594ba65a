package compass.aurora.client.newui.data.model;

/**
 * Contract for objects that report, through one boolean query, whether they are enabled.
 */
public interface EnabledElement {
	public boolean isEnabled();
}
