/*
 * Holds one attachment of a document: its id, the id of its document and its content type, plus an
 * address and raw bytes that are set separately. All access goes through plain getters and
 * setters, with no checks.
 */
package russia.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Вложение (картинка) документа: содержимое, тип содержимого, адрес и идентификатор документа,
 * к которому оно относится.
 */
public class Image extends SingleBusinessObject {

    private String docId;
    private String contentType;
    private String url;
    private byte[] bytes;

    /**
     * The string id is wrapped in an OID. The url and the bytes stay null until their setters run.
     */
    public Image(String id, String docId, String contentType) {
        super(new OID(id));
        this.docId = docId;
        this.contentType = contentType;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the held array itself, not a copy, so changes made to it show in this object.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
