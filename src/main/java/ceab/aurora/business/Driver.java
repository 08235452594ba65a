package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

/**
 * Driver record; string fields start as "" rather than null, except vendorId.
 */
public class Driver extends SingleBusinessObject
{
    private String driverName="";
    private String passportNumber="";
    private OID vendorId;
    private String branding="";
    private String semitrailerBranding="";
    /**
     * Also starts as "", so getMobilePhone returns "" until set.
     */
    private String mobile_phone="";

    public Driver(int id)
    {
        this(new OID(Integer.valueOf(id)));
    }//Driver


    public Driver(OID oid)
    {
        super(oid);
    }//Driver
    
    public void setMobilePhone(String n){mobile_phone = n;}
    
    public String getMobilePhone(){return mobile_phone;}

    /**
     * Sets driver's name
     */
    public void setDriverName(String n)
    {
        driverName=n;
    }//setDriverName


    /**
     * Returns driver's name
     */
    public String getDriverName()
    {
        return driverName;
    }//getDriverName


    /**
     * Set driver's passport number
     */
    public void setPassportNumber(String n)
    {
        passportNumber=n;
    }//setPassportNumber


    /**
     * Return driver's passport number
     */
    public String getPassportNumber()
    {
        return passportNumber;
    }//getPassportNumber


    /**
     * Set driver's vendor by it's id
     */
    public void setVendorId(OID v)
    {
        vendorId=v;
    }//setVendorId

    /**
     * Wraps the int in an OID, so setVendorId(7) equals setVendorId(new OID(7)).
     */
    public void setVendorId(int v)
    {
        setVendorId(new OID(Integer.valueOf(v)));
    }//setVendorId


    /**
     * Get driver's vendor id
     */
    public OID getVendorId()
    {
        // Stays null until a setter runs.
        return vendorId;
    }//getVendorId


    /**
     * Set main brading for autotractor by driver
     */
    public void setBranding(String str)
    {
        branding=str;
    }//setBranding


    /**
     * Get main branding for autotractor by driver
     */
    public String getBranding()
    {
        return branding;
    }//getBranding


    /**
     * Set additional branding for semitrailer by driver
     */
    public void setSemitrailerBranding(String str)
    {
        semitrailerBranding=str;
    }//setSemitrailerBranding


    /**
     * Get additional branding for semitrailer by driver
     */
    public String getSemitrailerBranding()
    {
        return semitrailerBranding;
    }//getSemitrailerBranding


    /**
     * Object accessor by driver's name
     */
    public final static ObjectAccessor DriverName_OA =new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Driver)obj).getDriverName();
        }//getValue

        // The value is cast to String; a value of another type throws ClassCastException.
        public void setValue(Object obj,Object value) throws Exception
        {
            ((Driver)obj).setDriverName((String)value);
        }//setValue
    };//ObjectAccessor


    /**
     * Object accessor by passport number
     */
    public final static ObjectAccessor PassportNumber_OA =new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Driver)obj).getPassportNumber();
        }//getValue

        public void setValue(Object obj,Object value) throws Exception
        {
            ((Driver)obj).setPassportNumber((String)value);
        }//setValue
    };//ObjectAccessor


    /**
     * Object accessor by brading
     */
    public final static ObjectAccessor Branding_OA =new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Driver)obj).getBranding();
        }//getValue

        public void setValue(Object obj,Object value) throws Exception
        {
            ((Driver)obj).setBranding((String)value);
        }//setValue
    };//ObjectAccessor


    /**
     * Object accessor by semitralier brading
     */
    public final static ObjectAccessor SemitrailerBranding_OA =new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Driver)obj).getSemitrailerBranding();
        }//getValue

        public void setValue(Object obj,Object value) throws Exception
        {
            ((Driver)obj).setSemitrailerBranding((String)value);
        }//setValue
    };//ObjectAccessor
    
    /**
     * Object accessor by driver's phone
     */
    public final static ObjectAccessor DriverPhone_OA =new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Driver)obj).getMobilePhone();
        }//getValue

        public void setValue(Object obj,Object value) throws Exception
        {
            ((Driver)obj).setMobilePhone((String)value);
        }//setValue
    };//ObjectAccessor
    
}//Driver
