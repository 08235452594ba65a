/*
 * Holds fixed lookup tables of coded items: each nested subclass of Directory declares its entries
 * as final DirectoryItem fields, puts them into the inherited items array from its constructor,
 * and is exposed as one shared static instance such as DOCUMENT_TYPE or OPERATION. Callers either
 * use an entry field directly or resolve a numeric code through getItem, which scans that array.
 * The array order set in each constructor is the order getItems returns and the order getItem
 * searches.
 */
package core.aurora.service;

public class Directory
{
    /**
     * Starts empty, so a Directory whose items no subclass constructor fills returns an empty
     * array from getItems and null from every getItem call.
     */
    protected DirectoryItem[] items = new DirectoryItem[0];

    //--------------------------------------------------------------------------
    public DirectoryItem[] getItems()
    {
        // Returns the field itself rather than a copy, so writing into the returned array changes
        // what later getItem calls find.
        return items;
    }

    //--------------------------------------------------------------------------
    public DirectoryItem getItem(int code)
    {
        // Linear scan in array order that returns the first item whose code matches; within each
        // table here the codes are distinct, so at most one item can match.
        for (DirectoryItem item : items) {
            if (item.getCode() == code)
                return item;
        }
        // Unknown codes give null, for example getItem(8) on DOCUMENT_TYPE, whose codes run 1 to
        // 7.
        return null;
    }

    //--------------------------------------------------------------------------
    public final static DocumentType DOCUMENT_TYPE = new DocumentType();

    /**
     * Instance field initializers run before the constructor body, so every entry field is already
     * built when the constructor puts it into items.
     */
    public static class DocumentType extends Directory
    {
        public final DirectoryItem ORDER = new DirectoryItem(1, "Order");
        public final DirectoryItem DELIVERY_NOTE = new DirectoryItem(2, "DeliveryNote");
        public final DirectoryItem SHIPMENT_ORDER = new DirectoryItem(3, "ShipmentOrder");
        public final DirectoryItem INVOICE = new DirectoryItem(4, "Invoices");
        public final DirectoryItem STOCK_REPORT = new DirectoryItem(5, "StockReport");
        public final DirectoryItem CORRECTION = new DirectoryItem(6, "Correction");
        public final DirectoryItem CLAIM = new DirectoryItem(7, "Claim");

        public DocumentType()
        {
            this.items = new DirectoryItem[] {ORDER,DELIVERY_NOTE, SHIPMENT_ORDER, INVOICE, STOCK_REPORT, CORRECTION, CLAIM};
        }
    }

    //--------------------------------------------------------------------------
    public final static IdocType IDOC_TYPE = new IdocType();

    public static class IdocType extends Directory
    {
        /**
         * These entries are new objects, separate from the DocumentType entries with the same
         * codes, so an IdocType item and a DocumentType item are never the same reference even
         * when both have code 1.
         */
        public final DirectoryItem ORDER = new DirectoryItem(1, "Order");
        public final DirectoryItem DELIVERY_NOTE = new DirectoryItem(2, "DeliveryNote");
        public final DirectoryItem SHIPMENT_ORDER = new DirectoryItem(3, "ShipmentOrder");
        public final DirectoryItem INVOICE = new DirectoryItem(4, "Invoice");

        public IdocType()
        {
            this.items = new DirectoryItem[] {ORDER,DELIVERY_NOTE, SHIPMENT_ORDER, INVOICE};
        }
    }

    //--------------------------------------------------------------------------
    public final static Operation OPERATION = new Operation();

    public static class Operation extends Directory
    {
        /**
         * Codes 50 and 200 carry the same label text, so only the code tells ERROR from
         * ERROR_CRITICAL.
         */
        public final DirectoryItem ERROR = new DirectoryItem(50, "Заказ не прошел проверку");
        public final DirectoryItem CREATE = new DirectoryItem(100, "Заказ создан в SAP");
        public final DirectoryItem VMI_CONFIRMED = new DirectoryItem(125, "Заявка подтверждена клиентом");
        public final DirectoryItem REJECT = new DirectoryItem(150, "Заказ заблокирован");
        public final DirectoryItem ERROR_CRITICAL = new DirectoryItem(200, "Заказ не прошел проверку");
        public final DirectoryItem LOAD_PREAPARE = new DirectoryItem(300, "Заказ передан на отгрузку");
        public final DirectoryItem LOAD_PLANNED = new DirectoryItem(400, "Загрузка запланирована");
        public final DirectoryItem GET_TRUCK = new DirectoryItem(500, "Транспорт подан");//подача транспорта на погрузку
        public final DirectoryItem START_DELIVERY = new DirectoryItem(600, "Доставка начата");
        public final DirectoryItem TRANSIT_GOODS = new DirectoryItem(610, "Транзит груза");
        public final DirectoryItem CANCEL_INVOICE = new DirectoryItem(650, "Отмена инвойса");
        public final DirectoryItem FINISH_DELIVERY = new DirectoryItem(690, "Доставка завершена");
        public final DirectoryItem RECEIVE_ICBINVOICE = new DirectoryItem(693, "Получен ICB инвойс");//получение ICB инвойс
        public final DirectoryItem CREATE_DELIVERY = new DirectoryItem(695, "Выпущена накладная клиента");//создание накладной
        public final DirectoryItem CREATE_INVOICE = new DirectoryItem(700, "Создан инвойс");//создание инвойса
        public final DirectoryItem CREATE_MEMO = new DirectoryItem(800, "Кредитование");//кредитование
        public final DirectoryItem PRICE_CHANGE = new DirectoryItem(850, "Изменение цены");
        public final DirectoryItem CONFIRM_DELIVERY = new DirectoryItem(900, "Доставка подтверждена");//подтверждение доставки
        public final DirectoryItem CREATE_INVOICE_KZ = new DirectoryItem(910, "Создан инвойс");
        public final DirectoryItem CLAIMED = new DirectoryItem(950, "Создана претензия");
        public final DirectoryItem POST = new DirectoryItem(1000, "Заказ оприходован");//оприходование

        public Operation()
        {
            // The listed order is not sorted by code: VMI_CONFIRMED (125) comes first and
            // CREATE_DELIVERY (695) sits before LOAD_PLANNED (400), so getItem(695) reaches it as
            // the seventh entry checked, and getItems returns entries in this sequence.
            items = new DirectoryItem[]{
                VMI_CONFIRMED,
                ERROR, CREATE, REJECT, ERROR_CRITICAL,
                LOAD_PREAPARE, CREATE_DELIVERY, LOAD_PLANNED,
                GET_TRUCK, START_DELIVERY, TRANSIT_GOODS, CANCEL_INVOICE,
                FINISH_DELIVERY, CREATE_INVOICE, RECEIVE_ICBINVOICE, CREATE_MEMO, PRICE_CHANGE, CONFIRM_DELIVERY, CREATE_INVOICE_KZ, CLAIMED, POST
            };
        }
    }

    //--------------------------------------------------------------------------
    public final static SoStatus SO_STATUS = new SoStatus();

    /**
     * Codes step by 10 from 0 up to 40, with DELIVERED at 100, so getItem(50) finds nothing and
     * returns null.
     */
    public static class SoStatus extends Directory
    {
        public final DirectoryItem NEW = new DirectoryItem(0, "Новый");
        public final DirectoryItem FILLED = new DirectoryItem(10, "Параметры заполнены");
        public final DirectoryItem CONFIRMED = new DirectoryItem(20, "Подтвержден, не отгружен");
        public final DirectoryItem START_TRANSIT = new DirectoryItem(30, "Доставка начата");
        public final DirectoryItem TRANSIT = new DirectoryItem(40, "В транзите");
        public final DirectoryItem DELIVERED = new DirectoryItem(100, "Доставлен");

        public SoStatus()
        {
            items = new DirectoryItem[] {NEW, FILLED, CONFIRMED, START_TRANSIT, TRANSIT, DELIVERED};
        }
    }
    
    //--------------------------------------------------------------------------
    public final static DeliveryType DELIVERY_TYPE = new DeliveryType();

    public static class DeliveryType extends Directory
    {
        public final DirectoryItem MOTOR = new DirectoryItem(0, "Автотранспорт");
        public final DirectoryItem RAILWAY = new DirectoryItem(1, "Железная дорога");

        public DeliveryType()
        {
            items = new DirectoryItem[] {MOTOR, RAILWAY};
        }
    }
}
