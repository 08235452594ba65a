package compass.aurora.client.newui.widget;

// Widget that can contain one object at a time.
public interface SingleSelectionWidget {
	
	/**
	 * Returns whether the object was taken as the selection.
	 */
	public boolean selectObject(Object object) throws Exception;

}
