/*
 * Holds one address as a business object: SAP and GRD codes, name, type, activity flag, transit
 * time, time zone shift, street, city, distributor id, plant and three dates. Its display strings
 * join the SAP code and the name, and getPlanningWeek turns transit days into a week count.
 * writeExternal and readExternal stream a fixed subset of the fields in one shared order. Static
 * ObjectAccessor constants read single values from an Address, and TransitTime_OA also writes one.
 */
package compass.aurora.business;

import compass.aurora.service.Util;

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

public class Address extends SingleBusinessObject implements AuActivatable {
    /**
     * Oid that marks the "all" entry, which toString shows by name alone.
     */
    private static final OID ALL_OID = OID.NEGATIVE;

    private String sapCode;
    private String GRDCode;
    private String addressName;
	private byte addressType;
    private Integer timeZoneShift;
    /**
     * New addresses start active with zero transit days, which getPlanningWeek maps to week 0.
     */
    private boolean isActive = true;
    private int transitTime = 0;
    private String street;
    private String city;
    private OID distributorId;
    private AuDate createDate;
    private AuDate activateDate;
    private AuDate finishDate;
    private Plant plant;

    public Address() {
    }

    public Address(OID oid) {
        super(oid);
    }

    public Address(OID oid, String name) {
        this(oid);
        setName(name);
    }

    public Address(int oid, String name) {
        this(new OID(oid), name);
    }

    /**
     * @param sapCode the sapCode to set
     */
    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    /**
     * @return the sapCode
     */
    public String getSapCode() {
        return sapCode;
    }

    public void setName(String name) {
        addressName = name;
    }

    public String getName() {
        return addressName;
    }

    public String getAddressName() {
        // A SAP code of exactly one space yields the name alone; otherwise code and name are
        // joined, e.g. "1234 - Depot". Needs a non-null SAP code.
        return getSapCode().equals(" ") ? getName() : getSapCode() + " - " + getName();
    }

    public byte getType() {
		return addressType;
	}

	public void setType(byte addressType) {
		this.addressType = addressType;
	}

    public void setActive(boolean anActive) {
        isActive = anActive;
    }

    public boolean isActive() {
        return isActive;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    public Integer getTimeZoneShift() {
        return timeZoneShift;
    }

    public void setTimeZoneShift(Integer timeZoneShift) {
        this.timeZoneShift = timeZoneShift;
    }

    /**
     * Unlike getAddressName, a blank SAP code still gets the " - " separator here.
     */
    public String toString() {
        if (getOid().equals(ALL_OID))
            return getName();
        else
            return getSapCode() + " - " + getName();
    }

    /**
     * Equality rests on the SAP code alone, compared through Util.compareObjects; oid and the
     * other fields play no part.
     */
    public boolean equals(Object o) {
        if (o instanceof Address) {
            Address address = (Address) o;
            return Util.compareObjects(getSapCode(), address.getSapCode());
        }
        return false;
    }

    public int hashCode() {
        // The hash is the oid's int value, or 0 when there is no oid.
        return getOid() != null ? getOid().toInt() : 0;
    }

    /**
     * @return the GRDCode
     */
    public String getGRDCode() {
        return GRDCode;
    }

    /**
     * @param code the GRDCode to set
     */
    public void setGRDCode(String code) {
        GRDCode = code;
    }

    /**
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city the city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return the street
     */
    public String getStreet() {
        return street;
    }

    /**
     * @param street the street to set
     */
    public void setStreet(String street) {
        this.street = street;
    }

    public void setDistributorId(OID distributorId) {
        this.distributorId = distributorId;
    }

    public OID getDistributorId() {
        return distributorId;
    }

    public int getTransitTime() {
        return transitTime;
    }

    public void setTransitTime(int transitTime) {
        this.transitTime = transitTime;
        // Among the Address setters only this one calls fireBOChanged.
        fireBOChanged();
    }

    /**
     * Below 5 days gives 0, including negative values, and 5 to 12 gives 1. From 13 on it is (days
     * + 2) / 7, less one when that sum divides by 7: 13 gives 15 / 7 = 2, 19 gives 21 / 7 − 1 = 2,
     * and 20 gives 22 / 7 = 3.
     */
    public int getPlanningWeek() {
        int totalDays = transitTime;
        if (totalDays < 5)
            return 0;
        else
            if (totalDays < 13)
                return 1;
            else
                return (totalDays + 2) % 7 == 0 ? (totalDays + 2) / 7 - 1 : (totalDays + 2) / 7;
    }

    /**
     * The order here must match readExternal. Type, time zone shift, the three dates and the plant
     * are not written, so an object that is read in keeps whatever those fields held before.
     */
    public void writeExternal(ObjectOutput out)
            throws IOException {
        StreamUtil.writeUTF(out, sapCode);
        StreamUtil.writeUTF(out, GRDCode);
        StreamUtil.writeUTF(out, addressName);
        out.writeBoolean(isActive);
        out.writeInt(transitTime);
        StreamUtil.writeUTF(out, street);
        StreamUtil.writeUTF(out, city);
        StreamUtil.writeOID(out, getOid());
        StreamUtil.writeOID(out, distributorId);
    }

    /**
     * Reads the fields in the order writeExternal wrote them; a changed order on either side
     * misreads the stream.
     */
    public void readExternal(ObjectInput in)
            throws IOException {
        sapCode = StreamUtil.readUTF(in);
        GRDCode = StreamUtil.readUTF(in);
        addressName = StreamUtil.readUTF(in);
        isActive = in.readBoolean();
        transitTime = in.readInt();
        street = StreamUtil.readUTF(in);
        city = StreamUtil.readUTF(in);
        // The oid travels in the stream too and is restored through setOid.
        setOid(StreamUtil.readOID(in));
        distributorId = StreamUtil.readOID(in);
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


    /**
     * Reads the plain name without the SAP code.
     */
    public static final ObjectAccessor Name_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            return ((Address) anObject).getName();
        }
    };


    /**
     * Uses toString, so the "all" entry shows its name without a code.
     */
    public static final ObjectAccessor NameSAP_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            return anObject.toString();
        }
    };


    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            return ((Address) anObject).getSapCode();
        }
    };


    public static final ObjectAccessor GrdCode_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            return ((Address) anObject).getGRDCode();
        }
    };


    public static final ObjectAccessor Activity_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            return ((Address) anObject).isActive();
        }
    };


    /**
     * With a plant it gives "code, name", or the name alone when the plant's SAP code is empty;
     * without a plant it gives a fixed placeholder text.
     */
    public static final ObjectAccessor PlantName_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            if (((Address) anObject).getPlant() != null)
            {
               if (!((Address) anObject).getPlant().getSapCode().equals(""))
                   return ((Address) anObject).getPlant().getSapCode() + ", " + ((Address) anObject).getPlant().getName();
               else
                   return ((Address) anObject).getPlant().getName();   
            }
            else
                return "Не указан";

        }
    };


    public static final ObjectAccessor CreateDate_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            return ((Address) anObject).getCreateDate();
        }
    };


    public static final ObjectAccessor FinishDate_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            return ((Address) anObject).getFinishDate();
        }
    };


    public static final ObjectAccessor ActivateDate_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            return ((Address) anObject).getActivateDate();
        }
    };


    /**
     * Formats the shift with a sign: 3 gives "MSK +3", −1 gives "MSK -1" and 0 gives "MSK +0"; no
     * shift gives an empty string.
     */
    public static final ObjectAccessor TimeZoneName_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            return ((Address) anObject).getTimeZoneShift() != null ? "MSK " +
                    (((Address) anObject).getTimeZoneShift() >= 0 ? "+" : "") + ((Address) anObject).getTimeZoneShift() : "";
        }
    };


    public static final ObjectAccessor TransitTime_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) {
            return new AuInteger(((Address) anObject).getTransitTime());
        }

        // Expects an AuInteger. A NumberFormatException is rethrown as an AuSystemException that
        // quotes the value, and other exceptions pass through. The value goes through
        // setTransitTime, so fireBOChanged runs.
        public void setValue(Object anObject, Object aValue)
                throws Exception {
            try {
                int t = ((AuInteger) aValue).intValue();
                ((Address) anObject).setTransitTime(t);
            } catch (NumberFormatException ne) {
                throw new AuSystemException("Incorrect value format for TransitTime <" + aValue + ">");
            }
        }
    };

}
