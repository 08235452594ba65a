/*
 * Holds a document's metadata, its attachments and its content bytes. Identity rests on docId: the
 * constructor derives the OID from it, and equals and hashCode compare it. setOid pushes the new
 * id into every attached Image, setBody keeps fileSize in step with the bytes, and getType reads
 * the type from the attribute values.
 */
package ceab.aurora.business.is;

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
import java.util.Objects;

public class Document extends SingleBusinessObject {
    private String docId;
    private String title;
    private int author;
    /**
     * Starts as an empty list, but the full constructor overwrites it with the given collection,
     * which may be null; getType guards against that.
     */
    private Collection attrValues = new BusinessObjectList();
    /**
     * Starts empty so that setAddressees can append into it when it is given a plain collection.
     */
    private BusinessObjectList addressees = new BusinessObjectList();
    /**
     * users and groups stay null after the four-argument constructor; only the full constructor or
     * the setters give them a value.
     */
    private Collection users;
    private Collection groups;
    private Date creationDate;
    private int status;
    private String contentType;
    private String fileName;
    private Collection<Image> images;
    private byte[] body;
    /**
     * Transient, so it is not serialized with the document; getFile recreates a default when it is
     * null.
     */
    private transient File file;
    /**
     * Stays 0 until setBody or setFileSize is called.
     */
    private int fileSize = 0;
    /**
     * Default mask, read and written only through the accessors below, each of which logs the
     * value at debug level.
     */
    private int filterMask = 16383;
    private String authorFullName;

    /**
     * A null docId falls back to OID.POSITIVE; the docId field itself keeps the given value.
     */
    public Document(String docId, String title, int author, int status) {
        // The OID is fixed here; a later setDocId changes docId but not the OID.
        super(docId!=null?new OID(docId):OID.POSITIVE);
        this.docId = docId;
        this.title = title;
        this.author = author;
        this.status = status;
    }

    public Document(String docId, String title, int author, Collection attrValues, Collection addressees,
                    Date creationDate, int status, String contentType, Collection images) {
        this(docId, title, author, status);
        this.docId = docId;
        this.attrValues = attrValues;
        // Goes through setAddressees, so a null argument keeps the empty default list.
        setAddressees(addressees);
        this.creationDate = creationDate;
        this.contentType = contentType;
        this.images = images;
        // Unlike the four-argument constructor, this one starts users and groups as empty lists.
        users = new ArrayList();
        groups = new ArrayList();
   }

    public String getAuthorFullName() { return authorFullName; }
    public void setAuthorFullName(String authorFullName) { this.authorFullName = authorFullName; }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Relinks each image to the new id as a string, so images added earlier by addImage under the
     * old OID follow the change.
     */
    public void setOid(OID oid) {
        super.setOid(oid);
        Collection images = getImages();
        if (images != null)
            for (Iterator i = images.iterator(); i.hasNext();)
                ((Image) i.next()).setDocId(oid.toString());
    }

    /**
     * Wraps the title in html tags unless it already starts with one: "Report" becomes
     * "<html>Report</html>". A null title throws NullPointerException.
     */
    public String getTitle() {
        if (title.startsWith("<html>"))
            return title;
        return "<html>" + title + "</html>";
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
        return addressees;
    }

    public Collection getUsers() {
        return users;
    }

    public Collection getGroups() {
        return groups;
    }

    /**
     * A null argument is ignored. A BusinessObjectList replaces the current list by reference,
     * while any other collection is appended to the existing entries.
     */
    public void setAddressees(Collection addressees) {
        if (addressees == null)
            return;
        if (addressees instanceof BusinessObjectList)
            this.addressees = (BusinessObjectList) addressees;
        else
            getAddressees().addAll(addressees);
    }


    public void setUsers(Collection users) {
        this.users = users;
    }

    public void setGroups(Collection groups) {
        this.groups = groups;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Formats the creation date with the DateFormatterFactory formatter for the given pattern.
     */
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

    /**
     * Maps the content type to a display label through MIMEUtil.
     */
    public String getFileType() {
        return MIMEUtil.getLabelByMime(getContentType());
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int size) {
        this.fileSize = size;
    }

    /**
     * Integer division plus one: 0 bytes gives 1, 1023 gives 1, and 1024 gives 2.
     */
    public int getFileSizeKB() {
        return fileSize/1024 + 1;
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
     * Two documents with null docIds compare equal, and hashCode gives 0 for them, which keeps the
     * two consistent.
     */
    public boolean equals(Object obj) {
        return obj instanceof Document && Objects.equals(getDocId(), ((Document) obj).getDocId());
    }

    public int hashCode() {
        return docId != null ? docId.hashCode() : 0;
    }

    /**
     * Leaves out body, file, users, groups, fileName and fileSize.
     */
    public String toString() {
        return "[docId=" + docId + " title=" + title + " author=" + author + " attrValues=" + attrValues
                + " addressees=" + addressees + " creationDate=" + creationDate + " status=" + status
                + " contentType=" + contentType + " images=" + images + "]";
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * A null body clears the bytes but leaves fileSize at its previous value.
     */
    public void setBody(byte[] body) {
        this.body = body;
        if (body != null)
            setFileSize(body.length);
    }

    public File getFile() {
        if (file == null)
            file = new File("\\");
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Returns the value of the first AttributeValue whose attrId is 1, or the fixed placeholder
     * text if there is none or attrValues is null. Each element must be an AttributeValue, or the
     * cast fails.
     */
    public String getType() {
        if (getAttrValues() != null)
            for (Iterator i = getAttrValues().iterator(); i.hasNext();) {
                AttributeValue v = (AttributeValue) i.next();
                if (v.getAttrId() == 1)
                    return v.getValue();
            }
        return "<Не указан>";
    }

    public void addImage(String url, byte[] img, String contentType) {
        if (images == null)
            images = new BusinessObjectList();
        // The image id is minus the current count: the first image gets "0", the second "-1" and
        // the third "-2". The image takes the document's current OID string as its docId.
        Image _img = new Image(String.valueOf(-1 * images.size()), getOid().toString(), contentType);
        _img.setBytes(img);
        _img.setUrl(url);
        images.add(_img);
    }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public int getFilterMask() {
        LoggerContainer.debug("get_mask=" + filterMask);
        return filterMask;
    }

    public void setFilterMask(int filterMask) {
        LoggerContainer.debug("set_mask=" + filterMask);
        this.filterMask = filterMask;
    }
}
