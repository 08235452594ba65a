/*
 * Edits a credit line and its product set side by side, with the credit line view on the left of a
 * split pane and the product set view's main panel on the right. prepare creates the toolbar
 * buttons and both views, and it must run before resume. resume reads both objects from the
 * application object storage by class name, binds them to the views, subscribes to product set
 * changes and copies the set's all-products flag into the view's checkbox. Any product set change
 * refreshes the product view.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.CreditLine;
import ceab.aurora.business.credits.CreditProductSetBulk;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;

import javax.swing.JSplitPane;

public class EditCreditLineInfoForm
extends AuForm
implements BOListener 
{

	private CreditProductSetBulkView productView;
	private CreditLineView creditView;

	private CreditLine creditLine;
	private CreditProductSetBulk productSet;

	public EditCreditLineInfoForm(AuPane pane) 
	{
		super(pane);
		resumeForm = false;
	}

	public void prepare() throws Exception 
	{		
		createToolBarButton(SystemActions.BACK);
		createToolBarButton(FinanceActions.SAVE_CREDITLINE);

		productView = new CreditProductSetBulkView();
		productView.addTableModelListener(null);
		
		creditView = new CreditLineView(true);
		
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		split.setDividerLocation(300);
		split.setLeftComponent(creditView);
		split.setRightComponent(productView.getMainPanel());
		
		getForm().add(split);
	}
	
	public void resume() throws Exception
	{
		ObjectStorage storage = AuToolkit.getApplication().getObjectStorage();

		this.creditLine = (CreditLine) storage.get(CreditLine.class.getName());
		this.productSet = (CreditProductSetBulk) storage.get(CreditProductSetBulk.class.getName());		
		
		creditView.setBusinessObject(creditLine);
		productView.setBusinessObject(productSet);

		productSet.addBOListener(this);
		
		// Copies the set's flag into the checkbox so it shows the stored state; that checkbox
		// already exists because prepare called getMainPanel.
		boolean selected = productSet.isCreditForAllProducts();
		productView.getCbAllProductsCredit().setSelected(selected);
	}

	public void boChanged(BOChangedEvent e) 
	{
		productView.refresh();
		productView.revalidate();
	}
	
	public CreditLineView getCreditLineView()
	{
		return this.creditView;
	}
	
	public CreditProductSetBulkView getCreditProductSetBulkView()
	{
		return this.productView;
	}

}
