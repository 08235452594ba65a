/*
 * Represents a document as a business object: OID and docId, title, author, status, creation date,
 * attribute values, addressees, users, groups, images and an optional byte body or file. equals
 * and hashCode use docId alone. setOid writes the new OID string into each attached Image, and
 * addImage takes the current OID, so images added before a later setOid are updated by it. getType
 * reads the attribute value whose attribute id is 1, and setBody keeps fileSize in step with the
 * body length.
 */
package compass.aurora.business.is;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DateFormatterFactory;
import core.aurora.service.MIMEUtil;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * <br><br>Ответственность:
 * <li>Представление документа как бизнес-объекта.
 */
public class Document extends SingleBusinessObject {


	private String docId;

	private String title;

	private int author;

	/**
	 * Elements are read as AttributeValue by getType; any other element type causes a
	 * ClassCastException there.
	 */
	private Collection attrValues = new BusinessObjectList(); //AttributeValue

	private BusinessObjectList addressees = new BusinessObjectList();
	
	
	/**
	 * Null after the four-argument constructor; only the full constructor or the setters give them
	 * a list.
	 */
	private Collection users;
	private Collection groups;

	private Date creationDate; //DateTime

	private int status;

	private String contentType; //MIME

	private String fileName; // field with original file name

	private Collection<Image> images;

	private byte[] body;

	/**
	 * Transient, so it is null after deserialization and getFile then replaces it with its
	 * default.
	 */
	private transient File file;

	private int fileSize=0;

	private int filterMask=16383;

	private String authorFullName;


	public Document(String docId, String title, int author, int status) {
		// A null docId falls back to OID.POSITIVE; the docId field itself keeps the given value.
		super(docId != null ? new OID(docId) : OID.POSITIVE);
		this.docId = docId;
		this.title = title;
		this.author = author;
		this.status = status;
	}

	/**
	 * Delegates identity, title, author and status to the short constructor, then sets the rest; a
	 * null addressees argument keeps the empty default list.
	 */
	public Document(String docId, String title, int author, Collection attrValues, Collection addressees, Date creationDate, int status,
			String contentType, Collection images) {
		this(docId, title, author, status);
		this.docId = docId;
		this.attrValues = attrValues;
		this.setAddressees(addressees);
		this.creationDate = creationDate;
		this.contentType = contentType;
		this.images = images;
		users=new ArrayList();
		groups=new ArrayList();
	}

	public String getAuthorFullName() {
		return authorFullName;
	}

	public void setAuthorFullName(String authorFullName) {
		this.authorFullName = authorFullName;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	/**
	 * Every element of images is cast to Image and gets the new OID string as its docId.
	 */
	public void setOid(OID oid) {
		super.setOid(oid);
		Collection images=getImages();
		if (images!=null){
			for(Iterator i=images.iterator(); i.hasNext();){
				Image img=(Image)i.next();
				img.setDocId(oid.toString());
			}
		}
	}

	public String getTitle() {
		// Wraps the title in html tags unless it already begins with "<html>": "Report" becomes
		// "<html>Report</html>". A null title throws a NullPointerException.
		if (title.startsWith("<html>")){
			return title;
		}
		return "<html>"+title+"</html>";
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getAuthor() {
		return author;
	}

	public void setAuthor(int author) {
		this.author = author;
	}

	public Collection getAttrValues() {
		return attrValues;
	}

	public void setAttrValues(Collection attrValues) {
		this.attrValues = attrValues;
	}

	public Collection getAddressees() {
		return this.addressees;
	}
	
	public Collection getUsers(){
		return users;
	}
	
	public Collection getGroups(){
		return groups;
	}

	/**
	 * A null argument is ignored. A BusinessObjectList is adopted by reference; any other
	 * collection is appended to the current list, so repeated calls accumulate entries.
	 */
	public void setAddressees(Collection addressees) {
		if (addressees == null) {
			return;
		}
		if (addressees instanceof BusinessObjectList){
			this.addressees = (BusinessObjectList)addressees;	
		}else{
			this.getAddressees().addAll(addressees);
		}
		
			
	}
	
	public void setUsers(Collection users) { this.users = users;}
	public void setGroups(Collection groups) { this.groups = groups;}

	public Date getCreationDate() {
		return creationDate;
	}
	
	public String getCreationDate(String format) {
		return DateFormatterFactory.getFormatter(format).format(creationDate);
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContentType() {
		return contentType;
	}
	
	public String getFileType() {
		return MIMEUtil.getLabelByMime(getContentType());
	}
	
	public int getFileSize(){
		return fileSize;
	}
	public void setFileSize(int i){
		fileSize=i;
	}
	/**
	 * Integer division plus one, so 0 bytes gives 1, 1023 gives 1, 1024 gives 2 and 2047 gives 2.
	 */
	public int getFileSizeKB(){
		return fileSize/1024+1;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public Collection<Image> getImages() {
		return images;
	}

	public void setImages(Collection images) {
		this.images = images;
	}

	/**
	 * Two documents with null docIds are equal; this matches hashCode, which gives 0 for a null
	 * docId.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof Document)) {
			return false;
		}
		Document doc = (Document) obj;
		if (this.getDocId() == null) {
			return doc.getDocId() == null;
		}
		return this.getDocId().equals(doc.getDocId());

	}

	public int hashCode() {
		return docId != null ? docId.hashCode() : 0;
	}

	public String toString() {
		return "[docId=" + docId + " title=" + title + " author=" + author + " attrValues=" + attrValues + " addressees=" + addressees + " creationDate=" + creationDate
				+ " status=" + status + " contentType=" + contentType + " images=" + images + "]";
	}

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = body;
		// A null body leaves fileSize at its previous value.
		if (body!=null){
			this.setFileSize(body.length);
		}
	}

	public File getFile() {
		// Lazily supplies a File for a backslash path when none has been set, so callers never get
		// null.
		if (file==null){
			file=new File("\\");
		}
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getType(){
		if (this.getAttrValues()!=null){
			for (Iterator i=this.getAttrValues().iterator(); i.hasNext();){
				AttributeValue v=(AttributeValue)i.next();
				// attribute id 1 holds the document type
				if (v.getAttrId()==1){
					return v.getValue();
				}
			}
		}
		// The fixed placeholder label, returned when attrValues is null or holds no value with
		// attribute id 1.
		return "<Не указан>";
	}

	public void addImage(String url, byte [] bytes, String contentType){
		// Creates the list on first use, so images added to a document built without them are
		// kept.
		if (this.images==null){
			this.images=new BusinessObjectList();
		}
		// The image id is the negated current size, so the first three images get "0", "-1" and
		// "-2". The image docId is the document's OID string at this moment.
		Image img=new Image(String.valueOf(-1*this.images.size()), this.getOid().toString(), contentType);
		img.setBytes(bytes);
		img.setUrl(url);
		this.images.add(img);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getFilterMask() {
		// Every read and write of the mask is logged at debug level.
		LoggerContainer.debug("get_mask="+filterMask);
		return filterMask;
	}

	public void setFilterMask(int filterMask) {
		LoggerContainer.debug("set_mask="+filterMask);
		this.filterMask = filterMask;
	}
}
