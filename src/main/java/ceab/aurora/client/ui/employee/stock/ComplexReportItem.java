/*
 * One row of the stock days grid: a distributor, an address or a blank separator, holding one
 * ReportDay per reported date. itemType picks the kind of row, and reportType tells CONSIGN (stock
 * report) rows from SOCRAT rows. The display getters and the ObjectAccessor fields switch on
 * itemType to produce cell text, while getReportDay, getReportAmount and getReportId look up the
 * entry for a date. A row's group comes from its distributor's region.
 */
package ceab.aurora.client.ui.employee.stock;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockReport;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Item;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

public class ComplexReportItem extends BusinessObjectList implements Item
{
	/**
	 * Item type values share numbers with the report type constants below, but the two are held in
	 * separate fields.
	 */
	public static final int DUMMY = 0;
	public static final int DISTRIBUTOR = 1;
	public static final int ADDRESS = 3;

	/**
	 * New rows default to DISTRIBUTOR and CONSIGN; ComplexReportBulk sets both explicitly on each
	 * row it creates.
	 */
	private int itemType = DISTRIBUTOR;

	public static final int CONSIGN = 1;
	public static final int SOCRAT = 2;
    
	private int reportType = CONSIGN;
	private Distributor distributor;
	private Address address;

	/**
	 * Null until a day with a last report date is applied to this row.
	 */
	private AuDate lastReportDate;

	// внутренний класс, представляющий информацию по одному складскому отчету
	class ReportDay extends SingleBusinessObject
	{
		/**
		 * Holds one report under its date; the amount and editability getters below dispatch on
		 * the report's runtime class.
		 */
		private AuDate reportDate;
		private BusinessObject report;
		private Distributor distributor;

		public ReportDay(AuDate reportDate, BusinessObject report)
		{
			// The entry takes the report's OID, so report must not be null.
			super(report.getOid());
			this.reportDate = reportDate;
			this.report = report;
		}

		public AuDate getReportDate()
		{
			return reportDate;
		}

		public BusinessObject getReport()
		{
			return report;
		}


		public void setDistributor(Distributor distributor)
		{
			this.distributor = distributor;
		}


		public Distributor getDistributor()
		{
			return distributor;
		}

		/**
		 * A StockReport gives its preset total outcome sum and a SocratReport its total real
		 * sales; any other report class yields null.
		 */
		public AuDouble getReportAmount()
		{
			if (getReport() instanceof StockReport)
			{
				StockReport stockReport = (StockReport) getReport();
				return stockReport.getPresetTotalOutcomeSum();
			}
			else if (getReport() instanceof SocratReport)
			{
				SocratReport socratReport = (SocratReport) getReport();
				return socratReport.getTotalRealSales();
			}
			else
				return null;
		}

		/**
		 * Report classes other than these two count as not editable.
		 */
		public boolean isReportEditable()
		{
			if (getReport() instanceof StockReport)
			{
				StockReport stockReport = (StockReport) getReport();

				return stockReport.isEditable();
			}
			else if (getReport() instanceof SocratReport)
			{
				SocratReport socratReport = (SocratReport) getReport();

				return socratReport.isEditable();
			}
			else
				return false;
		}

	}

	/**
	 * DUMMY rows show blank and DISTRIBUTOR rows the distributor's code. Any other type shows the
	 * address as code and name, e.g. code A7 and name Store give "A7 - Store", or blank when there
	 * is no address.
	 */
	public String getItemSapCode()
	{
		switch (getItemType())
		{
			case DUMMY: 
				return "";

			case DISTRIBUTOR:
				return (getDistributor().getSapCode());

			default:
				return (getAddress() == null ? "" :
					(getAddress().getSapCode() + " - " + getAddress().getName()));
		}
	}

    /**
     * For non-distributor rows this repeats the address text of getItemSapCode, not a division
     * code.
     */
    public String getItemDivisionCode()
	{
		switch (getItemType())
		{
			case DUMMY: 
				return "";

			case DISTRIBUTOR:
				return (getDistributor().getDivisionCode());

			default:
				return (getAddress() == null ? "" :
					(getAddress().getSapCode() + " - " + getAddress().getName()));
		}
	}

    /**
     * Non-distributor rows fall back to the same address text as the two getters above.
     */
    public String getItemDistributionChannel()
	{
		switch (getItemType())
		{
			case DUMMY: 
				return "";

			case DISTRIBUTOR:
				return (getDistributor().getDistrChannelShort());

			default:
				return (getAddress() == null ? "" :
					(getAddress().getSapCode() + " - " + getAddress().getName()));
		}
	}


	/**
	 * Only distributor rows have a name; address and dummy rows show blank.
	 */
	public String getItemName()
	{
		switch (getItemType())
		{
			case DISTRIBUTOR:
				return (getDistributor().getName());

			default:
				return "";
		}
	}

	/**
	 * The entry copies the row's current distributor, so the distributor must be set before
	 * reports are added; a later setDistributor does not reach existing entries.
	 */
	public void addReportDay(AuDate reportDate, BusinessObject report)
	{
		ReportDay reportDay = new ReportDay(reportDate, report);
		reportDay.setDistributor(this.getDistributor());
		addBO(reportDay);
	}

	public ReportDay getReportDay(int index)
	{
		return (ReportDay) getBO(index);
	}

	public AuDouble getReportAmount(AuDate reportDate)
	{
		ReportDay reportDay = getReportDay(reportDate);

		if (reportDay == null)
			return null;
		else
			return reportDay.getReportAmount();
	}

	/**
	 * Linear scan that compares dates with equalsByDay; the first entry on that day wins, and null
	 * means the row has no report then.
	 */
	public ReportDay getReportDay(AuDate reportDate)
	{
		for (int i=0; i<size(); i++)
		{
			if (getReportDay(i).getReportDate().equalsByDay(reportDate))
				return getReportDay(i);
		}

		return null;
	}

	public boolean isReportDay(AuDate reportDate)
	{
		return (getReportDay(reportDate) != null);
	}

	public OID getReportId(AuDate reportDate)
	{
		// The result is the report's OID, which is also the entry's own OID.
		ReportDay reportDay = getReportDay(reportDate);

		if (reportDay == null)
			return null;
		else
			return reportDay.getReport().getOid();
	}


	public int getItemType()
	{
		return itemType;
	}


	public void setItemType(int itemType)
	{
		this.itemType = itemType;
	}


	public int getReportType()
	{
		return reportType;
	}


	public void setReportType(int reportType)
	{
		this.reportType = reportType;
	}

	public Distributor getDistributor()
	{
		return distributor;
	}

	public void setDistributor(Distributor distributor)
	{
		this.distributor = distributor;
	}

	public Address getAddress()
	{
		return address;
	}

	public void setAddress(Address address)
	{
		this.address = address;
	}

	public AuDate getLastReportDate()
	{
		return lastReportDate;
	}

	public void setLastReportDate(AuDate lastReportDate)
	{
		this.lastReportDate = lastReportDate;
	}
	
	@Override
	public void setGroupId(OID oid)
	{
		// !!! ничего не делает специально
	}
	
	@Override
	public OID getGroupId()
	{
		// Derived from the distributor, so a row without a distributor cannot report its group.
		return getDistributor().getRegionId();
	}
	
	@Override
	public void setSapCode(String name)
	{
		// Name and SAP code are computed from itemType, so both setters reject writes with an
		// unchecked exception.
		throw new RuntimeException("Method is not implemented");
	}
	
	@Override
	public String getSapCode()
	{
		switch(itemType)
		{
			case DISTRIBUTOR:
				return getDistributor().getSapCode();

			case ADDRESS:
				// The key joins distributor code, address code and report type, e.g. D1, A7 and
				// SOCRAT give "D1_A7_2". This keeps the two rows of one address distinct.
				return	getDistributor().getSapCode()+"_"+
					getAddress().getSapCode()+"_"+
					getReportType();

			default:
				return "";
		}
	}

	@Override
	public void setName(String name)
	{
		throw new RuntimeException("Method is not implemented");
	}
	
	@Override
	public String getName()
	{
		switch(itemType)
		{
			case DISTRIBUTOR:
				return getDistributor().getName();

			case ADDRESS:
                return "";

			default:
				return "";
		}
	}

    /**
     * These fields expose the display getters as ObjectAccessor values; each casts its argument,
     * so passing anything but a ComplexReportItem throws ClassCastException.
     */
    public static final ObjectAccessor ItemSapCode_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo) throws Exception
		{
			return ((ComplexReportItem) bo).getItemSapCode();
		}
	};

    public static final ObjectAccessor ItemName_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo) throws Exception
		{
			return ((ComplexReportItem) bo).getItemName();
		}
	};

    public static final ObjectAccessor ItemDivisionCode_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo) throws Exception
		{
			return ((ComplexReportItem) bo).getItemDivisionCode();
		}
	};

    public static final ObjectAccessor ItemDistributionChannel_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo) throws Exception
		{
			return ((ComplexReportItem) bo).getItemDistributionChannel();
		}
	};
}
