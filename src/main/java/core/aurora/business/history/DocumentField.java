/*
 * Holds one name and value pair of a document as a business object. Both parts are plain strings
 * that are stored without checks, so either stays null until its setter is called.
 */
package core.aurora.business.history;

import core.aurora.business.SingleBusinessObject;

public class DocumentField extends SingleBusinessObject {
    String documentAttribute; //Имя поля
    String documentValue;  //Значение поля




    public String getDocumentAttribute() {
        return documentAttribute;
    }

    public void setDocumentAttribute(String attribute) {
        this.documentAttribute = attribute;
    }

    public String getDocumentValue() {
        return documentValue;
    }

    public void setDocumentValue(String value) {
        this.documentValue = value;
    }
}
