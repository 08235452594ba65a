/*
 * Shows the claims of the logged-in distributor's region, under a header with the distributor's
 * code and name and the cached date interval. The constructor builds the two card-layout button
 * panels, prepare places the toolbar, header and claim table, and resume binds the data on each
 * activation. resume takes the ClaimList bulk object from the object storage and keeps only the
 * group for the user's region. A selection listener records the selected row index, which resume
 * uses to select that row again.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.Distributor;
import compass.aurora.business.claims.ClaimList;
import compass.aurora.business.claims.ClaimRegionGroup;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.BusinessObjectListTableView;
import compass.aurora.client.ui.View;
import compass.aurora.service.ObjectStorage;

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

public class ClaimListForm extends AuForm {
  /**
   * Header grid bound to the authorized user in resume; both columns read the distributor through
   * its object accessors.
   */
  protected AuGridView distributorView = new AuGridView(2, 1) {
    public void init() {
      getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributor.sapcode"),
          "DistributorCode", Distributor.DistributorCode_OA));
      getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributor.name"),
          "Name", Distributor.Name_OA));

      setLabelSize(100);
    }
  };
  protected AuGridView datesView = new AuGridView(1, 1) {
    public void init() {
      // The accessor ignores the bound object and builds the text from two form parameters, so the
      // bound object can be empty; the result is two dates in dd.MM.yyyy form joined by " - ".
      getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.interval"), new ObjectAccessor() {
        public Object getValue(Object obj) throws Exception {
          AuDate fromDate = new AuDate(getFormParameter("claims.cached.criteria.datefrom"));
          AuDate toDate = new AuDate(getFormParameter("claims.cached.criteria.dateto"));

          return fromDate.format("dd.MM.yyyy") + " - " + toDate.format("dd.MM.yyyy");
        }
      }));

      setLabelSize(100);
    }
  };
  /**
   * Row index to select again on the next resume; -1 means there is nothing to restore.
   */
  private int selectedIndex = -1;
  private ListSelectionListener claimsListener = new ListSelectionListener() {
    public void valueChanged(ListSelectionEvent e) {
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
  private CardLayout destructionStatementLayout = new CardLayout(0, 0);
  private CardLayout returnNoticeLayout = new CardLayout(0, 0);
  private JPanel destructionStatementButtonPane;
  private JPanel returnNoticeButtonPane;


  /**
   * Aurora system constructor - do not use it in any other case
   *
   * @param pane   - pane window
   */
  public ClaimListForm(AuPane pane) {
    super(pane, "Список претензий");

    // Created here rather than in prepare so that prepare can add them to the toolbar panel.
    destructionStatementButtonPane = new JPanel(destructionStatementLayout);
    returnNoticeButtonPane = new JPanel(returnNoticeLayout);
  }

  /**
   * Form preparation - called during initialization
   */
  public void prepare() throws Exception {
    JPanel buttonsPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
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

  public void resume() throws Exception {
    ObjectStorage storage = getPane().getApplication().getObjectStorage();
    //object contains all claims within a desired period between dateFrom and dateTo.
    BulkBusinessObject bo = (BulkBusinessObject)storage.get(ClaimList.class.getName());
    //... but the user is associated with a particular region.
    //let's have a list of all claims within that region.
    OID regionID = ((Distributor)storage.getAuthorizedUser()).getRegionId();

    // getGroup returns null when the region has no claims in the loaded period, which the check
    // below handles.
    Group group = bo.getGroup(regionID);

    if (group == null) {
      //if there are no claims for region, then create an empty one.
      group = new ClaimRegionGroup(OID.NEGATIVE, "");
    }
    claimListView.setBusinessObject(group);
    distributorView.setBusinessObject(storage.getAuthorizedUser());
    // An empty object is enough because the interval column reads form parameters, not this
    // object.
    datesView.setBusinessObject(new SingleBusinessObject());

    claimListView.addListSelectionListener(claimsListener);

    // After a refresh the list may be shorter than before; JTable throws when the index is out of
    // range, and that error is ignored so resume still finishes with no row selected.
    try {
      if (selectedIndex != -1) {
        claimListView.getTable().setRowSelectionInterval(selectedIndex, selectedIndex);
      }
    } catch (Exception ignore) {
    }
  }

  /**
   * Method to return main view.
   *
   * @return View
   */
  public View getMainView() {
    return claimListView;
  }

  /**
   * Remembers the selected row so it can be selected again on resume
   */
  private void changeButtonsPane() {
    // getSelectedRow gives -1 when nothing is selected, which resets the remembered index so
    // resume skips the restore.
    selectedIndex = claimListView.getTable().getSelectedRow();
  }

}
