package compass.aurora.client.ui;

/** Aggregates methods of the View interface with attribute configuration:
 *
 *<ul>
 * <li>getAttributeName;
 * <li>setAttributeName;
 *</ul>
 */

public interface AttributeView extends View {

 /** Gets the name of "current" attribute.
   * @return attribute name
   */
  public String getAttributeName();

  /** Sets the name for "current" attribute.
   * @param name attribute name
   */
  public void setAttributeName(String name);

}
