/*
 * Lists inquiries in a single-selection table, drawing rows for editable inquiries in the
 * editable-cell colors from UIManager. Toolbar buttons refresh the list, open the selected inquiry
 * and delete it. A selection listener enables open for any selection and delete only for an
 * editable inquiry the user has rights for. resume disables both buttons and then reselects the
 * inquiry held in TrackingProperty, and a double click runs the same open action.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.Inquiry;
import compass.aurora.business.InquiryList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.renderers.AuDateRenderer;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.client.ui.renderers.TableColors;
import compass.aurora.client.ui.tracking.actions.TrackingActions;
import compass.aurora.client.ui.util.AlphanumComparator;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import javax.swing.AbstractButton;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

public class InquiryListForm
  extends OrderBOListForm
{
  private AbstractButton bGetInquiry;
  private AbstractButton bDeleteInquiry;

  public InquiryListForm(AuPane pane)
  {
    this(pane, Glossary.get("glossary.title.inquiry_list"));

  }

  public InquiryListForm(AuPane pane, String title)
  {
    super(pane, title);
  }

  protected AuAction getDoubleClickActionForList()
  {
    return getActionContainer().get(TrackingActions.GET_INQUIRY);
  }

  protected void initButtons()
    throws Exception
  {
    // The refresh button reuses the list-loading action under its own glossary label. Its
    // reference is not kept because it is never enabled or disabled here.
    createToolBarButton(Glossary.get("glossary.button.refresh"), TrackingActions.GET_INQUIRY_LIST); 
    bGetInquiry = createToolBarButton(TrackingActions.GET_INQUIRY);
    bDeleteInquiry = createToolBarButton(TrackingActions.DELETE_INQUIRY);

    // The listener is registered once, when the buttons are created, and reads the selection from
    // orderBOListView on each change.
    addListSelectinonListener(
        new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e)
          {
            Inquiry inquiry = (Inquiry)orderBOListView.getSelectedObject();
            bGetInquiry.setEnabled(inquiry != null);

            try
            {
              // Conditions are checked left to right, so checkRights runs only for a non-null,
              // editable inquiry. If it throws, the error is logged and delete stays off.
              bDeleteInquiry.setEnabled(
                  inquiry != null &&
                  inquiry.isEditable()
                  && ((AuAction)bDeleteInquiry.getAction()).checkRights()
                  );
            }
            catch(Exception ex)
            {
              LoggerContainer.error(ex);
              bDeleteInquiry.setEnabled(false);
            }
          }
        }
    );
  }

  public void resume()
    throws Exception
  {
    super.resume();

    // Both buttons start disabled so that with no selection neither open nor delete is available.
    bGetInquiry.setEnabled(false);
    bDeleteInquiry.setEnabled(false);

    // set current
    Inquiry inquiry = TrackingProperty.getInquiry();
    if(inquiry != null)
    {
      orderBOListView.setSelectedObject(inquiry.getOid());
    }
  }

  protected String getOrderBOListClassName()
  {
    return InquiryList.class.getName();
  }

  /**
   * Builds the table view. The flag must be false, because a true value makes init throw
   * IllegalArgumentException after the columns are added.
   */
  protected AuObjectListView generateOrderBOListView(boolean showVMIConfirmationFlagColumn)
  {
    return new AuObjectListView("Inquiries")
    {
      // Colors for editable inquiries, shared by all three renderers below. It is filled in init,
      // so init must run before any cell is drawn.
      private TableColors editableColors;

      public void init()
      {
        editableColors = new TableColors();
        editableColors.unselectedBackground = UIManager.getColor("Table.editableCellBackground");
        editableColors.unselectedForeground = UIManager.getColor("Table.editableCellForeground");
        editableColors.selectedBackground = UIManager.getColor("Table.selectedEditableCellBackground");
        editableColors.selectedForeground = UIManager.getColor("Table.selectedEditableCellForeground");


        // Columns are added in this order, positions 0 to 9: IsDD, create date, send date, number,
        // SAP code, address, gross weight, net weight, cost and remark. The comparator setup in
        // renderTable refers to these positions.
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.inquiry.isdd"), Inquiry.IsDD_OA, 70), new InquiryAuSimpleRenderer2());
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.create_date"), Inquiry.CreateDate_OA, 70), new InquiryAuDateRenderer("dd.MM.yyyy HH:mm"));
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.send_date"), Inquiry.OrderDate_OA, 70), new InquiryAuDateRenderer("dd.MM.yyyy HH:mm"));
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.inquiry.number"), Inquiry.Number_OA, 120), new InquiryAuSimpleRenderer(true, SwingConstants.RIGHT));
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.order.sapcode"), Inquiry.SapCode_OA, 80), new InquiryAuSimpleRenderer(true, SwingConstants.RIGHT));
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.name"), Inquiry.AddressName_OA, 250), new InquiryAuSimpleRenderer());
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), Inquiry.TotalWeightBrutto_OA, 80), new InquiryAuSimpleRenderer(SwingConstants.RIGHT));
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), Inquiry.TotalWeightNetto_OA, 80), new InquiryAuSimpleRenderer(SwingConstants.RIGHT));
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), Inquiry.TotalLowCostCurrency_OA, 70), new InquiryAuSimpleRenderer(SwingConstants.RIGHT));
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.remark"), Inquiry.Remark_OA, 80), new InquiryAuSimpleRenderer());

        if(showVMIConfirmationFlagColumn)
        {
            throw new IllegalArgumentException("showVMIConfirmationFlagColumn == true");
        }
      }

      protected void renderTable(AuTable table)
      {
        super.renderTable(table);

        // The cast expects the TableRowSorter that is in place after super.renderTable, so this
        // must follow that call. Positions 3 and 8, the inquiry number and the cost, get
        // AlphanumComparator instead of the sorter's default comparator.
        TableRowSorter rs = (TableRowSorter)table.getRowSorter();
        rs.setComparator(3, new AlphanumComparator());
        rs.setComparator(8, new AlphanumComparator());

        // Single selection keeps getSelectedObject, which the button listener uses, tied to one
        // inquiry.
        table.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
      }

      // Date renderer that switches to editableColors for rows whose inquiry is editable, while
      // other rows get the base colors.
      class InquiryAuDateRenderer
        extends AuDateRenderer
      {
        public InquiryAuDateRenderer(String format)
        {
          super(format);
        }

        protected TableColors getTableColors(JTable table, Object value, int row, int column)
        {
          if(getBusinessObjectList() != null)
          {
            // The view row is converted to a model row so it matches the
            // business-object list order.
            BusinessObject bo = getBusinessObjectList().getBO(table.convertRowIndexToModel(row));
            // The cast assumes every object in the list is an Inquiry. A missing object falls back
            // to the base colors.
            if(bo != null && ((Inquiry)bo).isEditable())
            {
              return editableColors;
            }
          }
          return super.getTableColors(table, value, row, column);
        }
      }

      // Text renderer with the same editable-row coloring as the date renderer, including the
      // view-to-model row conversion.
      class InquiryAuSimpleRenderer
        extends AuSimpleRenderer
      {
        public InquiryAuSimpleRenderer() {}
        public InquiryAuSimpleRenderer(int align) { super(align); }
        public InquiryAuSimpleRenderer(boolean bold, int align) { super(bold, align); }

        protected TableColors getTableColors(JTable table, Object value, int row, int column)
        {
          if(getBusinessObjectList() != null)
          {
            BusinessObject bo = getBusinessObjectList().getBO(table.convertRowIndexToModel(row));
            if(bo != null && ((Inquiry)bo).isEditable())
            {
              return editableColors;
            }
          }
          return super.getTableColors(table, value, row, column);
        }
      }

        // shows the IsDD flag as text: 0 - warehouse, 1 - factory
        class InquiryAuSimpleRenderer2
          extends AuSimpleRenderer
        {
          public InquiryAuSimpleRenderer2() {}
          public InquiryAuSimpleRenderer2(int align) { super(align); }
          public InquiryAuSimpleRenderer2(boolean bold, int align) { super(bold, align); }

          /**
           * Same editable-row coloring as the other two renderers.
           */
          protected TableColors getTableColors(JTable table, Object value, int row, int column)
          {
            if(getBusinessObjectList() != null)
            {
              BusinessObject bo = getBusinessObjectList().getBO(table.convertRowIndexToModel(row));
              if(bo != null && ((Inquiry)bo).isEditable())
              {
                return editableColors;
              }
            }
            return super.getTableColors(table, value, row, column);
          }

          @Override
          public void setValue(Object value) {
        // Text is set only for values whose string form is "0" or "1". The base setValue is not
        // called, so other values set no text here.
        if(value.toString().compareToIgnoreCase("0")==0)
	  setText("склад");
        if(value.toString().compareToIgnoreCase("1")==0)
          setText("фабрика");
          }
        }

    };
  }
}
