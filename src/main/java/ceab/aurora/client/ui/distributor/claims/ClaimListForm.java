/*
 * Lists the claims of the authorized distributor's region under a header with the distributor's
 * code and name and a date interval. resume takes the ClaimList bulk object from the object
 * storage and shows its group for the distributor's region id. It binds the header views and then
 * re-selects the row remembered from the previous visit. A selection listener keeps selectedIndex
 * current, so this state carries from one resume to the next.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.claims.ClaimList;
import ceab.aurora.business.claims.ClaimRegionGroup;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.BusinessObjectListTableView;
import ceab.aurora.client.ui.View;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.business.SingleBusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ClaimListForm extends AuForm{
	/**
	 * Two rows, bound in resume to the authorized user.
	 */
	protected AuGridView distributorView = new AuGridView(2,1) {
		public void init(){
			getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributor.sapcode"), "DistributorCode", Distributor.DistributorCode_OA));
			getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributor.name"), "Name", Distributor.Name_OA));
			setLabelSize(100);
		}		
	};

	/**
	 * The single column ignores its bound object and formats the two cached criteria form
	 * parameters as "dd.MM.yyyy - dd.MM.yyyy"; resume binds an empty SingleBusinessObject only so
	 * the accessor is invoked.
	 */
	protected AuGridView datesView = new AuGridView(1,1) {
		public void init(){
			getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.interval"), new ObjectAccessor(){
				public Object getValue(Object obj) throws Exception {
					AuDate fromDate = new AuDate(getFormParameter("claims.cached.criteria.datefrom")),
							toDate = new AuDate(getFormParameter("claims.cached.criteria.dateto"));
					
					return fromDate.format("dd.MM.yyyy") + " - " + toDate.format("dd.MM.yyyy");
				}
			}));
			setLabelSize(100);
		}		
	};
	/**
	 * -1 means no remembered row; written by changeButtonsPane on every selection change and read
	 * by resume.
	 */
	private int selectedIndex = -1;
	
	private ListSelectionListener claimsListener = new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent event) {
			changeButtonsPane();
		}
	};

	private BusinessObjectListTableView claimListView = new BusinessObjectListTableView() {
		public void init() {
			getDescriptor().addColumn("# претензии", "ClaimNumber", false, 50);
			getDescriptor().addColumn("# заказа", "OrderNumber");
			getDescriptor().addColumn("# счет-фактуры", "InvoiceNumber");
			getDescriptor().addColumn("Дата выставления", "Date", false, 50);
			getDescriptor().addColumn("Дата изм. статуса", "LastStatusDate", false, 50);
			getDescriptor().addColumn("Состояние", "StateAsString", false, 125);
		}

		public boolean checkControls() {
			return true;
		}
	};
	
	/**
	 * Both card panels are placed in the toolbar by prepare; they hold no cards here.
	 */
	private CardLayout destructionStatementLayout = new CardLayout(
			0, 0), returnNoticeLayout = new CardLayout(0, 0);

	private JPanel destructionStatementButtonPane = new JPanel(
			destructionStatementLayout), returnNoticeButtonPane = new JPanel(
			returnNoticeLayout);

	
	public ClaimListForm(AuPane pane) {
		super(pane,"Список претензий");
	}

    public void prepare() throws Exception{
		JPanel buttonsPane = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		// Toolbar buttons appear in this order, followed by the panel holding the two card panels.
		createToolBarButton(ClaimsActions.REFRESH_CLAIM_LIST);
		createToolBarButton(ClaimsActions.EDIT_CLAIM);
		createToolBarButton(ClaimsActions.DELETE_CLAIM);
		createToolBarButton(ClaimsActions.SHOW_DOCS_INFO);		
		buttonsPane.add(destructionStatementButtonPane); 
		buttonsPane.add(returnNoticeButtonPane);
		getToolBar().add(buttonsPane);
	
		JPanel titelPanel = new JPanel(new BorderLayout());
		titelPanel.setBackground(AuColor.COLOR_BACK);
		titelPanel.setForeground(AuColor.COLOR_FORE);
		titelPanel.add(distributorView, BorderLayout.NORTH);
		titelPanel.add(datesView, BorderLayout.CENTER);
		
		getForm().add(titelPanel, BorderLayout.NORTH);
		getForm().add(claimListView, BorderLayout.CENTER);
    }
    
    /**
     * The authorized user is cast to Distributor to get the region id, so any other user type
     * fails with ClassCastException.
     */
    public void resume() throws Exception {
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		BulkBusinessObject bo = (BulkBusinessObject)storage.get(ClaimList.class.getName());
		OID regionID = ((Distributor)storage.getAuthorizedUser()).getRegionId();
		
		Group group = bo.getGroup(regionID);
		
		// With no group for the region, an empty ClaimRegionGroup with OID.NEGATIVE is shown so
		// the table is bound to an empty list rather than to null.
		if(group == null){
			group = new ClaimRegionGroup(OID.NEGATIVE, "");
		}
		
		claimListView.setBusinessObject(group);
    	distributorView.setBusinessObject(storage.getAuthorizedUser());
		datesView.setBusinessObject(new SingleBusinessObject());
		
		// The listener is added on every resume call.
		claimListView.addListSelectionListener(claimsListener);
		
		// В случае если что то выделено функция восствновления работает
		try {
			// Restoring is best effort. If the list shrank on refresh, JTable rejects an index
			// past the last row with IllegalArgumentException, which is swallowed and leaves the
			// table without a selection.
			if (selectedIndex != -1)
				claimListView.getTable().setRowSelectionInterval(selectedIndex, selectedIndex);
		} catch (Exception ex) {
			
		}
    }
	
    public View getMainView() {
		return claimListView;
	}

	/**
	 * JTable.getSelectedRow returns -1 when the selection is cleared, which resets the remembered
	 * row.
	 */
	private void changeButtonsPane() {
		selectedIndex = claimListView.getTable().getSelectedRow();
	}    
    
}
