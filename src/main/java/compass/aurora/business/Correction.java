/*
 * Correction is a distributor billing document that adds an author, a remark and a type code, and
 * each setter calls fireBOChanged after storing its value. It also builds the currency list for
 * the document and exposes a static accessor for reading and writing the date generically.
 */
package compass.aurora.business;

import core.aurora.business.CurrencyList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class Correction extends DistributorBillingDocument {
    public static final int CORRECTION_MANUAL = 0;
    public static final int CORRECTION_INVOICE = 1;
    public static final int CORRECTION_IDENTIFY = 2;

    private String author;
    private String remark;
    /**
     * The type starts as CORRECTION_MANUAL (0) until setType is called.
     */
    private Integer type = CORRECTION_MANUAL;


    public Correction(int oid) {
        this( new OID( oid ) );
    }

    public Correction( OID oid ) {
        super( oid );

    }


    public void setAuthor( String val ) {
        author = val;
        fireBOChanged();
    }

    public String getAuthor() {
        return author;
    }

    public void setRemark( String val ) {
        remark = val;
        fireBOChanged();
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Boxes the value and delegates, so this path also calls fireBOChanged.
     */
    public void setType( int val) {
        setType(new Integer( val));
    }

    public void setType( Integer val ) {
        type = val;
        fireBOChanged();
    }

    public Integer getType() {
        return type;
    }

    /**
     * The document's own currency goes in first, if set. The distributor's currency and payment
     * currency follow, each only if its OID is not already listed, so a shared currency appears
     * once.
     */
    public CurrencyList getPossibleCurrencyList(){
        CurrencyList list =new CurrencyList();
        if( getCurrency() != null )
        list.addBO(getCurrency());

        if( !list.containsOid( getDistributor().getCurrency().getOid()) )
            list.addBO( getDistributor().getCurrency() );
        if( !list.containsOid( getDistributor().getPaymentCurrency().getOid()))
            list.addBO( getDistributor().getPaymentCurrency() );

        return list;
    }

    public static final ObjectAccessor Date_OA  = new ObjectAccessor() {
        public Object getValue( Object bo ) {
          return ((Correction) bo).getDate();
        }

        // Only String or AuDate values are accepted; anything else, null included, throws
        // IllegalArgumentException.
        public void setValue( Object bo, Object value ) {
          if( value instanceof String ) ((Correction) bo).setDate((String) value);
          else if( value instanceof AuDate ) ((Correction) bo).setDate((AuDate) value);
          else throw new IllegalArgumentException();
        }
    };



}
