/*
 * Saves an Inquiry as a two-table Document and rebuilds it from one. Writing puts nineteen header
 * values in a single row of the first table, and one row of seven values per item in the second.
 * Reading takes the same values back by fixed position, so both methods must keep the same column
 * order. Rebuilding also reattaches the authorized distributor, its address, the product list and
 * a price list fetched from object storage, and then recalculates the inquiry.
 */
package compass.aurora.client.service.localstore;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.Inquiry;
import compass.aurora.business.InquiryCRPCCategory;
import compass.aurora.business.InquiryCRPCList;
import compass.aurora.business.InquiryItem;
import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.PriceList;
import compass.aurora.business.Product;
import compass.aurora.business.ProductList;
import compass.aurora.business.transport.StorageLocation;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.service.AuCriteria;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.List;

public class InquiryLocalSavingBroker extends LocalSavingObjectBroker
{
	@Override	
	protected Document writeBOToDocument(BusinessObject businessObject) 
	{
		Inquiry inquiry= (Inquiry)businessObject;
		Row headerRow= new Row();
		headerRow.appendValue(inquiry.getOid().toString());
		
		headerRow.appendValue(inquiry.getAddressId().toString());
		DateOID priceListIdWithDate= inquiry.getPriceListId();
		headerRow.appendValue(priceListIdWithDate.toString());
		headerRow.appendValue(priceListIdWithDate.getDate().format());
		headerRow.appendValue(inquiry.getCurrencyId().toString());
		headerRow.appendValue(Row.wrapStrValue(inquiry.getNumber()));
		headerRow.appendValue(Row.wrapStrValue(inquiry.getRemark()));
		headerRow.appendValue(Row.wrapStrValue(inquiry.getUser()));
		headerRow.appendValue(inquiry.getRequestDeliveryDate().format());
		OID deliveryTypeId= inquiry.getDeliveryTypeId();
		// An absent delivery type or storage location is written as an empty string, which
		// readBOFromDocument treats as not set.
		headerRow.appendValue(deliveryTypeId==null?"":deliveryTypeId.toString());
		StorageLocation storageLocation= inquiry.getStorageLocation();
		headerRow.appendValue(storageLocation==null?"":storageLocation.getOid().toString());
		headerRow.appendValue(Boolean.toString(inquiry.isSendable2SAP()));
		// The DD value is stored as a boolean, so any positive value comes back as 1: an isDD() of
		// 2 is written as "true" and read back as 1.
		headerRow.appendValue(Boolean.toString(inquiry.isDD()>0));

		InquiryCRPCList crpc= inquiry.getCRPC();
		headerRow.appendValue(crpc.getOid().toString());
		headerRow.appendValue(Integer.toString(crpc.getCurrentCRPCid()));
		
		// Totals are written as wrapped text, and on reading any commas are stripped, so
		// "1,250.00" becomes "1250.00".
		headerRow.appendValue(Row.wrapStrValue(inquiry.getTotalCost().toString()));
		headerRow.appendValue(Row.wrapStrValue(inquiry.getTotalLowCost().toString()));
		
		headerRow.appendValue(inquiry.getDate().format());	
		headerRow.appendValue(String.valueOf(inquiry.getVersion()));
		
		Table headerTable= new Table();
		headerTable.appendRow(headerRow);

		Table itemsTable= new Table();
		for(Object object: inquiry.getAllItems()) 
		{
			InquiryItem inquiryItem=(InquiryItem) object; 
					
			Row row= new Row();
			// Item columns are 0 OID, 1 cases, 2 pallets, 3 layers, 4 pieces, 5 total cases and 6
			// remark.
			row.appendValue(inquiryItem.getOid().toString());
			row.appendValue(inquiryItem.getCases().toString());
			row.appendValue(inquiryItem.getPallet().toString());
			row.appendValue(inquiryItem.getLayer().toString());
			row.appendValue(inquiryItem.getPiece().toString());
			row.appendValue(inquiryItem.getTotalCases().toString());
			row.appendValue(Row.wrapStrValue(inquiryItem.getRemark()));
			itemsTable.appendRow(row);
		}
		
		Document document= new Document();
		document.appendTable(headerTable);
		document.appendTable(itemsTable);
		
		return document;
	}

	@Override	
	protected String getBOClassName() 
	{
		return Inquiry.class.getName();
	}

	@Override	
	protected BusinessObject readBOFromDocument(Document document) throws Exception 
	{
		Table headerTable= document.getTables().get(0);
		Row headerRow= headerTable.getRows().get(0);
		List<String> headerRowValues= headerRow.getValues();
		// Header indices follow the write order, from 0 for the inquiry OID through 18 for the
		// version.
		Inquiry inquiry= new Inquiry(new OID(headerRowValues.get(0)));
		
		// The authorized user must be a Distributor. The address OID from column 1 is resolved
		// against that distributor's addresses, and the same distributor supplies the
		// DistributorId used for the price-list lookup below.
		Distributor distributor= (Distributor) getApplication().getObjectStorage().getAuthorizedUser();
		inquiry.setDistributor(distributor);
		OID addressId= new OID(headerRowValues.get(1));
		inquiry.setAddress((Address)distributor.getAddresses().getBO(addressId));
		OID priceListId= new OID(headerRowValues.get(2));
		// The price-list reference combines the OID from column 2 with the date from column 3.
		inquiry.setPriceListId(new DateOID(priceListId, new AuDate(headerRowValues.get(3))));
		inquiry.setCurrency(new Currency(new OID(headerRowValues.get(4))));
		inquiry.setNumber(headerRowValues.get(5));
		inquiry.setRemark(headerRowValues.get(6));
		inquiry.setUser(headerRowValues.get(7));
		inquiry.setRequestDeliveryDate(new AuDate(headerRowValues.get(8)));
		String deliveryTypeId= headerRowValues.get(9);
		if(!deliveryTypeId.isEmpty()) 
			{
			inquiry.setDeliveryTypeId(new OID(deliveryTypeId));
			}

		String storageLocationId= headerRowValues.get(10);
		if(!storageLocationId.isEmpty()) 
			{
			inquiry.setStorageLocation(new StorageLocation(new OID(storageLocationId)));
			}
		inquiry.setIsSendable2SAP(Boolean.parseBoolean(headerRowValues.get(11)));
		inquiry.setDD(Boolean.parseBoolean(headerRowValues.get(12))?1:0);

		InquiryCRPCList crpc= new InquiryCRPCList(new OID(headerRowValues.get(13)));
		crpc.setCurrentCRPC(new InquiryCRPCCategory(new OID(headerRowValues.get(14))));
		inquiry.setCRPC(crpc);
		
		inquiry.setTotalCost(headerRowValues.get(15).replace(",", ""));
		inquiry.setTotalLowCost(headerRowValues.get(16).replace(",", ""));
		inquiry.setDate(new AuDate(headerRowValues.get(17)));
		inquiry.setVersion(Integer.parseInt(headerRowValues.get(18)));
		
		ObjectStorage objectStorage= getApplication().getObjectStorage();
	
		ProductList pl= (ProductList) objectStorage.get(ProductList.class.getName(),OID.POSITIVE);
		// The inquiry is set up with the product list and no price list before any items are
		// added; the second setup after the loop attaches the price list.
		inquiry.setup(pl, null);
		// A document that holds only the header table yields an inquiry with no items.
		if(document.getTables().size()>1) 
		{
			Table itemsTable= document.getTables().get(1);
			for(Row row: itemsTable.getRows())
			{
				List<String> rowValues= row.getValues();
				// Column 0 of an item row is looked up as a product OID in the product list.
				Product product= pl.getProduct(new OID(rowValues.get(0)));
				PriceBasedItem pbi= new PriceBasedItem(product);
				
				int cases= Integer.parseInt(rowValues.get(1));
				int pallets= Integer.parseInt(rowValues.get(2));
				int layers= Integer.parseInt(rowValues.get(3));
				int pieces= Integer.parseInt(rowValues.get(4));
				String remark=rowValues.get(6);
				// The constructor takes pallets, layers, cases and pieces in that order, which
				// differs from the column order, and the total cases from column 5 are set
				// separately.
				InquiryItem item= new InquiryItem(pbi, pallets, layers, cases, pieces, remark);
				item.setTotalCases(Integer.parseInt(rowValues.get(5)));
				inquiry.addItem(item);
			}
		}
		PriceList pList= null;
		// The price list is looked up by the inquiry's price-list reference, by the inquiry's own
		// date from column 17 (not the price-list date) in dd.MM.yyyy form, and by the distributor
		// set above.
		AuCriteria criteria = new AuCriteria("OID", inquiry.getPriceListId());
		criteria.setCriterion("Date", inquiry.getDate().format("dd.MM.yyyy"));
		criteria.setCriterion("DistributorId", inquiry.getDistributorId());
		pList = (PriceList)objectStorage.get(PriceList.class.getName(), criteria);
		inquiry.setup(pl, pList);
		// Calculation runs only after the product list and price list are attached and all items
		// have been added.
		inquiry.calculate();
		inquiry.setFlavour();
		return inquiry;
	}
	
}
