/*
 * Lists inquiries in a sortable single-selection table in which rows for editable inquiries use
 * their own colour set. Toolbar buttons refresh the list, open the selected inquiry and delete it.
 * A selection listener enables the open and delete buttons from the selected row, and resume
 * disables both before reselecting the inquiry held in TrackingProperty. The rows come from the
 * InquiryList class name and the view built by generateOrderBOListView.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.renderers.AuDateRenderer;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.client.ui.renderers.TableColors;
import ceab.aurora.client.ui.tracking.actions.TrackingActions;
import ceab.aurora.client.ui.util.AlphanumComparator;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

/**
 * Inquiry list form
 *
 */
public class InquiryListForm extends OrderBOListForm {
	
	private AbstractButton bGetInquiry;
	private AbstractButton bDeleteInquiry;
	
	public InquiryListForm(AuPane pane) {
		this(pane,Glossary.get("glossary.title.inquiry_list"));
	}

	public InquiryListForm(AuPane pane, String title) {
		super(pane, title);
	}
	
	/**
	 * Double-clicking a row runs the same action as the open button.
	 */
	@Override
	protected AuAction getDoubleClickActionForList() {
		return getActionContainer().get(TrackingActions.GET_INQUIRY);
	}

	@Override
	protected void initButtons() throws Exception {
		// The refresh button is kept in no field because nothing here enables or disables it.
		createToolBarButton(Glossary.get("glossary.button.refresh"),TrackingActions.GET_INQUIRY_LIST);
		bGetInquiry=createToolBarButton(TrackingActions.GET_INQUIRY);
		bDeleteInquiry=createToolBarButton(TrackingActions.DELETE_INQUIRY);
		
		// Delete needs three things: a selection, an editable inquiry and a passing checkRights on
		// the button's action. If checkRights throws, the error is logged and delete stays
		// disabled instead of the exception leaving the listener.
		addListSelectinonListener(new ListSelectionListener(){
			@Override
			public void valueChanged(ListSelectionEvent e) {
				Inquiry inquiry=(Inquiry)orderBOListView.getSelectedObject();
				bGetInquiry.setEnabled(inquiry!=null);
				try {
					bDeleteInquiry.setEnabled(inquiry!=null && inquiry.isEditable() && ((AuAction)bDeleteInquiry.getAction()).checkRights());
				} catch (Exception ex) {
					LoggerContainer.error(ex);
					bDeleteInquiry.setEnabled(false);
				}
			}
		});
	}

	@Override
	public void resume() throws Exception {
		super.resume();
		// Both buttons start disabled and are enabled again only through the selection listener.
		bGetInquiry.setEnabled(false);
		bDeleteInquiry.setEnabled(false);

		Inquiry inquiry=TrackingProperty.getInquiry();
		if (inquiry!=null){
			// Reselects the inquiry stored in TrackingProperty, matched by its oid.
			orderBOListView.setSelectedObject(inquiry.getOid());
		}
		
	}

	@Override
	protected String getOrderBOListClassName() {
		return InquiryList.class.getName();
	}
	
	@Override
	protected AuObjectListView generateOrderBOListView() {
		return new AuObjectListView("Inquiries") {
			
			// Shared by all three renderer classes below and filled in init from the UIManager
			// keys for editable cells.
			private TableColors editableColors;
			
			@Override
			public void init() {
				editableColors=new TableColors();
				editableColors.unselectedBackground=UIManager.getColor("Table.editableCellBackground");
				editableColors.unselectedForeground=UIManager.getColor("Table.editableCellForeground");
				editableColors.selectedBackground=UIManager.getColor("Table.selectedEditableCellBackground");
				editableColors.selectedForeground=UIManager.getColor("Table.selectedEditableCellForeground");
				
				// The order of these calls fixes the view indexes used in renderTable: 0 IsDD, 1
				// create date, 2 send date, 3 number, 4 SAP code, 5 address, 6 gross weight, 7 net
				// weight, 8 cost, 9 remark.
				getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.inquiry.isdd"), Inquiry.IsDD_OA,70),new InquiryAuSimpleRenderer2());
				getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.create_date"), Inquiry.CreateDate_OA,70),new InquiryAuDateRenderer("dd.MM.yyyy HH:mm"));
				getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.send_date"), Inquiry.OrderDate_OA,70),new InquiryAuDateRenderer("dd.MM.yyyy HH:mm"));
				getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.inquiry.number"), Inquiry.Number_OA,120),new InquiryAuSimpleRenderer(true, SwingConstants.RIGHT));
				getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.order.sapcode"), Inquiry.SapCode_OA,80),new InquiryAuSimpleRenderer(true, SwingConstants.RIGHT));
				getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.name"), Inquiry.AddressName_OA, 250),new InquiryAuSimpleRenderer());
				getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), Inquiry.TotalWeightBrutto_OA,80),new InquiryAuSimpleRenderer(SwingConstants.RIGHT));
				getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), Inquiry.TotalWeightNetto_OA,80),new InquiryAuSimpleRenderer(SwingConstants.RIGHT));
				getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), Inquiry.TotalLowCostCurrency_OA,70),new InquiryAuSimpleRenderer(SwingConstants.RIGHT));
				getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.remark"), Inquiry.Remark_OA,80),new InquiryAuSimpleRenderer());
			}
			
			@Override
			protected void renderTable(AuTable table) {
				super.renderTable(table);
				// Comparators are set by view column index, so index 3 is the inquiry number and 8
				// the cost without discounts and VAT; reordering the addColumn calls in init
				// changes which columns they sort. The cast expects super.renderTable to have left
				// a TableRowSorter on the table.
				TableRowSorter rs=(TableRowSorter)table.getRowSorter();
				rs.setComparator(3, new AlphanumComparator());
				rs.setComparator(8, new AlphanumComparator());
				
				table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			}
			
			// All three renderer classes follow one colour rule: an editable inquiry gets
			// editableColors, and any other row gets the parent's colours.
			class InquiryAuDateRenderer extends AuDateRenderer {

				public InquiryAuDateRenderer(String format) {
					super(format);
				}
				
				@Override
				protected TableColors getTableColors(JTable table, Object value, int row, int column) {
					if (getBusinessObjectList()!=null){
						// The view row is mapped to a model row so the colour stays with its
						// inquiry after sorting.
						BusinessObject bo=getBusinessObjectList().getBO(table.convertRowIndexToModel(row));
						if (bo!=null && ((Inquiry)bo).isEditable()){
							return editableColors;
						}
					}
					return super.getTableColors(table, value, row, column);
				} 
			}
			
			class InquiryAuSimpleRenderer extends AuSimpleRenderer {

				public InquiryAuSimpleRenderer() {
					super();
				}

				public InquiryAuSimpleRenderer(int align) {
					super(align);
				}

				public InquiryAuSimpleRenderer(boolean bold, int align) {
					super(bold, align);
				}

				@Override
				protected TableColors getTableColors(JTable table, Object value, int row, int column) {
					if (getBusinessObjectList()!=null){
						BusinessObject bo=getBusinessObjectList().getBO(table.convertRowIndexToModel(row));
						if (bo!=null && ((Inquiry)bo).isEditable()){
							return editableColors;
						}
					}
					return super.getTableColors(table, value, row, column);
				} 
			}
			// Renders the IsDD column, showing one fixed text for the value "0" and another for
			// "1" in place of the raw value.
			class InquiryAuSimpleRenderer2 extends AuSimpleRenderer {

				public InquiryAuSimpleRenderer2() {
					super();
				}

				public InquiryAuSimpleRenderer2(int align) {
					super(align);
				}

				public InquiryAuSimpleRenderer2(boolean bold, int align) {
					super(bold, align);
				}

				@Override
				protected TableColors getTableColors(JTable table, Object value, int row, int column) {
					if (getBusinessObjectList()!=null){
						BusinessObject bo=getBusinessObjectList().getBO(table.convertRowIndexToModel(row));
						if (bo!=null && ((Inquiry)bo).isEditable()){
							return editableColors;
						}
					}
					return super.getTableColors(table, value, row, column);
				}

				@Override
				public void setValue(Object value) {
					if(value.toString().compareToIgnoreCase("0")==0) setText("\u0441\u043a\u043b\u0430\u0434");
					 if(value.toString().compareToIgnoreCase("1")==0) setText("\u0444\u0430\u0431\u0440\u0438\u043a\u0430");
				}
			}
			
		};
		
	}
}
