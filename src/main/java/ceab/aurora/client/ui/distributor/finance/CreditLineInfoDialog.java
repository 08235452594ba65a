/*
 * Shows the distributor's credit line information in a dialog. prepare sizes the dialog, places
 * the info view in the centre and adds a close button. resume fetches a Debt from object storage
 * and binds it to the view, so each resume shows freshly loaded data.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.Debt;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.finance.CreditLineInfoView;
import ceab.aurora.service.ObjectStorage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

// CreditLineInfoDialog
// Информация о кредитной линии дистрибьютора
public class CreditLineInfoDialog extends AuDialog
{
  CreditLineInfoView info = new CreditLineInfoView();
  
  public CreditLineInfoDialog(AuPane pane)
  {
    super(pane);
    setTitle("Информация о кредитной линии");
  }

  public void prepare() 
            throws Exception
  {
    setSize(new Dimension(700, 400));
    info.setPreferredSize(new Dimension(700, 350));
    JPanel centerPanel = new JPanel(new BorderLayout());
    
    centerPanel.setBackground(AuColor.COLOR_BACK);
    centerPanel.setForeground(AuColor.COLOR_FORE);
  
    centerPanel.add(info, BorderLayout.CENTER);
    AuButton closeButton = createButton(SystemActions.CLOSE_DIALOG);
    getButtonBar().add(closeButton);
    getForm().add(centerPanel, BorderLayout.CENTER);
  }
  
  public void resume() throws Exception
  {
    ObjectStorage storage = getPane().getApplication().getObjectStorage();    
    // The Debt is fetched by class name alone, with no criteria.
    Debt bo = (Debt)storage.get(Debt.class.getName());
    info.setBusinessObject(bo);
  }
}
