/*
 * Shows a single order in an OrderBOView with back, print and export toolbar buttons. prepare
 * builds the buttons and places the view. resume fetches the object from getOrderBO, binds it to
 * the view and revalidates the layout. Subclasses change what is shown by overriding getOrderBO
 * and initButtons.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.OrderBO;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.tracking.print.OrderBOPrintableForm;

import java.awt.BorderLayout;

public class OrderBOForm
  extends AuForm
{
  protected OrderBOView orderBOView = new OrderBOView(false);

  public OrderBOForm(AuPane pane)
  {
    this(pane, Glossary.get("glossary.title.order"));
  }

  public OrderBOForm(AuPane pane, String title)
  {
    super(pane, title);
    resumeForm = false;
    // Subclasses that want another printable form set their own name after this constructor has
    // run.
    setPrintableTwinName(OrderBOPrintableForm.class.getName());
  }

  public void prepare() throws Exception
  {
    initButtons();
    getForm().add(orderBOView, BorderLayout.CENTER);
  }

  public void resume() throws Exception
  {
    OrderBO orderBO = getOrderBO();
    orderBOView.setBusinessObject(orderBO);
    // revalidate makes Swing lay the form out again for the newly bound object.
    revalidate();
  }

  protected OrderBO getOrderBO()
  {
    return TrackingProperty.getOrder();
  }

  public View getMainView() throws Exception
  {
    return orderBOView;
  }

  protected void initButtons() throws Exception
  {
    createToolBarButton(SystemActions.BACK);
    createToolBarButton(SystemActions.PRINT);
    createToolBarButton(SystemActions.EXPORT);
  }
}
