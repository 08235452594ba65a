/*
 * Saves a StockReport as a Document of two tables and rebuilds it from one. writeBOToDocument puts
 * one header row into the first table and one row per item into the second. readBOFromDocument
 * reads the same positions back, so both methods must keep the same column order.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.stock.MeasureUnit;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.business.stock.StockReportItem;

import core.aurora.business.BusinessObject;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.List;

public class StockReportLocalSavingBroker extends LocalSavingObjectBroker 
{
	@SuppressWarnings("rawtypes")
	@Override
	protected Document writeBOToDocument(BusinessObject businessObject) 
	{
		StockReport stockReport = (StockReport)businessObject;
		Row headerRow = new LocalSavingObjectBroker.Row();
		DateOID priceListId = stockReport.getPriceListId();
		// Header columns are price list id, its date, distributor id, oid and version. Reading
		// rebuilds the DateOID from the first two.
		headerRow.appendValue(priceListId.toString());
		headerRow.appendValue(priceListId.getDate().format());
		headerRow.appendValue(stockReport.getDistributorId().toString());
		headerRow.appendValue(stockReport.getOid().toString());
		headerRow.appendValue(String.valueOf(stockReport.getVersion()));
		Table headerTable = new Table();
		headerTable.appendRow(headerRow);

		Table itemsTable = new Table();
		for(Object i : stockReport.getAllItems()) {
			StockReportItem item = (StockReportItem)i;
			Row row = new Row();
			// Item columns in order: oid, income, sales, received, outcome, non-consign stock, SAP
			// code, measure unit oid, case-per-unit.
			row.appendValue(item.getOid().toString());
			row.appendValue(item.getIncome().toString());
			row.appendValue(item.getSales().toString());
			row.appendValue(item.getReceived().toString());
			row.appendValue(item.getOutcome().toString());
			row.appendValue(item.getNonConsignStock().toString());
			row.appendValue(item.getSapCode());
			MeasureUnit mu = item.getMeasureUnit();
			row.appendValue(mu.getOid().toString());
			// Only case-per-unit goes through Row.wrapStrValue; reading parses it back with
			// Double.parseDouble.
			row.appendValue(Row.wrapStrValue(Double.toString(mu.getCasePerUnit())));
			itemsTable.appendRow(row);
		}

		Document document = new Document();
		document.appendTable(headerTable);
		document.appendTable(itemsTable);
		return document;
	}

	@Override
	protected String getBOClassName() 
	{
		return StockReport.class.getName();
	}

	@Override
	protected BusinessObject readBOFromDocument(Document document) 
	{
		StockReport stockReport = new StockReport();
		Table headerTable = document.getTables().get(0);
		Row headerRow = headerTable.getRows().get(0);
		List<String> headerRowValues = headerRow.getValues();
		OID priceListId = new OID(headerRowValues.get(0));
		AuDate priceListDate = new AuDate(headerRowValues.get(1));
		stockReport.setPriceListId(new DateOID(priceListId, priceListDate));
		stockReport.setDistributorId(new OID(headerRowValues.get(2)));
		stockReport.setOid(new OID(headerRowValues.get(3)));
		stockReport.setVersion(Integer.parseInt(headerRowValues.get(4)));

		// A document holding only the header table gives a report with no items.
		if(document.getTables().size() > 1)
		{
			Table itemsTable = document.getTables().get(1);
			for(Row row : itemsTable.getRows())
			{
				List<String> values = row.getValues();
				OID oid = new OID(values.get(0));
				// Quantities are parsed as int, so a non-integer text here throws
				// NumberFormatException.
				int income = Integer.parseInt(values.get(1));
				int sales = Integer.parseInt(values.get(2));
				int received = Integer.parseInt(values.get(3));
				int outcome = Integer.parseInt(values.get(4));
				int nonConsignStock = Integer.parseInt(values.get(5));
				StockReportItem item = new StockReportItem(oid, income, sales, received, outcome, nonConsignStock);
				item.setSapCode(values.get(6));
				
				MeasureUnit mu = new MeasureUnit();
				// The measure unit oid is parsed as an int before the OID is built. Only the oid
				// and case-per-unit are set here.
				mu.setOid(new OID(Integer.parseInt(values.get(7))));
				mu.setCasePerUnit(Double.parseDouble(values.get(8)));
				item.setMeasureUnit(mu);
				stockReport.addItem(item);
			}
		}
		return stockReport;
	}
}
