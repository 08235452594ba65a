/*
 * Holds a list of StockReport objects along with several dates and a multi-storehouse flag. The
 * isSocrated and isConnectOwnStock checks depend only on whether their date is set, and getReport
 * finds a report by its date.
 */
package ceab.aurora.business.stock;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class StockReportList extends BusinessObjectList{

	private AuDate lastStockReportDate;
	private AuDate attachSocratDate;
        private AuDate attachOwnStockDate;
	//multi-storehouse
	private boolean m_bIsMulti_storehouse;
	private AuDate m_dtMulti_storehouseChangeDate;

	public StockReportList(OID oid){
		super(oid);
	}

	public void setLastReportDate(AuDate date){
		lastStockReportDate = date;
	}

	public AuDate getLastReportDate(){
		return lastStockReportDate;
	}

	/**
	 * Linear scan that returns the first report whose date equals the given one, or null when none
	 * matches; every element is cast to StockReport and must have a non-null date.
	 */
	public StockReport getReport(AuDate date){
		for(int i = 0; i<size();i++){
			if(((StockReport)getBO(i)).getDate().equals(date))
				return (StockReport)getBO(i);
		}
		return null;
	}

	public AuDate getAttachSocratDate() {
		return attachSocratDate;
	}

	public void setAttachSocratDate(AuDate attachSocratDate) {
		this.attachSocratDate = attachSocratDate;
	}

	public void setAttachSocratDate(String attachSocratDate) {
		this.setAttachSocratDate(new AuDate(attachSocratDate));
	}

	public boolean isSocrated() {
		return this.getAttachSocratDate() != null;
	}

	public AuDate getMulti_storehouseChangeDate() {
		return m_dtMulti_storehouseChangeDate;
	}

	public void setMulti_storehouseChangeDate(AuDate dat) {
		m_dtMulti_storehouseChangeDate=dat;
	}

	public void setMulti_storehouseChangeDate(String stradat) {
		setMulti_storehouseChangeDate(new AuDate(stradat));
	}

    /**
     * The flag and the change date are set separately; setting one does not update the other.
     */
    public boolean	isMulti_storehouse(){
    	return m_bIsMulti_storehouse;
    }

    public void setMulti_storehouse(boolean sign){
    	m_bIsMulti_storehouse=sign;
    }

        public boolean isConnectOwnStock() {
            return getAttachOwnStockDate() != null;
        }
        
        public AuDate getAttachOwnStockDate() {
            return attachOwnStockDate;
        }
        
        /**
         * Unlike attachSocratDate there is no AuDate overload, and this class never clears the
         * date, so once it is set isConnectOwnStock stays true.
         */
        public void setAttachOwnStockDate(String attachOwnStockDate) {
            this.attachOwnStockDate = new AuDate(attachOwnStockDate);
        }
        
	//Константы
	public static final String SELECT_BY_DISTRIBUTOR = "selectByDistributor";
	public static final String SELECT_BY_MANAGER = "selectByManager";
}
