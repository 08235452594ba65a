package ceab.aurora.client.ui;

/**
 * View bound to a named attribute.
 */
public interface AttributeView extends View {
	/**
	 * Set the attribute name.
	 * 
	 * @param name an attribute name
	 */
	public void setAttributeName(String name);

	/**
	 * Get the attribute name.
	 * 
	 * @return an attribute name
	 */
	public String getAttributeName();
}
