package compass.aurora.client.newui.data.model;

/**
 * Contract for objects that report, through one boolean query, whether they are active.
 */
public interface ActiveItem {
	boolean isActive();
}
