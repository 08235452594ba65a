/*
 * Builds a tab-separated text export of service entry sheets; importing through this broker is not
 * supported. Three column maps, keyed by column position, describe the row layouts. A sheet whose
 * shipment order has exactly one order becomes a single row. Any other sheet becomes a sheet row
 * followed by one row per delivery note. The constructor fills the maps and `maxColNum` before
 * `getHeader` and `getBody` are called, and both rely on that shared width.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.Order;
import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.business.transport.ServiceEntrySheet;
import ceab.aurora.client.service.Glossary;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuComparator;
import core.aurora.service.ObjectAccessor;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

public class IEServiceEntrySheetListBroker extends ImpExpObjectBroker {

	/**
	 * Pairs a fixed output position with the accessor that reads its value and a caption used by
	 * the header.
	 */
	private class IEServiceEntrySheetColumn{
		private String caption;
		private final int colNum;
		private final ObjectAccessor accessor;
		
		public IEServiceEntrySheetColumn(int colNum,
				String glossaryEntryName,
				ObjectAccessor accessor)
		{
			this.colNum = colNum;
			this.accessor = accessor;
			try{
			// If the glossary has no entry for the name, the raw name is kept as the caption, so a
			// missing entry still gives a header.
			this.caption = Glossary.get(glossaryEntryName);
			}
			catch(MissingResourceException mre){
				this.caption = glossaryEntryName;
			}
		}

		public int getColumnNumber() {
			return colNum;
		}

		public String getCaption() {
			return caption;
		}

		public ObjectAccessor getAccessor() {
			return accessor;
		}
		
	}
	
	/**
	 * Turns the sheet's boolean assigned flag into "1" or "0" on export. Its runtime class name
	 * contains "ServiceEntrySheet", so `getBO` passes the sheet to it unchanged.
	 */
	private static final ObjectAccessor ServiceEntrySheetAssigned_OA = new ObjectAccessor() {
		
		@Override
		public Object getValue(Object bo) {
			return ((ServiceEntrySheet)bo).isAssigned() ? "1" : "0";
		}
		
		@Override
		public void setValue(Object bo, Object value) throws Exception {
			((ServiceEntrySheet)bo).setAssigned((Boolean)value);
		}
	};
	
	private Map<Integer, IEServiceEntrySheetColumn> sesCols = new HashMap<Integer, IEServiceEntrySheetColumn>();
	private Map<Integer, IEServiceEntrySheetColumn> deliveryCols = new HashMap<Integer, IEServiceEntrySheetColumn>();
	private Map<Integer, IEServiceEntrySheetColumn> oneDeliveryCols = new HashMap<Integer, IEServiceEntrySheetColumn>();
	
	/**
	 * Highest column number registered in any map; -1 until the first column is added. Rows and
	 * header emit `maxColNum + 1` fields.
	 */
	private int maxColNum = -1;

	public IEServiceEntrySheetListBroker() {
		initManyNotesCaseColumns();
		initOneNoteCaseColumns();
	}

	/**
	 * Layout for sheets with a single order: all 14 positions (0 to 13) come from one map, so the
	 * row mixes sheet and delivery note fields. These captions are never read, because `getHeader`
	 * consults only the other two maps.
	 */
	private void initOneNoteCaseColumns() {
		addOneStringColumn(new IEServiceEntrySheetColumn(0, "", ServiceEntrySheetAssigned_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(1, "", ServiceEntrySheet.LoadDate_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(2, "", ServiceEntrySheet.BillNumber_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(3, "", DeliveryNote.DistributorName_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(4, "", ServiceEntrySheet.AddressTown_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(5, "", ServiceEntrySheet.ShipmentOrderSapCode_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(6, "", ServiceEntrySheet.Amount_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(7, "", DeliveryNote.OrderSapCode_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(8, "", ServiceEntrySheet.TruckType_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(9, "", ServiceEntrySheet.Pallets_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(10, "", ServiceEntrySheet.CommercialPallets_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(11, "", ServiceEntrySheet.PurchaseSapCode_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(12, "", ServiceEntrySheet.SapCode_OA));
		addOneStringColumn(new IEServiceEntrySheetColumn(13, "", ServiceEntrySheet.ShipmentCostCategory_OA));
	}

	/**
	 * Sheet-level fields go to `sesCols` and note-level fields to `deliveryCols` in a shared
	 * numbering. A sheet row therefore leaves the note positions empty, and a note row leaves the
	 * sheet positions empty. The counter yields 0 to 8, then 9 twice, then 10 to 13.
	 */
	private void initManyNotesCaseColumns() {
		int n = 0;
		addSESColumn(new IEServiceEntrySheetColumn(n++, "Выбран", ServiceEntrySheetAssigned_OA));
		addSESColumn(new IEServiceEntrySheetColumn(n++, "Дата Загрузки", ServiceEntrySheet.LoadDate_OA));
		addSESColumn(new IEServiceEntrySheetColumn(n++, "Номер счета-фактуры", ServiceEntrySheet.BillNumber_OA));
		addDeliveryColumn(new IEServiceEntrySheetColumn(n++, "Дистрибьютор", DeliveryNote.DistributorName_OA));
		addDeliveryColumn(new IEServiceEntrySheetColumn(n++, "Город", DeliveryNote.AddressCity_OA));
		addSESColumn(new IEServiceEntrySheetColumn(n++, "No Заявки SAP", ServiceEntrySheet.ShipmentOrderSapCode_OA));
		addSESColumn(new IEServiceEntrySheetColumn(n++, "Стоимость перевозки без НДС", ServiceEntrySheet.Amount_OA));

		addDeliveryColumn(new IEServiceEntrySheetColumn(n++, "No Заказа SAP", DeliveryNote.OrderSapCode_OA));
		addSESColumn(new IEServiceEntrySheetColumn(n++, "Тип п/прицепа", ServiceEntrySheet.TruckType_OA));
		// `n` is not incremented here, so sheet pallets and note pallets share position 9. A sheet
		// row shows the sheet's pallet count and a note row shows the note's total pieces in the
		// same column.
		addSESColumn(new IEServiceEntrySheetColumn(n, "Кол-во пал.", ServiceEntrySheet.Pallets_OA));
		addDeliveryColumn(new IEServiceEntrySheetColumn(n++, "Кол-во пал.", DeliveryNote.TotalPieces_OA));
		// Commercial pallets take the next number after pallets.
		addSESColumn(new IEServiceEntrySheetColumn(n++, "Кол-во пал. рекламы", ServiceEntrySheet.CommercialPallets_OA));
		addSESColumn(new IEServiceEntrySheetColumn(n++, "PO", ServiceEntrySheet.PurchaseSapCode_OA));
		addSESColumn(new IEServiceEntrySheetColumn(n++, "SES", ServiceEntrySheet.SapCode_OA));
		addSESColumn(new IEServiceEntrySheetColumn(n, "CT", ServiceEntrySheet.ShipmentCostCategory_OA));
	}

	/**
	 * Keeps the running maximum. With the mappings above it ends at 13, giving 14 fields and 13
	 * tabs per line.
	 */
	private void updateMaxColNum(int colnum) {
		maxColNum = maxColNum < colnum ? colnum : maxColNum;
	}
	
	protected void addSESColumn(IEServiceEntrySheetColumn col){
		updateMaxColNum(col.getColumnNumber());
		sesCols.put(col.getColumnNumber(), col);
	}
	
	protected void addOneStringColumn(IEServiceEntrySheetColumn col){
		updateMaxColNum(col.getColumnNumber());
		oneDeliveryCols.put(col.getColumnNumber(), col);
	}
	
	protected void addDeliveryColumn(IEServiceEntrySheetColumn col){
		updateMaxColNum(col.getColumnNumber());
		deliveryCols.put(col.getColumnNumber(), col);
	}

	@Override
	protected BusinessObject impExp2businessObject(ImpExp impexp)
			throws Exception {
		throw new Exception("IEServiceEntrySheetBroker.impExp2businessObject(..) is not yet implemented");
	}

	@Override
	protected String getBody(BusinessObject bo) throws Exception {
		BusinessObjectList sesList = (BusinessObjectList)bo;
		// Sorting happens before the loop, so rows follow the comparator built from the load date
		// and SAP code accessors.
		sesList.resort(new AuComparator(ServiceEntrySheet.LoadDate_OA, ServiceEntrySheet.SapCode_OA, true));
		String ret = "";
		for (Object aSesList : sesList) {
            ServiceEntrySheet sheet = (ServiceEntrySheet) aSesList;

            // Exactly one order takes the compact one-row form. Zero or several orders take the
            // sheet row plus per-note rows; zero orders yields no note rows.
            if (sheet.getShipmentOrder().getOrderList().size() == 1) {
                ret += createBOString(oneDeliveryCols, sheet);
            } else {
                ret += createBOString(sesCols, sheet);
                ret += createDeliveryListString(sheet);
            }
		}
		return ret;
	}
	
	/**
	 * Chooses the object an accessor reads by the accessor's runtime class name. If the name
	 * contains "DeliveryNote" and a sheet is passed, the sheet is swapped for the first delivery
	 * note of its shipment order. Returns null when the name contains neither marker.
	 */
	private BusinessObject getBO(BusinessObject bo, String accessorClassName){
		BusinessObject ret = null;
		if(accessorClassName.contains("DeliveryNote")){
			if(!(bo instanceof DeliveryNote)){
				ret = (BusinessObject) ((ServiceEntrySheet)bo).getShipmentOrder().getDeliveryNoteList().get(0);
			}
			else{
				ret = bo;
			}
		}
		else if(accessorClassName.contains("ServiceEntrySheet")){
			ret = bo;
		}
		return ret;
	}
	
	private String createDeliveryListString(ServiceEntrySheet sheet) throws Exception {
		String ret = "";
		for (Object o : sheet.getShipmentOrder().getOrderList()) {
            Order order = (Order) o;
            ret += createDeliveryListString(order);
		}
		return ret;
	}
	
	private String createDeliveryListString(Order order) throws Exception {
		String ret = "";
		for (Object o : order.getDeliveryNotes()) {
            ret += createBOString(deliveryCols, (DeliveryNote) o);
		}
		return ret;
	}
	
	/**
	 * Emits positions 0 to `maxColNum` in order. A position absent from `cols` becomes an empty
	 * value, so every line has the same number of fields. Each value goes through `quoteValue`,
	 * and the line ends with a newline.
	 */
	private String createBOString(Map cols, BusinessObject bo) throws Exception{
		String ret = "";
		for (int i = 0; i < maxColNum+1; i++) {
			String valueString = "";
			if (cols.containsKey(i)) {
				ObjectAccessor accessor = ((IEServiceEntrySheetColumn) cols.get(i)).getAccessor();
				valueString = getValueString(accessor, bo);
			}
			ret += quoteValue(valueString);
			if (i < maxColNum) {
				ret += '\t';
			}
		}
		ret += '\n';
		return ret;
	}
	
	private String getValueString(ObjectAccessor accessor, BusinessObject bo) throws Exception{
		Object value = accessor.getValue(getBO(bo, accessor.getClass().getName()));
		// A null value is written as an empty string rather than the text "null".
		return value == null ? "" : value.toString();
	}

	@Override
	protected String getHeader(BusinessObject bo) throws Exception {
		String ret = "";
		for (int i = 0; i < maxColNum + 1; i++) {
			// Placeholder caption for a position that neither map defines. The current layouts
			// cover every position from 0 to 13.
			String colCaption = "! NONAME !";
			// At a shared position the sheet caption is used; at position 9 both captions are
			// identical.
			if (sesCols.containsKey(i)) {
				IEServiceEntrySheetColumn sesCol = sesCols
						.get(i);
				colCaption = sesCol.getCaption();
			} else if (deliveryCols.containsKey(i)) {
				IEServiceEntrySheetColumn sesCol = deliveryCols
						.get(i);
				colCaption = sesCol.getCaption();
			}
			ret += colCaption;
			if (i < maxColNum) {
				ret += '\t';
			}
		}
		ret += '\n';
		return ret;
	}

	@Override
	protected boolean isPieced() {
		return false;
	}
	
}
