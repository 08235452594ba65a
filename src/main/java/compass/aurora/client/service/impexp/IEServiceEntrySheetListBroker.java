/*
 * Exports service entry sheets as tab-separated text, with one or more lines per sheet. The
 * constructor fills three maps from column number to column, and maxColNum tracks the highest
 * number so that every line has maxColNum+1 cells. getBody sorts the sheets, then writes either
 * one combined line from oneDeliveryCols, or a sheet line from sesCols followed by delivery-note
 * lines from deliveryCols. getBO chooses whether each accessor reads the sheet or a delivery note.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.Order;
import compass.aurora.business.impexp.ImpExp;
import compass.aurora.business.orders.DeliveryNote;
import compass.aurora.business.transport.ServiceEntrySheet;
import compass.aurora.client.service.Glossary;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuComparator;
import core.aurora.service.ObjectAccessor;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

public class IEServiceEntrySheetListBroker extends ImpExpObjectBroker {

    
    /**
     * Binds a column number to a caption and the accessor that reads the cell. The caption falls
     * back to the given text when Glossary has no entry for it.
     */
    private class IEServiceEntrySheetColumn {

        private final int colNum;
        private final ObjectAccessor accessor;
        private String caption;

        public IEServiceEntrySheetColumn(int colNum, String glossaryEntryName, ObjectAccessor accessor) {
            this.colNum = colNum;
            this.accessor = accessor;
            try {
                caption=Glossary.get(glossaryEntryName);
            } catch (MissingResourceException e){
                caption=glossaryEntryName;
            }
            
        }

        public int getColumnNumber() {
            return colNum;
        }

        public String getCaption(){
            return caption;
        }

        public ObjectAccessor getAccessor(){
            return accessor;
        }
    }

    /**
     * Renders the assigned flag as "1" or "0". setValue expects a Boolean.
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
    
    /**
     * Only sesCols and deliveryCols feed the header. oneDeliveryCols is used only for data lines,
     * which is why its captions are empty.
     */
    private Map<Integer, IEServiceEntrySheetColumn> sesCols = new HashMap<Integer, IEServiceEntrySheetColumn>();
    private Map<Integer, IEServiceEntrySheetColumn> deliveryCols = new HashMap<Integer, IEServiceEntrySheetColumn>();
    private Map<Integer, IEServiceEntrySheetColumn> oneDeliveryCols = new HashMap<Integer, IEServiceEntrySheetColumn>();
    
    /**
     * Stays -1 until the first column is added. Both init methods reach column 13, so every line
     * has 14 cells.
     */
    private int maxColNum=-1;

    public IEServiceEntrySheetListBroker() {
        initManyNotesCaseColumns();
        initOneNoteCaseColumns();
    }

    private void initOneNoteCaseColumns() {
        // Numbers here line up with the header columns from initManyNotesCaseColumns. The
        // DeliveryNote accessors in columns 3 and 7 read the first delivery note of the sheet's
        // shipment order through getBO.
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

    private void initManyNotesCaseColumns() {
        // n is incremented after each use except where two columns share a number. A number
        // missing from a map leaves that cell blank in that line type. For example, Дистрибьютор
        // (3) is empty on the sheet line and filled on each delivery line.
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
        // The next two columns share number 9, one in each map, so the pallet count lands in the
        // same cell for both line types.
        addSESColumn(new IEServiceEntrySheetColumn(n, "Кол-во пал.", ServiceEntrySheet.Pallets_OA));
        addDeliveryColumn(new IEServiceEntrySheetColumn(n++, "Кол-во пал.", DeliveryNote.TotalPieces_OA));
        addSESColumn(new IEServiceEntrySheetColumn(n++, "Кол-во пал. рекламы", ServiceEntrySheet.CommercialPallets_OA));
        addSESColumn(new IEServiceEntrySheetColumn(n++, "PO", ServiceEntrySheet.PurchaseSapCode_OA));
        addSESColumn(new IEServiceEntrySheetColumn(n++, "SES", ServiceEntrySheet.SapCode_OA));
        // n is not incremented for the last column, so 13 is the highest number and sets
        // maxColNum.
        addSESColumn(new IEServiceEntrySheetColumn(n, "CT", ServiceEntrySheet.ShipmentCostCategory_OA));
    }

    private void updateMaxColNum(int colnum){
        // Keeps the largest column number seen so far.
        maxColNum=maxColNum<colnum? colnum : maxColNum;
    }
    
    protected void addSESColumn(IEServiceEntrySheetColumn col){
        int n = col.getColumnNumber();
        updateMaxColNum(n);
        // A later column with the same number replaces the earlier one in this map.
        sesCols.put(n, col);
    }

    protected void addOneStringColumn(IEServiceEntrySheetColumn col){
        int n = col.getColumnNumber();
        updateMaxColNum(n);
        oneDeliveryCols.put(n, col);
    }

    protected void addDeliveryColumn(IEServiceEntrySheetColumn col) {
        int n = col.getColumnNumber();
        updateMaxColNum(n);
        deliveryCols.put(n, col);
    }

    @Override
    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        throw new Exception("IEServiceEntrySheetBroker.impExp2businessObject(..) is not yet implemented");
    }

    @Override
    protected String getBody(BusinessObject bo) throws Exception {
        BusinessObjectList sesList = (BusinessObjectList)bo;
        // Sheets are ordered by load date and then SAP code before any line is built.
        sesList.resort(new AuComparator(ServiceEntrySheet.LoadDate_OA, ServiceEntrySheet.SapCode_OA, true));
        String ret = "";
        for (Object ses : sesList) {
            ServiceEntrySheet sheet=(ServiceEntrySheet)ses;
            // Exactly one order gives a single combined line. Zero or several orders give a sheet
            // line followed by one line per delivery note, and with zero orders only the sheet
            // line is written.
            if (sheet.getShipmentOrder().getOrderList().size()==1) {
                ret += createBOString(oneDeliveryCols, sheet);
            } else {
                ret += createBOString(sesCols, sheet);
                ret += createDeliveryListString(sheet);
            }
        }
        return ret;
    }

    /**
     * Picks the object an accessor reads from by its class name. A name containing DeliveryNote
     * reads a delivery note: the argument itself if it is one, otherwise the first note of the
     * sheet's shipment order. A name containing ServiceEntrySheet reads the argument, and any
     * other name yields null.
     */
    private BusinessObject getBO(BusinessObject bo, String accessorClassName) {
        BusinessObject ret = null;
        if ( accessorClassName.contains("DeliveryNote")) {
            if (!(bo instanceof DeliveryNote)){
                // get(0) needs the shipment order to have at least one delivery note.
                ret = (BusinessObject) ((ServiceEntrySheet) bo).getShipmentOrder().getDeliveryNoteList().get(0);
            } else {
                ret = bo;
            }
        } else if (accessorClassName.contains("ServiceEntrySheet")) {
            ret = bo;

        }
        return ret;
    }

    /**
     * Visits every order of the sheet's shipment order and, through the Order overload, every
     * delivery note of each, writing one line per note.
     */
    private String createDeliveryListString(ServiceEntrySheet sheet) throws Exception {
        String ret="";
        for (Object o : sheet.getShipmentOrder().getOrderList()){
            Order order = (Order) o;
            ret+= createDeliveryListString(order);
        }
        return ret;
    }

    private String createDeliveryListString(Order order) throws Exception {
        String ret="";
        for(Object o : order.getDeliveryNotes()){
            ret+=createBOString(deliveryCols, (DeliveryNote)o);
        }
        return ret;
    }

    /**
     * Writes exactly maxColNum+1 cells, each passed through quoteValue and separated by tabs, with
     * a newline at the end. With maxColNum 13, a sheet line from sesCols is blank at cells 3, 4
     * and 7.
     */
    private String createBOString(Map cols, BusinessObject bo) throws Exception {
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

    private String getValueString(ObjectAccessor accessor, BusinessObject bo) throws Exception {
        Object value = accessor.getValue(getBO(bo,accessor.getClass().getName()));
        // A null value becomes an empty cell.
        return value==null? "":value.toString();
    }
                
    /**
     * Each caption comes from sesCols first, then deliveryCols, so the shared column 9 takes the
     * sheet caption. A number found in neither map would show the placeholder. Unlike data cells,
     * captions are not passed through quoteValue.
     */
    @Override
    protected String getHeader(BusinessObject bo) throws Exception {
        String ret = "";
        for (int i = 0; i < maxColNum+1; i++) {
            String colCaption = "! NONAME !";
            if (sesCols.containsKey(i)) {
                IEServiceEntrySheetColumn sesCol = sesCols.get(i);
                colCaption=sesCol.getCaption();
            } else if (deliveryCols.containsKey(i)) {
                IEServiceEntrySheetColumn sesCol = deliveryCols.get(i);
                colCaption = sesCol.getCaption();
            }
            ret+= colCaption;
            if (i< maxColNum){
                ret +='\t';
            }
        }
        ret+='\n';
        return ret;
    }

    @Override
    protected boolean isPieced() {
        return false;
    }

}
