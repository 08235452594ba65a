package compass.aurora.client.ui.actions;

/**
 * Marker interface.
 */
public interface NonChainAction {
}
