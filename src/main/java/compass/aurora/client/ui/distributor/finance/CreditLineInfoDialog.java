/*
 * Shows the credit line information of a single Debt in a dialog with a close button. prepare
 * sizes the dialog and places the CreditLineInfoView in the centre. resume fetches the Debt from
 * object storage and binds it to that view, so later resume calls refresh the content without
 * rebuilding the layout.
 */
package compass.aurora.client.ui.distributor.finance;

import compass.aurora.business.Debt;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.finance.CreditLineInfoView;
import compass.aurora.service.ObjectStorage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class CreditLineInfoDialog extends AuDialog
{

  CreditLineInfoView info = new CreditLineInfoView();
	
  public CreditLineInfoDialog(AuPane pane)
  {
    super(pane);
    setTitle("Информация о кредитной линии");
  }

  public void prepare() throws Exception 
  {
	  setSize(new Dimension(700,400));
	  info.setPreferredSize(new Dimension(700,350));
	  JPanel centerPanel = new JPanel(new BorderLayout());
	  centerPanel.setBackground(AuColor.COLOR_BACK);
	  centerPanel.setForeground(AuColor.COLOR_FORE);
	  centerPanel.add(info,BorderLayout.CENTER);
	  AuButton closeButton = createButton(SystemActions.CLOSE_DIALOG);
	  getButtonBar().add(closeButton);
	  getForm().add(centerPanel,BorderLayout.CENTER);
  }

  public void resume() throws Exception
  {
	  ObjectStorage storage = getPane().getApplication().getObjectStorage();
	  // No criteria are passed, so the storage alone decides which Debt comes back.
	  Debt bo = (Debt)storage.get(Debt.class.getName());
	  info.setBusinessObject(bo);
  }    
  
}
