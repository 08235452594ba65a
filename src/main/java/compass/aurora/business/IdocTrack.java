/*
 * Records the tracking state of one document exchange: its number, the business document, the
 * type, the SAP code, the insert and last-process dates, an error flag with a message, the
 * direction and a file path. Plain getters and setters hold each value. The static ObjectAccessors
 * cast the passed object to IdocTrack and return one field through its getter, so generic table or
 * filter code can read columns without knowing the class.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class IdocTrack extends SingleBusinessObject{

	private String iDocNumber;
	private String businessDocument;
	private String documentType;
	private String sapCode;
	private AuDate insertDate;
	private AuDate lastProcessDate;
	private boolean error;
	private String errorMessage;
	private boolean allowReprocess;
	private String direction;
	private String filePath;
	
	
	/**
	 * The reprocess flag has no ObjectAccessor, so only direct callers read it.
	 */
	public boolean isAllowReprocess() {
		return allowReprocess;
	}

	public void setAllowReprocess(boolean allowReprocess) {
		this.allowReprocess = allowReprocess;
	}

	/**
	 * Only an OID constructor exists, so callers must wrap an int id themselves.
	 */
	public IdocTrack(OID oid) {
		super(oid);
	}

	public String getiDocNumber() {
		return iDocNumber;
	}

	public void setiDocNumber(String iDocNumber) {
		this.iDocNumber = iDocNumber;
	}

	public String getBusinessDocument() {
		return businessDocument;
	}

	public void setBusinessDocument(String businessDocument) {
		this.businessDocument = businessDocument;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public AuDate getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(AuDate insertDate) {
		this.insertDate = insertDate;
	}

	public AuDate getLastProcessDate() {
		return lastProcessDate;
	}

	public void setLastProcessDate(AuDate lastProcessDate) {
		this.lastProcessDate = lastProcessDate;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	/**
	 * A null message is returned as "", so accessors and displays never get null here.
	 */
	public String getErrorMessage() {
		return errorMessage == null ? "" : errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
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

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	public static final ObjectAccessor IDocNumber_OA = new ObjectAccessor()
	{
		public Object getValue(Object obj) 
		{
			return ((IdocTrack)obj).getiDocNumber();
		}
	};
	
	public static final ObjectAccessor BusinessDocument_OA = new ObjectAccessor()
	{
		public Object getValue(Object obj) 
		{
			return ((IdocTrack)obj).getBusinessDocument();
		}
	};
	
	public static final ObjectAccessor SapCode_OA = new ObjectAccessor()
	{
		public Object getValue(Object obj) 
		{
			return ((IdocTrack)obj).getSapCode();
		}
	};
	
	public static final ObjectAccessor DocumentType_OA = new ObjectAccessor()
	{
		public Object getValue(Object obj) 
		{
			return ((IdocTrack)obj).getDocumentType();
		}
	};
	
	public static final ObjectAccessor InsertDate_OA = new ObjectAccessor()
	{
		public Object getValue(Object obj) 
		{
			return ((IdocTrack)obj).getInsertDate();
		}
	};
	
	public static final ObjectAccessor LastProcessDate_OA = new ObjectAccessor()
	{
		public Object getValue(Object obj) 
		{
			return ((IdocTrack)obj).getLastProcessDate();
		}
	};
	
	public static final ObjectAccessor Error_OA = new ObjectAccessor()
	{
		public Object getValue(Object obj) 
		{
			// The primitive boolean is autoboxed to Boolean, because getValue returns Object.
			return ((IdocTrack)obj).isError();
		}
	};
	
	public static final ObjectAccessor ErrorMessage_OA = new ObjectAccessor()
	{
		public Object getValue(Object obj) 
		{
			return ((IdocTrack)obj).getErrorMessage();
		}
	};
	
	public static final ObjectAccessor Direction_OA = new ObjectAccessor()
	{
		public Object getValue(Object obj) 
		{
			return ((IdocTrack)obj).getDirection();
		}
	};
	
	public static final ObjectAccessor FilePath_OA = new ObjectAccessor()
	{
		public Object getValue(Object obj) 
		{
			return ((IdocTrack)obj).getFilePath();
		}
	};
}
