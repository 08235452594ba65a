package ceab.aurora.business;

import core.aurora.business.CurrencyList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class Correction extends DistributorBillingDocument {
	/**
	 * Correction types kept in the type field; new corrections are manual.
	 */
	public static final int CORRECTION_MANUAL = 0;
	public static final int CORRECTION_INVOICE = 1;
	public static final int CORRECTION_IDENTIFY = 2;
	
	private String author;
	private String remark;
	private Integer type = CORRECTION_MANUAL;

	/**
	 * Конструктор по ID
	 * @param id ID
	 */
	public Correction(int id) {
		this(new OID(Integer.valueOf(id)));
	}

	/**
	 * Конструктор по ID
	 * @param id ID
	 */
	public Correction(OID id) {
		super(id);
	}
	
	/**
	 * Изменить автора
	 * @param author автор
	 */
	public void setAuthor(String author) {
		this.author = author;
		fireBOChanged();
	}

	/**
	 * Получить автора
	 * @return автор
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * Изменить примечание
	 * @param remark примечание
	 */
	public void setRemark (String remark) {
		this.remark = remark;
		fireBOChanged();
	}

	/**
	 * Получить примечание
	 * @return примечание
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * Изменить тип корректировки
	 * @param type тип
	 */
	public void setType(int type) {
		setType(new Integer(type));
	}

	public void setType(Integer type) {
		this.type = type;
		fireBOChanged();
	}
	
	/**
	 * Получить тип
	 * @return тип
	 */
	public Integer getType() {
		return type;
	}
	
	/**
	 * Получить список возможных для выбора валют в текущей корреткции
	 */
	public CurrencyList getPossibleCurrencyList() {
		CurrencyList currencyList = new CurrencyList();

		if (getCurrency() != null) {
			currencyList.addBO(getCurrency());
		}

		if (currencyList.containsOid(getDistributor().getCurrency().getOid()) == false) {
			currencyList.addBO(getDistributor().getCurrency());
		}

		if (currencyList.containsOid(getDistributor().getPaymentCurrency().getOid()) == false) {
			currencyList.addBO(getDistributor().getPaymentCurrency());
		}

		return currencyList;
	}
	
 	/*** Дата счета */
    final public static ObjectAccessor Date_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Correction) bo).getDate();
        }

        // Accepts a String or an AuDate; any other value, null included, throws
        // IllegalArgumentException.
        public void setValue(Object bo, Object value) {
            if ( value instanceof String )
                ((Correction) bo).setDate((String)value);
            else if ( value instanceof AuDate )
                ((Correction) bo).setDate((AuDate)value);
            else
                throw new IllegalArgumentException();
        }
    };
    
}
