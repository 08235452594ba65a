package ceab.aurora.business;

import ceab.aurora.service.Util;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.AuActivatable;
import core.aurora.service.AuSystemException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.StreamUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** Адрес */
public class Address extends SingleBusinessObject implements AuActivatable {
	
	/** Набор всех адресов */
	private static final OID ALL_OID = OID.NEGATIVE; 
	
	
	/** SAP код */
	private String sapCode;
	/** Код GRD */
	private String GRDCode;
	/** Название адреса */
	private String addressName;
	/** Тип организации */
	private byte addressType;
	/** Признак активности организации (мягкое удаление)*/
	private boolean isActive = true;
	/** Время доставки (дни) */
	private int transitTime=0;
	/** Улица */
	private String street;
	/** Нас. пункт */
	private String city;
	/** ID дистрибутора */
	private OID distributorId;
	/** Дата создания */
	private AuDate createDate;
	/** Дата активации */
	private AuDate activateDate;
	/** Дата отключения */
	private AuDate finishDate;	
	/** Склад */
	private Plant plant;
	
	/** Сдвиг таймзоны организации относительно MSK */
	private Integer timeZoneShift;
	
	public Address() {
	}

	public Address(OID oid) {
		super(oid);
	}

	public Address(OID oid, String addressName) {
		this(oid);
		setName(addressName);
	}

	public Address(int oid, String addressName) {
		this(new OID(Integer.valueOf(oid)), addressName);
	}

	/**
	 * Изменить код SAP
	 * @param code код
	 */
	public void setSapCode(String code) {
		this.sapCode = code;
	}
	/**
	 * получить кода SAP
	 * @return код
	 */
	public String getSapCode() {
		return sapCode;
	}
	
	/**
	 * Изменить название адреса
	 * @param name Название адреса
	 */
	public void setName(String name) {
		this.addressName = name;
	}
	/**
	 * получить название адреса
	 * @return Название адреса
	 */
	public String getName() {
		return addressName;
	}
	/**
	 * Получить название адреса с кодом SAP
	 * @return Название адреса
	 */
	public String getAddressName() {
		// A SAP code of a single space marks an address without one, so only the name is shown; a
		// null SAP code throws here.
		return getSapCode().equals(" ") ? getName() : getSapCode() + " - " + getName();
	}

	/**
	 * получить тип организации
	 */
	public byte getType() {
		return addressType;
	}
	/**
	 * Изменить тип адреса
	 * @param type Тип адреса
	 */
	public void setType(byte type) {
		this.addressType = type;
	}
	/**
	 * Активный адрес или нет
	 * @param flag признак активности адреса
	 */
	public void setActive(boolean flag) {
		this.isActive = flag;
	}
	/**
	 * Статус активности
	 * @return статус активности
	 */
	public boolean isActive() {
		return isActive;
	}
	/**
	 * @return Returns the plant.
	 */
	public Plant getPlant() {
		return plant;
	}
	/**
	 * @param plant The plant to set.
	 */
	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public Integer getTimeZoneShift() {
		return timeZoneShift;
	}

	public void setTimeZoneShift(Integer timeZoneShift) {
		this.timeZoneShift = timeZoneShift;
	}

	public String toString(){
		// The all-addresses set (OID.NEGATIVE) shows just its name, with no SAP code prefix.
		if(getOid().equals(ALL_OID)){
			return getName();
		}
		return getSapCode() + " - " + getName();
	}
	
	/**
	 * Two addresses are equal when their SAP codes match, whatever their OIDs.
	 */
	public boolean equals(Object o) {
		if ( o instanceof Address ) {
			Address address = (Address)o;
			return Util.compareObjects(getSapCode(), address.getSapCode());
		}
		return false;
	}
	
	/**
	 * The hash is taken from the OID, not from the SAP code that equals compares.
	 */
	public int hashCode() {
		return (getOid() != null ? getOid().toInt() : 0);
	}
	
	/**
	 * Получить код GRD
	 * @return код GRD
	 */
	public String getGRDCode() {
		return GRDCode;
	}

	/**
	 * Изменить код GRD
	 * @param code код GRD
	 */
	public void setGRDCode(String code) {
		GRDCode = code;
	}

	/**
	 * Получить нас. пункт
	 * @return нас. пункт
	 */
	public String getCity() {
		return city;
	}

	/**
	 * Изменить нас. пункт
	 * @param city нас. пункт
	 */
	public void setCity(String city) {
		this.city = city;
	}
	
	/**
	 * Получить улицу
	 * @return улица
	 */
	public String getStreet() {
		return street;
	}

	/**
	 * Изменить улицу
	 * @param street улица
	 */
	public void setStreet(String street) {
		this.street = street;
	}

	/**
	 * Изменить ID дистрибутора
	 * @param oid ID дистрибутора
	 */
	public void setDistributorId(OID oid) {
		this.distributorId = oid;
	}
	
	/**
	 * Получить ID дистрибутора
	 * @return Получить ID дистрибутора
	 */
	public OID getDistributorId(){
		return this.distributorId;
	}
	
	/**
	 * Получить время доставки
	 * @return время доставки
	 */
	public int getTransitTime() {
		return transitTime;
	}

	/**
	 * Изменить время доставки
	 * @param transitTime время доставки
	 */
	public void setTransitTime(int transitTime) {
		this.transitTime = transitTime;
		// Only transit time notifies listeners of a change; the other setters here do not.
		fireBOChanged();
	}
	
	/**
	 * Получить неделю планирования по времени доставки
	 * @return неделя планирования
	 */
	public int getPlanningWeek() {
		int transitDays = transitTime;
		if (transitDays < 5)
			return 0;
		else if (transitDays < 13)
			return 1;
		else {
			if ( ( 2 + transitDays ) % 7 == 0 )
				return ( 2 + transitDays ) / 7 - 1;
			else 
				return (2 + transitDays) / 7;
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		StreamUtil.writeUTF(out, this.sapCode);
		StreamUtil.writeUTF(out, this.GRDCode);
		StreamUtil.writeUTF(out, this.addressName);
		out.writeBoolean(this.isActive);
		out.writeInt(this.transitTime);
		StreamUtil.writeUTF(out, this.street);
		StreamUtil.writeUTF(out, this.city);
		StreamUtil.writeOID(out, this.getOid());
		StreamUtil.writeOID(out, this.distributorId);
	}

	public void readExternal(ObjectInput in) throws IOException {
		this.sapCode = StreamUtil.readUTF(in);
		this.GRDCode = StreamUtil.readUTF(in);
		this.addressName = StreamUtil.readUTF(in);
		this.isActive = in.readBoolean();
		this.transitTime = in.readInt();
		this.street = StreamUtil.readUTF(in);
		this.city = StreamUtil.readUTF(in);
		setOid(StreamUtil.readOID(in));
		this.distributorId = StreamUtil.readOID(in);
	}

	public AuDate getCreateDate() {
		return createDate;
	}

	public void setCreateDate(AuDate createDate) {
		this.createDate = createDate;
	}

	public AuDate getActivateDate() {
		return activateDate;
	}

	public void setActivateDate(AuDate activateDate) {
		this.activateDate = activateDate;
	}

	public AuDate getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(AuDate finishDate) {
		this.finishDate = finishDate;
	}
		
	 /*** Имя организации */
    final public static ObjectAccessor Name_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Address) bo).getName();
        }
    };
    
    /*** Имя организации (полное с САП кодом )*/
    final public static ObjectAccessor NameSAP_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return bo.toString();
        }
    };
    
    /*** caп код */
    final public static ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Address) bo).getSapCode();
        }
    };
    
    /*** GRD код */
    final public static ObjectAccessor GrdCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Address) bo).getGRDCode();
        }
    };
    
	 /*** Признак активности */
    final public static ObjectAccessor Activity_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Address) bo).isActive();
        }
    };
    
    /*** Склад клиента дистрибутора */
    final public static ObjectAccessor PlantName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
        	
        	// A missing plant reads "Не указан"; an empty plant SAP code leaves only the plant
        	// name.
        	if(((Address) bo).getPlant()!=null) {
	        	if(!((Address) bo).getPlant().getSapCode().equals(""))
	        		return ((Address) bo).getPlant().getSapCode()+", "+((Address) bo).getPlant().getName();
	        	else	
	        		return ((Address) bo).getPlant().getName();
        	}
        	else
        		return "Не указан";
        }
    };
    
    /*** Дата создания */
    final public static ObjectAccessor CreateDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Address) bo).getCreateDate();
        }
    };
    
    /*** Дата отключения */
    final public static ObjectAccessor FinishDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Address) bo).getFinishDate();
        }
    };
    
    /*** Дата активации */
    final public static ObjectAccessor ActivateDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Address) bo).getActivateDate();
        }
    };
    
    final public static ObjectAccessor TimeZoneName_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		if (((Address) bo).getTimeZoneShift() != null) {
    			return "MSK " + (((Address) bo).getTimeZoneShift() >= 0 ? "+" : "" )+ ((Address) bo).getTimeZoneShift();
    		}
    		return "";
    	}
	};
    
	final public static ObjectAccessor TransitTime_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return new AuInteger(((Address) bo).getTransitTime());
		}

		public void setValue(Object bo, Object value)
				throws Exception {
			// A value that is not an AuInteger raises ClassCastException, which this catch does
			// not handle.
			try{
				int t = ((AuInteger) value).intValue();
				((Address) bo).setTransitTime(t);
			}
			catch ( NumberFormatException ne ) {
				throw new AuSystemException ("Incorrect value format for TransitTime "+
							"<"+value.toString()+">"
				);
			}
			
			
		}
	};
	
	
	
}
