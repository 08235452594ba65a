package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

/** Плательщик */
public class BillTo extends SingleBusinessObject {
	
	/** SAP код */
	private String sapCode;
	
	/**
	 * Read by Distributor.getBillToDistrChannelShort, which returns "" when this is null.
	 */
	private DistributionChannel distributionChannel;
	
	/**
	 * Конструктор по ID 
	 * @param id ID
	 */
	public BillTo(OID id) {
		// There is no no-arg constructor, so every BillTo gets an OID when it is created.
		super(id);
	}

	/**
	 * Конструктор по ID 
	 * @param id ID
	 */
	public BillTo(int id) {
		// Wraps the int in an OID, the same as the OID constructor.
		this(new OID(Integer.valueOf(id)));
	}

	/**
	 * Конструктор по ID 
	 * @param id ID
	 */
	public BillTo(OID id, String sapCode) {
		// The SAP code is applied through the setter after the parent has taken the OID.
		super(id);
		setSapCode(sapCode);
	}	
	
	/**
	 * Конструктор по ID 
	 * @param id ID
	 */
	public BillTo(int id, String sapCode) {
		// Same as the OID constructor with a SAP code, via the int OID.
		this(new OID(Integer.valueOf(id)));
		setSapCode(sapCode);
	}
	
	/**
	 * Получить SAP код
	 * @return SAP код
	 */
	public String getSapCode() {
		return sapCode;
	}

	/**
	 * Изменить SAP код
	 * @param sapCode
	 */
	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}
	
	/**
	 * Получить канал дистрибуции
	 * @return Канал дистрибуции
	 */
	public DistributionChannel getDistributionChannel() {
		return distributionChannel;
	}

	/**
	 * Изменить канал дистрибуции
	 * @param dChannel
	 */
	public void setDistributionChannel(DistributionChannel dChannel) {
		distributionChannel = dChannel;
	}
	
	/**
	 * Shows only the SAP code, which may be null.
	 */
	public String toString() {
		return getSapCode();
	}

	/**
	 * Both accessors are read-only, as no setValue is defined.
	 */
	public final static ObjectAccessor SapCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((BillTo) bo).getSapCode();
		}
	};
	
	public final static ObjectAccessor DistributionChannel_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((BillTo) bo).getDistributionChannel();
		}
	};
}
