/*
 * Converts an Inquiry to and from a two-table Document of string rows for local saving. Table 0
 * holds one header row of 20 values and table 1 one row of 7 values per item. The reader picks
 * values by position, so writer and reader must keep the same column order. Reading also rebuilds
 * links the text does not carry: distributor, address, product list and price list all come from
 * the application's object storage. Totals are then recalculated.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryCRPCCategory;
import ceab.aurora.business.InquiryCRPCList;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.service.AuCriteria;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.List;

public class InquiryLocalSavingBroker extends LocalSavingObjectBroker {

    /**
     * Header columns: 0 oid, 1 address, 2 price list id, 3 price list date, 4 currency, 5 number,
     * 6 remark, 7 user, 8 requested delivery date, 9 delivery type, 10 storage location, 11
     * sendable, 12 DD flag, 13 CRPC list, 14 current CRPC, 15 total, 16 low total, 17 date, 18
     * version, 19 loading mapping.
     */
    @Override
    protected Document writeBOToDocument(BusinessObject bo) {
	Inquiry inquiry = (Inquiry) bo;

	Row headerRow = new Row();
	headerRow.appendValue(inquiry.getOid().toString());
	headerRow.appendValue(inquiry.getAddressId().toString());
	DateOID priceListId = inquiry.getPriceListId();
	headerRow.appendValue(priceListId.toString());
	headerRow.appendValue(priceListId.getDate().format());
	headerRow.appendValue(inquiry.getCurrencyId().toString());
	headerRow.appendValue(Row.wrapStrValue(inquiry.getNumber()));
	headerRow.appendValue(Row.wrapStrValue(inquiry.getRemark()));
	headerRow.appendValue(Row.wrapStrValue(inquiry.getUser()));
	headerRow.appendValue(inquiry.getRequestDeliveryDate().format());
	OID deliveryTypeId = inquiry.getDeliveryTypeId();
	// A null delivery type or storage location is written as an empty string, which the reader
	// turns back into an unset value.
	headerRow.appendValue(deliveryTypeId == null ? "" : deliveryTypeId.toString());
	StorageLocation storageLocation = inquiry.getStorageLocation();
	headerRow.appendValue(storageLocation == null ? "" : storageLocation.getOid().toString());
	headerRow.appendValue(Boolean.toString(inquiry.isSendable2SAP()));
	// Only whether isDD is positive is stored, so any positive value reads back as 1.
	headerRow.appendValue(Boolean.toString((inquiry.isDD() > 0)));
	InquiryCRPCList inquiryCRPCList = inquiry.getCRPC();
	headerRow.appendValue(inquiryCRPCList.getOid().toString());
	headerRow.appendValue(Integer.toString(inquiryCRPCList.getCurrentCRPCid()));
	headerRow.appendValue(Row.wrapStrValue(inquiry.getTotalCost().toString()));
	headerRow.appendValue(Row.wrapStrValue(inquiry.getTotalLowCost().toString()));
	headerRow.appendValue(inquiry.getDate().format());
	headerRow.appendValue(String.valueOf(inquiry.getVersion()));
	headerRow.appendValue(inquiry.getLoadingMappingId().toString());

	Table headerTable = new Table();
	headerTable.appendRow(headerRow);

	// The items table is appended even when the inquiry has no items, so it may have zero rows.
	Table itemsTable = new Table();
	for (Object o : inquiry.getAllItems()) {
	    InquiryItem item = (InquiryItem) o;
	    Row row = new Row();
	    row.appendValue(item.getOid().toString());
	    row.appendValue(item.getCases().toString());
	    row.appendValue(item.getPallet().toString());
	    row.appendValue(item.getLayer().toString());
	    row.appendValue(item.getPiece().toString());
	    row.appendValue(item.getTotalCases().toString());
	    row.appendValue(Row.wrapStrValue(item.getRemark()));
	    itemsTable.appendRow(row);
	}

	Document document = new Document();
	document.appendTable(headerTable);
	document.appendTable(itemsTable);
	return document;

    }

    /**
     * Returns the fully qualified name of Inquiry.
     */
    protected String getBOClassName() {
	return Inquiry.class.getName();
    }

    @Override
    protected BusinessObject readBOFromDocument(Document document) throws Exception {
	Table headerTable = document.getTables().get(0);
	Row headerRow = headerTable.getRows().get(0);
	List<String> headerRowValues = headerRow.getValues();

	Inquiry inquiry = new Inquiry(new OID(headerRowValues.get(0)));
	// The authorized user is cast to Distributor, so reading requires a distributor login. The
	// address is looked up among that distributor's addresses by the stored id.
	Distributor distributor = (Distributor) getApplication().getObjectStorage().getAuthorizedUser();
	inquiry.setDistributor(distributor);
	OID addressId = new OID(headerRowValues.get(1));
	inquiry.setAddress(((Address) distributor.getAddresses().getBO(addressId)));
	OID priceListId = new OID(headerRowValues.get(2));
	inquiry.setPriceListId(new DateOID(priceListId, new AuDate(headerRowValues.get(3))));
	inquiry.setCurrency(new Currency(new OID(headerRowValues.get(4))));
	inquiry.setNumber(headerRowValues.get(5));
	inquiry.setRemark(headerRowValues.get(6));
	inquiry.setUser(headerRowValues.get(7));
	inquiry.setRequestDeliveryDate(new AuDate(headerRowValues.get(8)));
	String deliveryTypeId = headerRowValues.get(9);
	if (!deliveryTypeId.isEmpty()) {
	    inquiry.setDeliveryTypeId(new OID(deliveryTypeId));
	}
	String storageLocationId = headerRowValues.get(10);
	if (!storageLocationId.isEmpty()) {
	    inquiry.setStorageLocation(new StorageLocation(new OID(storageLocationId)));
	}
	inquiry.setIsSendable2SAP(Boolean.parseBoolean(headerRowValues.get(11)));
	// The type follows the restored DD flag: 2 when DD is set, 1 otherwise.
	inquiry.setDD(Boolean.parseBoolean(headerRowValues.get(12)) ? 1 : 0);
	inquiry.setType(inquiry.isDD() > 0 ? 2 : 1);
	InquiryCRPCList inquiryCRPCList = new InquiryCRPCList(new OID(headerRowValues.get(13)));
	inquiryCRPCList.setCurrentCRPC(new InquiryCRPCCategory(new OID(headerRowValues.get(14))));
	inquiry.setCRPC(inquiryCRPCList);
	// Commas are stripped before setting the totals, e.g. "1,234.50" becomes "1234.50".
	inquiry.setTotalCost(headerRowValues.get(15).replace(",", ""));
	inquiry.setTotalLowCost(headerRowValues.get(16).replace(",", ""));
	inquiry.setDate(new AuDate(headerRowValues.get(17)));
	inquiry.setVersion(Integer.parseInt(headerRowValues.get(18)));
	inquiry.setLoadingMappingId(new OID(headerRowValues.get(19)));

	ObjectStorage objectStorage = getApplication().getObjectStorage();
	ProductList pl = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
	// The first setup gets the product list and no price list. Items are added in between, and the
	// price list is supplied later.
	inquiry.setup(pl, null);

	// A document with only a header table is accepted and yields an inquiry without items.
	if (document.getTables().size() > 1) {
	    Table itemsTable = document.getTables().get(1);
	    for (Object tableItem : itemsTable.getRows()) {
		Row row = (Row) tableItem;
		List<String> rowValues = row.getValues();
		// Column 0 of an item row is resolved as a product id through the product list.
		Product product = pl.getProduct(new OID(rowValues.get(0)));
		PriceBasedItem pbi = new PriceBasedItem(product);
		int cases = Integer.parseInt(rowValues.get(1));
		int pallets = Integer.parseInt(rowValues.get(2));
		int layers = Integer.parseInt(rowValues.get(3));
		int pieces = Integer.parseInt(rowValues.get(4));
		String remark = rowValues.get(6);
		// The file order is cases, pallets, layers, pieces, but the constructor takes pallets,
		// layers, cases, pieces. The stored total cases then overrides whatever the constructor
		// derived.
		InquiryItem item = new InquiryItem(pbi, pallets, layers, cases, pieces, remark);
		item.setTotalCases(Integer.parseInt(rowValues.get(5)));
		inquiry.addItem(item);
	    }
	}

	// The price list is fetched by the restored id, the inquiry date as dd.MM.yyyy and the
	// distributor id.
	AuCriteria priceListCriteria = new AuCriteria("OID", inquiry.getPriceListId());
	priceListCriteria.setCriterion("Date", inquiry.getDate().format("dd.MM.yyyy"));
	priceListCriteria.setCriterion("DistributorId", inquiry.getDistributorId());
	PriceList priceList = (PriceList) objectStorage.get(PriceList.class.getName(), priceListCriteria);

	// The second setup attaches the fetched price list. Only after that are calculate and
	// setFlavour run.
	inquiry.setup(pl, priceList);
	inquiry.calculate();
	inquiry.setFlavour();

	return inquiry;
    }

}
