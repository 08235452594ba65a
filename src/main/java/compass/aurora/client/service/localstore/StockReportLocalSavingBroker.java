/*
 * Saves a stock report as a document of two tables and rebuilds it from one. writeBOToDocument
 * writes a header table with one row of seven values, then an items table with one row of eleven
 * values per item. readBOFromDocument reads both tables back by fixed column position, so the
 * column order in the two methods must stay in step. Only the address OID is stored. On reading,
 * the address is looked up among the authorized user's addresses.
 */
package compass.aurora.client.service.localstore;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.stock.MeasureUnit;
import compass.aurora.business.stock.StockReport;
import compass.aurora.business.stock.StockReportItem;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.List;

/**
 * Сохраняет отчет об остатках в локальном хранилище: в документ заносятся описание объекта и строки отчета.
 */
public class StockReportLocalSavingBroker extends LocalSavingObjectBroker {

	protected LocalSavingObjectBroker.Document writeBOToDocument(BusinessObject bo) {
		StockReport sr = (StockReport) bo;
		LocalSavingObjectBroker.Row row = new LocalSavingObjectBroker.Row();

		// The price-list DateOID is stored as two columns, its OID string and its formatted date,
		// and reading joins them back into a new DateOID.
		DateOID priceListDateOid = sr.getPriceListId();
		row.appendValue(priceListDateOid.toString());
		row.appendValue(priceListDateOid.getDate().format());
		row.appendValue(sr.getDistributorId().toString());
		row.appendValue(sr.getOid().toString());
		// Only the OID is stored; readBOFromDocument resolves it against the logged-in
		// Distributor's address list.
		row.appendValue(sr.getAddress().getOid().toString());
		// When this column is empty on reading, the report date is left unset.
		row.appendValue(sr.getDate().format());
		row.appendValue(String.valueOf(sr.getVersion()));

		// The header table always holds exactly one row, which reading takes as table 0, row 0.
		LocalSavingObjectBroker.Table headerTable = new LocalSavingObjectBroker.Table();
		headerTable.appendRow(row);

		LocalSavingObjectBroker.Table itemsTable = new LocalSavingObjectBroker.Table();
		for (Object object : sr.getAllItems()) {
			StockReportItem item = (StockReportItem) object;
			LocalSavingObjectBroker.Row itemRow = new LocalSavingObjectBroker.Row();
			itemRow.appendValue(item.getOid().toString());
			// The five quantity columns are parsed back with Integer.parseInt, so their string
			// form must be a plain integer.
			itemRow.appendValue(item.getIncome().toString());
			itemRow.appendValue(item.getSales().toString());
			itemRow.appendValue(item.getReceived().toString());
			itemRow.appendValue(item.getOutcome().toString());
			itemRow.appendValue(item.getNonConsignStock().toString());
			itemRow.appendValue(item.getSapCode());
			MeasureUnit mu = item.getMeasureUnit();
			// Read back through Integer.parseInt into a new OID, so this string must be a decimal
			// integer.
			itemRow.appendValue(mu.getOid().toString());
			// Double.toString gives values such as "12.0", and reading parses column 8 with
			// Double.parseDouble.
			itemRow.appendValue(Row.wrapStrValue(Double.toString(mu.getCasePerUnit())));
			String natName = mu.getNationalName();
			// A null name and an empty name are both written as the wrapped empty string, so
			// reading cannot tell them apart.
			itemRow.appendValue(Row.wrapStrValue(((natName == null || natName.isEmpty()) ? "" : natName)));
			String intName = mu.getInternationalName();
			itemRow.appendValue(Row.wrapStrValue(((intName == null || intName.isEmpty()) ? "" : intName)));

			itemsTable.appendRow(itemRow);
		}

		// Header first, items second: reading depends on this table order.
		LocalSavingObjectBroker.Document document = new LocalSavingObjectBroker.Document();
		document.appendTable(headerTable);
		document.appendTable(itemsTable);

		return document;
	}

	protected String getBOClassName() {
		return StockReport.class.getName();
	}

	/**
	 * Missing tables, rows or columns surface as index exceptions from the lists, and unparsable
	 * numbers as NumberFormatException.
	 */
	protected BusinessObject readBOFromDocument(LocalSavingObjectBroker.Document document) throws AuException {
		StockReport sr = new StockReport();

		Row r = document.getTables().get(0).getRows().get(0);
		List<String> values = r.getValues();
		OID priceListOid = new OID(values.get(0));
		AuDate priceListDate = new AuDate(values.get(1));
		sr.setPriceListId(new DateOID(priceListOid, priceListDate));
		sr.setDistributorId(new OID(values.get(2)));
		sr.setOid(new OID(values.get(3)));
		OID addrOid = new OID(values.get(4));
		// Requires the authorized user to be a Distributor; any other user type fails this cast.
		Distributor user = (Distributor) getApplication().getObjectStorage().getAuthorizedUser();
		Address address = (Address) user.getAddresses().getBO(addrOid);
		sr.setAddress(address);
		String date = values.get(5);
		if (date != null && !date.isEmpty()) {
			sr.setDate(new AuDate(date));
		}
		sr.setVersion(Integer.parseInt(values.get(6)));

		// The items table is optional, and without it the report is returned with no items.
		if (document.getTables().size() > 1) {
			Table itemsTable = document.getTables().get(1);
			for (Row row : itemsTable.getRows()) {
				List<String> itemValues = row.getValues();
				OID oid = new OID(itemValues.get(0));
				int income = Integer.parseInt(itemValues.get(1));
				int sales = Integer.parseInt(itemValues.get(2));
				int received = Integer.parseInt(itemValues.get(3));
				int outcome = Integer.parseInt(itemValues.get(4));
				int nonConsignStock = Integer.parseInt(itemValues.get(5));
				StockReportItem item = new StockReportItem(oid, income, sales, received, outcome, nonConsignStock);
				item.setSapCode(itemValues.get(6));
				MeasureUnit mu = new MeasureUnit();
				mu.setOid(new OID(Integer.parseInt(itemValues.get(7))));
				mu.setCasePerUnit(Double.parseDouble(itemValues.get(8)));
				mu.setNationalName(itemValues.get(9));
				mu.setInternationalName(itemValues.get(10));
				item.setMeasureUnit(mu);
				// Items are added in the order their rows were stored.
				sr.addItem(item);
			}
		}

		return sr;
	}
}
