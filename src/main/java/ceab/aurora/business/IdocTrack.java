/*
 * Business object that records the tracking state of one IDoc: its number, related business
 * document, document type, code, insert and last-processed dates, error flag and text, reprocess
 * permission, transfer direction, file path and sender partner number. Values are set through
 * setters after construction with an OID, and are read either through getters or through the
 * static ObjectAccessor constants. Those constants let generic list code read one property from
 * any IdocTrack without referring to the getter. Apart from the error text, each getter returns
 * exactly what was last set.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * Бизнес-объект IDoc'а для слежения.
 *
 */
public class IdocTrack extends SingleBusinessObject {

    /**
     * Nothing in this class assigns these fields except their setters, so every String and AuDate
     * starts as null and both booleans start as false.
     */
    private String iDocNumber = null;           // IDoc Number
    private String businessDocument = null;     // Business document number
    private String documentType = null;         // Document type
	private String sapCode = null;              // Code in SAP
    private AuDate insertDate = null;           // Date
    private AuDate lastProcessDate = null;      // Last processed date
    /**
     * isError() therefore reports false until setError(true) is called, even when no processing
     * has happened yet.
     */
    private boolean error = false;              // Last result
    /**
     * May hold null internally; getErrorMessage() maps null to an empty string, so callers never
     * see null from the getter.
     */
    private String errorMessage = null;         // Error text
    private boolean allowReprocess = false;     // Можно ли обработать повторно
    private String direction;                   // Transfer direction
    private String filePath;                    // Path to file
	/**
	 * Has no initializer or end-of-line note; it is null until setSenderPartnerNumber is called.
	 */
	private String senderPartnerNumber;
		
    public boolean isAllowReprocess() {
        return allowReprocess;
    }
    
    public void setAllowReprocess(boolean allowReprocess) {
        this.allowReprocess = allowReprocess;
    }
    
	/**
	 * Constructor.
	 */
	public IdocTrack(OID oid) {
		// Only the OID is passed up to SingleBusinessObject; no tracking field is filled here.
		super(oid);		
	}

    public String getiDocNumber(){
        return iDocNumber;
    }
    public void setiDocNumber(String value){
        iDocNumber = value;
    }

    public String getBusinessDocument(){
        return businessDocument;
    }
    public void setBusinessDocument(String value){
        businessDocument = value;
    }

    public String getDocumentType(){
        return documentType;
    }
    public void setDocumentType(String value){
        documentType = value;
    }
    
	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

    public AuDate getInsertDate(){
        return insertDate;
    }
    public void setInsertDate(AuDate value){
        insertDate = value;
    }

    public AuDate getLastProcessDate(){
        return lastProcessDate;
    }
    public void setLastProcessDate(AuDate value){
        lastProcessDate = value;
    }

    public boolean isError(){
        return error;
    }
    public void setError(boolean value){
        error = value;
    }

    public String getErrorMessage(){
        // Null is turned into "" so that display or concatenation code needs no null check;
        // setErrorMessage(null) and setErrorMessage("") read back the same way.
        return (errorMessage == null) ? "" : errorMessage;
    }
    public void setErrorMessage(String value){
        errorMessage = value;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String value) {
        this.filePath = value;
    }

    public String getSenderPartnerNumber() {
        return senderPartnerNumber;
    }

    public void setSenderPartnerNumber(String value) {
        this.senderPartnerNumber = value;
    }

    /**
     * Each accessor is a single shared stateless instance that casts its argument to IdocTrack and
     * returns one property; passing any other type throws ClassCastException.
     */
    public static final ObjectAccessor IDocNumber_OA = new ObjectAccessor(){
        public Object getValue(Object object){
            return ((IdocTrack)object).getiDocNumber();
        }
    };
    public static final ObjectAccessor BusinessDocument_OA = new ObjectAccessor(){
        public Object getValue(Object object){
            return ((IdocTrack)object).getBusinessDocument();
        }
    };
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor(){
        public Object getValue(Object object){
            return ((IdocTrack)object).getSapCode();
        }
    };
    public static final ObjectAccessor DocumentType_OA = new ObjectAccessor(){
        public Object getValue(Object object){
            return ((IdocTrack)object).getDocumentType();
        }
    };
    public static final ObjectAccessor InsertDate_OA = new ObjectAccessor(){
        public Object getValue(Object object){
            return ((IdocTrack)object).getInsertDate();
        }
    };
    public static final ObjectAccessor LastProcessDate_OA = new ObjectAccessor(){
        public Object getValue(Object object){
            return ((IdocTrack)object).getLastProcessDate();
        }
    };
    public static final ObjectAccessor Error_OA = new ObjectAccessor(){
        public Object getValue(Object object){
            // The primitive boolean is autoboxed, so this accessor yields a Boolean rather than a
            // primitive.
            return ((IdocTrack)object).isError();
        }
    };
    public static final ObjectAccessor ErrorMessage_OA = new ObjectAccessor(){
        public Object getValue(Object object){
            // Goes through getErrorMessage, so it yields "" rather than null when no error text
            // was set.
            return ((IdocTrack)object).getErrorMessage();
        }
    };
    public static final ObjectAccessor Direction_OA = new ObjectAccessor(){
        public Object getValue(Object object){
            return ((IdocTrack)object).getDirection();
        }
    };
    public static final ObjectAccessor FilePath_OA = new ObjectAccessor(){
        public Object getValue(Object object){
            return ((IdocTrack)object).getFilePath();
        }
    };
    public static final ObjectAccessor SenderPartnerNumber_AO = new ObjectAccessor(){
        public Object getValue(Object object){
            // Listed under the name SenderPartnerNumber_AO, which must be used exactly as spelled
            // when referring to this accessor.
            return ((IdocTrack)object).getSenderPartnerNumber();
        }
    };

}
