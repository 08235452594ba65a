/*
 * Contract for a screen bound to one business object: load it, redraw, check the controls and
 * write edits back.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;

public interface View {
  public void setBusinessObject(BusinessObject bo);
  public BusinessObject getBusinessObject();
  public void refresh() throws java.lang.RuntimeException;
  public void updateBO() throws Exception;
  public boolean checkControls() throws java.lang.Exception;
}
