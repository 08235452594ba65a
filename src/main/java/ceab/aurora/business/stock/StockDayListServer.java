/*
 * Turns flat report rows (StockDayServer) into the StockDay tree, using lookup maps of
 * distributors and addresses keyed by integer id. Rows are added in order and the maps are filled
 * first. createStockDayList then merges the rows into one StockDay per distributor and report date
 * and one StockDayLine per address within that day. Each row's report is attached to its line
 * according to the report type.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.Currency;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDayListServer extends BasicBusinessObject {

	private List<StockDayServer> list = new ArrayList<StockDayServer>();
	private Map<Integer, Address> addressList = new HashMap<Integer, Address>();
	private Map<Integer, Distributor> distributors = new HashMap<Integer, Distributor>();

	public StockDayListServer() {
	}

	public List<StockDayServer> getList() {
		return list;
	}

	public void setList(ArrayList<StockDayServer> list) {
		this.list = list;
	}

	public Map<Integer, Address> getAddressList() {
		return addressList;
	}

	public void setAddressList(Map<Integer, Address> addressList) {
		this.addressList = addressList;
	}

	public Map<Integer, Distributor> getDistributors() {
		return distributors;
	}

	public void setDistributors(Map<Integer, Distributor> distributors) {
		this.distributors = distributors;
	}

	public void add(StockDayServer day) {
		list.add(list.size(), day);
	}

	/**
	 * Example: rows (distributor 7, address 5, consign) and (distributor 7, address 5, SOCRAT) on
	 * the same date end up as one day with one line that carries both reports. A day's last report
	 * date comes from the first row that creates the day. Every distributor id in the rows is
	 * expected to be a key of the distributors map.
	 */
	public StockDayList createStockDayList() {
		StockDayList days = new StockDayList();
		for (StockDayServer serverDay : list) {
			int distributorId = serverDay.getDistributorId();
			Distributor distributor = distributors.get(distributorId);

			// The date string is parsed once per row and used both for the lookup and for any new
			// day.
			AuDate reportDate = new AuDate(serverDay.getReportDate());
			StockDay day = days.getStockDay(distributor.getOid(), reportDate);
			boolean newDay = (day == null);
			if (newDay) {
				day = new StockDay(reportDate);
				day.setDistributor(distributor);
				day.setLastReportDate(serverDay.getLastReportDate());
			}

			StockDayLine line;
			int addressId = serverDay.getAddressId();
			// An address id of 0 or less yields an address-less line, shared by all such rows of
			// the day under OID 0.
			if (addressId > 0) {
				line = day.getStockDayLine(new OID(Integer.valueOf(addressId)));
				if (line == null) {
					Address address = addressList.get(addressId);
					line = new StockDayLine(address);
				}
			} else {
				line = day.getStockDayLine(new OID(Integer.valueOf(0)));
				if (line == null) {
					line = new StockDayLine();
				}
			}

			int reportType = serverDay.getReportType();
			if (reportType == StockDayLine.REPORT_TYPE_CONSIGN) {
				StockReport stockReport = new StockReport(new OID(Integer
						.valueOf(serverDay.getReportId())));
				stockReport.setStatus(serverDay.getReportStatus());
				stockReport.setPresetTotalOutcomeSum(serverDay
						.getReportAmount());

				stockReport.setCurrency(new Currency(0,
						serverDay.getAmountMeasure(), ""));
				line.setStockReport(stockReport);

				// Если есть отчет СОКРАТ в диапазоне дат, но для отчета по
				// остаткам нет отчета CОКРАТ в выбранный день, то создаем
				// "пустой" отчет CОКРАТ
				if (serverDay.isHasSocratThisRange()
						&& !serverDay.isHasSocratThisDate()) {
					SocratReport sr = new SocratReport();
					sr.setDummy(true);
					line.setSocratReport(sr);
				}

			} else if (reportType == StockDayLine.REPORT_TYPE_SOCRAT) {
				SocratReport socratReport = new SocratReport(new OID(Integer
						.valueOf(serverDay.getReportId())));
				socratReport.setStatus(serverDay.getReportStatus());
				socratReport.setTotalRealSales(serverDay.getReportAmount());
				line.setSocratReport(socratReport);
			}

			// A line that already existed is rejected here by StockDay.addBO, which does no harm
			// because it was changed in place. A new day joins the list only after its first line
			// has been added.
			day.addBO(line);
			if (newDay)
				days.add(day);
		}
		return days;
	}
}
