/*
 * Displays one product's sales-plan report: two grids show client, product and storage fields, and
 * an inner table view lists labelled rows of weekly amounts. prepare builds the toolbar and layout
 * once, while resume fetches the report from the application's object storage, binds it to all
 * three views and reattaches the table header. One edit right decides both whether the save button
 * exists and whether the table's week cells accept edits. The selected-week getters read the week
 * amount under the table's selected column.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.business.reporting.DSEReportProductDetails;
import compass.aurora.business.reporting.LabeledWeekAmount;
import compass.aurora.business.reporting.WeekAmount;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.renderers.AuDoublePresisionRenderer;
import compass.aurora.client.ui.reporting.actions.DSEReportActions;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.Rights;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class DSEProductDetailsForm extends AuVerifiableForm {
  protected AuGridView title = new AuGridView(5, 1) {
    @Override
    public void init() {
      setLabelSize(100);

      getDescriptor().addColumn(new AuTableColumn("Код клиента", DSEReportProductDetails.DistributorCode_OA));
      getDescriptor().addColumn(new AuTableColumn("Клиент", DSEReportProductDetails.DistributorName_OA));
      getDescriptor().addColumn(new AuTableColumn("Rep Code", DSEReportProductDetails.ProductRepItemCode_OA));
      getDescriptor().addColumn(new AuTableColumn("Продукт", DSEReportProductDetails.ProductTitle_OA));
    }
  };

  protected AuGridView address = new AuGridView(1, 1) {

    @Override
    public void init() {
      setLabelSize(100);

      getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.storage"), DSEReportProductDetails.AddressNameSAP_OA));
      getDescriptor().getTailColumn().setMultiLineDescription(50, true);
    }
  };

  protected JScrollPane jScrollPane = new JScrollPane();
  protected DSEProductDetailsView view = new DSEProductDetailsView();

  public DSEProductDetailsForm() {
  }

  public DSEProductDetailsForm(AuPane pane) {
    super(pane, "План Продаж Товара");
  }

  @Override
  public void prepare() throws Exception {
    createButtons();

    jScrollPane.setViewportView(view);

    getForm().add(jScrollPane, BorderLayout.CENTER);

    JPanel titlePane = new JPanel(new BorderLayout());

    titlePane.setBackground(AuColor.COLOR_BACK);
    titlePane.setForeground(AuColor.COLOR_FORE);
    titlePane.add(title, BorderLayout.CENTER);
    titlePane.add(address, BorderLayout.SOUTH);
    getForm().add(titlePane, BorderLayout.NORTH);
  }

  private void createButtons() throws Exception {
    createToolBarButton(SystemActions.BACK);

    AuButton bBack2 = new AuButton(getPane().getApplication().getActionContainer()
        .get(DSEReportActions.MOVE_PREV_DSE_PRODDETAILS));

    bBack2.setText(" << ");
    bBack2.setToolTipText("Перейти к предыдущему продукту");
    getToolBar().add(bBack2);

    AuButton bBack3 = new AuButton(getPane().getApplication().getActionContainer()
        .get(DSEReportActions.MOVE_NEXT_DSE_PRODDETAILS));

    bBack3.setText(" >> ");
    bBack3.setToolTipText("Перейти к следующему продукту");
    getToolBar().add(bBack3);

    // The save button is only added for users holding the same right that resume checks before
    // making the view read-only.
    if (getPane().getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights()
        .isAllowed(Rights.RIGHT_CREATE_CUSTOMER_EVENTS)) {
      createToolBarButton(DSEReportActions.SAVE_DSE_PRODUCT);
    }
  }

  @Override
  public void resume() throws Exception {
    // This form never sets editable back to true, so the week columns stay locked for the life of
    // the view once it is cleared here.
    if (!getPane().getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights()
        .isAllowed(Rights.RIGHT_CREATE_CUSTOMER_EVENTS)) {
      view.setEditable(false);
    }

    // The report is looked up under its class name, so resume depends on some earlier step having
    // stored it under that key.
    DSEReportProductDetails report = (DSEReportProductDetails) getPane().getApplication().getObjectStorage()
        .get(DSEReportProductDetails.class.getName());

    report.relinkItselfAsListener2ChildObjects();

    title.setBusinessObject(report);
    address.setBusinessObject(report);

    view.setBusinessObject(report);
    // Set here, after the view is rebound, so the scroll pane shows the header of the table that
    // the rebuilt descriptor produced.
    jScrollPane.setColumnHeaderView(view.getTable().getTableHeader());

    // States 3 and 0 are both moved to 1; any other state is left unchanged.
    if (getState() == 3) {
      setState(1);
    }
    if (getState() == 0) {
      setState(1);
    }
  }

  public int getSelectedPeriod() {
    WeekAmount weekAmount = getWeekAmount();

    return weekAmount.getPeriodNumber();
  }

  public int getSelectedWeekOfPeriod() {
    WeekAmount weekAmount = getWeekAmount();

    return weekAmount.getWeekNumber();
  }

  public int getSelectedYear() {
    WeekAmount weekAmount = getWeekAmount();

    return weekAmount.getYear();
  }

  /**
   * Needs a week column to be selected: the index is shifted by one because column 0 holds the row
   * labels, so selecting column 3 (the third week) reads element 2 of the labelled week list
   * stored at position 2 of the report.
   */
  private WeekAmount getWeekAmount() {
    int selectedColumn = view.getTable().getSelectedColumn();
    DSEReportProductDetails productDetails = (DSEReportProductDetails) view.getBusinessObject();

    return (WeekAmount) ((LabeledWeekAmount) productDetails.get(2)).get(selectedColumn - 1);
  }

  public View getMainView() throws Exception {
    return view;
  }

  protected class DSEProductDetailsView extends AuObjectListView {
    private boolean editable = true;

    public DSEProductDetailsView() {
    }

    /**
     * Rebuilds the whole column model each time it runs, using the current editable flag and the
     * bound report.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void init() {
      ComplexTableDescriptor cdescriptor = new ComplexTableDescriptor();

      if (editable) {
        // This placeholder range only applies while no report is bound; with a report it is
        // cleared and replaced below.
        cdescriptor.addEditRange(new EditRange(2, 2, 1, -1));
      }

      descriptor = cdescriptor;

      SwitchableCellRenderer cellRenderer = new SwitchableCellRenderer();

      cellRenderer.setDescriptor(cdescriptor);
      cellRenderer.setNotEditableRenderer(new AuDoublePresisionRenderer(2));
      cellRenderer.setEditableRenderer(new AuDoublePresisionRenderer(2, true));

      TableColumn column;

      // Every existing column is removed first, so repeated calls through refresh do not stack
      // duplicate columns.
      while (getDescriptor().getColumnCount() > 0) {
        column = descriptor.getColumn(0);

        getDescriptor().removeColumn(column);
      }

      descriptor
          .addColumn("Наименование", "Label", false, 250, new LabelRenderer(), null);

      // Without a report only the label column exists, because the week headers come from the
      // report's week codes.
      if (getBusinessObject() != null) {
        DSEReportProductDetails report = (DSEReportProductDetails) getBusinessObject();
        int weekToAdd = report.getAddress().getPlanningWeek();

        cdescriptor.clearEditRanges();

        if (editable) {
          // The range start moves with the planning week, for example 2 + 3 = 5 when the planning
          // week is 3.
          cdescriptor.addEditRange(new EditRange(2, 2, 2 + weekToAdd, -1));
        }

        // The first week is never flagged editable; week n is editable only when the planning week
        // is below n and the view is editable, so a planning week of 3 leaves only the fourth and
        // fifth weeks open.
        getDescriptor().addColumn(report.getWeekCodes().get(0),
            "FirstWeekAmount", false, 40, cellRenderer, null);
        getDescriptor().addColumn(report.getWeekCodes().get(1),
            "SecondWeekAmount", (weekToAdd < 2) && editable, 40, cellRenderer, null);
        getDescriptor().addColumn(report.getWeekCodes().get(2),
            "ThirdWeekAmount", (weekToAdd < 3) && editable, 40, cellRenderer, null);
        getDescriptor().addColumn(report.getWeekCodes().get(3),
            "FourthWeekAmount", (weekToAdd < 4) && editable, 40, cellRenderer, null);
        getDescriptor().addColumn(report.getWeekCodes().get(4),
            "FifthWeekAmount", (weekToAdd < 5) && editable, 40, cellRenderer, null);
      }
    }

    /**
     * Takes effect only at the next init, which refresh runs.
     */
    public void setEditable(boolean editable) {
      this.editable = editable;
    }

    @Override
    public void refresh() {
      // init runs before the superclass refresh so the table is drawn from a descriptor matching
      // the current report and editable flag.
      init();

      super.refresh();
    }

    @Override
    protected void renderTable(AuTable table) {
      super.renderTable(table);
      // Single selection with column selection allowed lets the user pick one cell, whose column
      // the week getters read.
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setColumnSelectionAllowed(true);
    }
  }

  /**
   * Returns the report bound to the view, the same object resume took from storage.
   */
  @Override
  protected BusinessObject getChangeableBusinessObject() {
    return view.getBusinessObject();
  }
}
