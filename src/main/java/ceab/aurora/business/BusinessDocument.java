package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Тип бизнес-документа (IDoc) для мониторинга: идентификатор типа и описание. Описание служит
 * текстом флажка в фильтре по типам документов.
 */
public class BusinessDocument extends SingleBusinessObject {

    private String description;

    public BusinessDocument() {
        super();
    }

    /**
     * The int id is boxed and wrapped in an OID.
     */
    public BusinessDocument(int oid) {
        this(new OID(Integer.valueOf(oid)));
    }

    public BusinessDocument(OID oid) {
        super(oid);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns null when no description is set. String concatenation then shows it as "null".
     */
    @Override
    public String toString() {
        return getDescription();
    }
}
