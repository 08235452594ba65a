package core.aurora.client.newui.widget.impl;

/**
 * To be used for notifying table model
 * 
 *
 */
public interface GenericEditorCallback {
	
	/**
	 * Receives the message to display after the first failed commit.
	 */
	public void onError(String errorMessage);
	
	/**
	 * Called after a value has been accepted, just before editing stops.
	 */
	public void onSuccess();
	
}
