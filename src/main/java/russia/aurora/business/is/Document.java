/*
 * Models a stored document: a string docId that also forms its OID, title, author id, attribute
 * values, addressees, dates, status, content and attached images. Setters mostly replace fields by
 * reference, but setAddressees merges foreign collections into the current list, setOid pushes the
 * new id into every image, and setBody keeps fileSize in step with the byte length. Derived views
 * such as the html-wrapped title, the type label taken from attribute 1 and the size in kilobytes
 * are computed on each call. Equality and hashing rest on docId only.
 */
package russia.aurora.business.is;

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
     * Starts as an empty list, but the full constructor and setAttrValues replace it by reference,
     * possibly with null, which getType tolerates.
     */
    private Collection attrValues = new BusinessObjectList(); //Collection<AttributeValue>
    private BusinessObjectList addressees = new BusinessObjectList(); //Collection<Recipient>
    private Collection users;
    private Collection groups;
    private Date creationDate;
    private int status;
    private String contentType;
    private String fileName;
    private Collection<Image> images;

    private byte[] body;
    private transient File file;
    private int fileSize = 0;

    private int filterMask = 0x3fff;

    private String authorFullName;

    /**
     * A null docId gives OID.POSITIVE as the identity while docId itself stays null; users, groups
     * and images stay null on this path.
     */
    public Document(String docId, String title, int author, int status) {
        super((docId != null) ? new OID(docId) : OID.POSITIVE);
        this.docId = docId;
        this.title = title;
        this.author = author;
        this.status = status;
    }

    /**
     * Full constructor.
     */
    public Document(String docId, String title, int author, Collection attrValues, Collection addressees, Date creationDate,
                    int status, String contentType, Collection images) {
        this(docId, title, author, status);
        this.docId = docId;
        this.attrValues = attrValues;
        // Goes through setAddressees, so a null argument keeps the empty default list and a
        // collection that is not a BusinessObjectList is copied in rather than adopted.
        this.setAddressees(addressees);
        this.creationDate = creationDate;
        this.contentType = contentType;
        this.images = images;

        // Only this constructor creates the users and groups lists; objects built with the
        // four-argument constructor return null from getUsers and getGroups until the setters are
        // called.
        this.users = new ArrayList();
        this.groups = new ArrayList();
    }

    public String getAuthorFullName() {
        return authorFullName;
    }

    public void setAuthorFullName(final String authorFullName) {
        this.authorFullName = authorFullName;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Each image gets the new OID's string form as its docId, so images stay linked to the
     * document after an id is assigned; with no images only the OID changes.
     */
    public void setOid(OID oid) {
        super.setOid(oid);
        Collection images = getImages();
        if (images != null) {
            for (Iterator iterator = images.iterator(); iterator.hasNext();) {
                Image img = (Image) iterator.next();
                img.setDocId(oid.toString());
            }
        }
    }

    public String getTitle() {
        // Example: title "Report" becomes "<html>Report</html>", while "<html>Report</html>" is
        // returned as is; only a leading "<html>" is checked.
        if (title.startsWith("<html>")) {
            return title;
        }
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
     * A BusinessObjectList argument is adopted by reference, so later edits to it show here; any
     * other collection is appended to the current list, keeping what was already there; null
     * changes nothing.
     */
    public void setAddressees(Collection addressees) {
        if (addressees == null) return;
        if (addressees instanceof BusinessObjectList) {
            this.addressees = (BusinessObjectList) addressees;
        } else {
            this.getAddressees().addAll(addressees);
        }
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

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int size) {
        fileSize = size;
    }

    /**
     * Integer division plus one: 0 bytes gives 1, 1023 gives 1, 1024 gives 2 and 2048 gives 3, so
     * a non-negative size never yields less than 1.
     */
    public int getFileSizeKB() {
        return (fileSize / 1024) + 1;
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
     * Two documents whose docIds are both null are equal, in step with hashCode, which treats a
     * null docId as 0.
     */
    public boolean equals(Object obj) {
        return obj instanceof Document && Objects.equals(getDocId(), ((Document) obj).getDocId());
    }

    public int hashCode() {
        return docId != null ? docId.hashCode() : 0;
    }

    public String toString() {
        return "["
                + "docId=" + docId
                + " title=" + title
                + " author=" + author
                + " attrValues=" + attrValues
                + " addressees=" + addressees
                + " creationDate=" + creationDate
                + " status=" + status
                + " contentType=" + contentType
                + " images=" + images
                + "]";
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * A null body leaves fileSize at its previous value rather than resetting it.
     */
    public void setBody(byte[] body) {
        this.body = body;
        if(body != null){
            setFileSize(body.length);
        }
    }

    public File getFile() {
        // Created lazily on first read when none was set, so this getter never returns null; the
        // field is transient and is not written by Java serialization.
        if (file == null) {
            file = new File("\\");
        }
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Scans attribute values in iteration order and returns the text of the first one whose attrId
     * is 1; a null collection or no such value yields the fixed label below.
     */
    public String getType() {
        if (this.getAttrValues() != null) {
            for (Iterator iter = this.getAttrValues().iterator(); iter.hasNext();) {
                AttributeValue v = (AttributeValue) iter.next();
                if (v.getAttrId() == 1) {
                    return v.getValue();
                }
            }
        }
        return "<Не указан>";
    }
    public void addImage(String url, byte[] bytes, String contentType) {
        if (images == null) {
            images = new BusinessObjectList();
        }
        // Ids are minus the current image count: the first image gets "0", the second "-1", the
        // third "-2"; the doc id is the current OID, which a later setOid overwrites.
        Image img = new Image(String.valueOf(-1 * images.size()), getOid().toString(), contentType);
        img.setBytes(bytes);
        img.setUrl(url);
        images.add(img);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Both mask accessors log the value at debug level on every call.
     */
    public int getFilterMask() {
        LoggerContainer.debug("get_mask=" + filterMask);
        return filterMask;
    }

    public void setFilterMask(final int filterMask) {
        LoggerContainer.debug("set_mask=" + filterMask);
        this.filterMask = filterMask;
    }
}
