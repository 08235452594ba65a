/*
 * Holds every value a document list row or edit form may show as separate mutable properties over
 * DataModel, with the row id passed to the parent constructor. No setter checks or derives
 * anything except the Date overload of setDeclarationCreationDate, which wraps its argument in an
 * AuDate. Several values are kept in two forms that nothing keeps in step, so a caller must set
 * the form its reader uses. Primitive int and boolean fields read as 0 and false until set; object
 * fields read as null.
 */
package russia.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.io.File;
import java.util.Date;

/**
 * Row and form model of an information-system document (news, document or declaration): its
 * title, type, author, dates, validity, category, the attached file and its attributes, plus the
 * common business object fields the lists copy over.
 */
public class NewsModel extends DataModel {

    private String docId;
    private String title;
    private String type;
    /**
     * Stored as an int, so an unset author reads as 0; authorFullName is a separate field and is
     * never derived from this one.
     */
    private int author;
    private String authorFullName;
    private int status;
    private Date creationDate;
    /**
     * Held as an AuDate whichever overload sets it, so getDeclarationCreationDate returns an
     * AuDate or null.
     */
    private AuDate declarationCreationDate;
    private Date validFrom;
    private Date validThrough;
    /**
     * validFromA and validThroughA repeat the validity period as AuDate; setting validFrom or
     * validThrough does not update them, nor the reverse.
     */
    private AuDate validFromA;
    private AuDate validThroughA;
    private int categoryId;
    private String contentType;
    private String fileName;
    private String fileType;
    /**
     * fileSize and fileSizeKB are independent; changing one leaves the other as it was, so a
     * caller replacing the file must set both.
     */
    private int fileSize;
    private int fileSizeKB;
    /**
     * Only the File reference is stored; nothing here opens, reads or checks the file, or compares
     * it with fileName, fileType or fileSize.
     */
    private File file;
    private int filterMask;
    /**
     * Set from outside; the model does not recount it when the title or any other text changes.
     */
    private int charactersLeft;
    private String groupName;
    private String groupDescription;
    private String attributeName;
    private String attributeImportance;
    private String attributeStatus;
    private String className;
    /**
     * An AuDate with no link to utilDate, creationDate or the validity dates.
     */
    private AuDate date;
    private boolean fireOnChange;
    /**
     * Defaults to 0 like the other int fields, so an unset value cannot be told apart from a real
     * 0.
     */
    private int oidAsInt;
    /**
     * An AuInteger object, so unlike the int fields it stays null until set.
     */
    private AuInteger positionNumber;
    /**
     * A plain Date kept apart from the AuDate in date; neither setter changes the other.
     */
    private Date utilDate;

    public NewsModel(int id) {
        super(id);
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAuthor() {
        return author;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public String getAuthorFullName() {
        return authorFullName;
    }

    public void setAuthorFullName(String authorFullName) {
        this.authorFullName = authorFullName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public AuDate getDeclarationCreationDate() {
        return declarationCreationDate;
    }

    /**
     * Stores the given AuDate as it is; the Date overload below is the one that converts.
     */
    public void setDeclarationCreationDate(AuDate declarationCreationDate) {
        this.declarationCreationDate = declarationCreationDate;
    }

    /**
     * The declaration's business object gives its creation date as a plain date.
     */
    public void setDeclarationCreationDate(Date declarationCreationDate) {
        // A null Date clears the field instead of being passed to the AuDate constructor; any
        // other Date is wrapped in a new AuDate.
        this.declarationCreationDate = declarationCreationDate == null ? null : new AuDate(declarationCreationDate);
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidThrough() {
        return validThrough;
    }

    public void setValidThrough(Date validThrough) {
        this.validThrough = validThrough;
    }

    public AuDate getValidFromA() {
        return validFromA;
    }

    public void setValidFromA(AuDate validFromA) {
        this.validFromA = validFromA;
    }

    public AuDate getValidThroughA() {
        return validThroughA;
    }

    public void setValidThroughA(AuDate validThroughA) {
        this.validThroughA = validThroughA;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileSizeKB() {
        return fileSizeKB;
    }

    public void setFileSizeKB(int fileSizeKB) {
        this.fileSizeKB = fileSizeKB;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getFilterMask() {
        return filterMask;
    }

    public void setFilterMask(int filterMask) {
        this.filterMask = filterMask;
    }

    public int getCharactersLeft() {
        return charactersLeft;
    }

    public void setCharactersLeft(int charactersLeft) {
        this.charactersLeft = charactersLeft;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeImportance() {
        return attributeImportance;
    }

    public void setAttributeImportance(String attributeImportance) {
        this.attributeImportance = attributeImportance;
    }

    public String getAttributeStatus() {
        return attributeStatus;
    }

    public void setAttributeStatus(String attributeStatus) {
        this.attributeStatus = attributeStatus;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public boolean getFireOnChange() {
        return fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    public int getOidAsInt() {
        return oidAsInt;
    }

    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public AuInteger getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }

    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }
}
