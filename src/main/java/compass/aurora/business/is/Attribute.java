package compass.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.util.Collection;

/**
 * Бизнес-класс - атрибут.
 *
 * <br><br>Ответственность:
 * <li>	Хранение информации об атрибуте документа из ИС
 */
public class Attribute extends SingleBusinessObject {

    private String name;
    private String description;
    private Collection<AttributeValue> values;

    /**
     * The numeric id becomes the OID, and getId reads it back through toInt.
     */
    public Attribute(int id, String name,String description,Collection<AttributeValue> values) {
        super (new OID(id));
        this.name = name;
        this.description=description;
        this.values=values;
    }

    public int getId () {
        return getOid().toInt();
    }

    public String getName () {
        return name;
    }

    /**
     * Возвращает описание атрибута по-русски (напр. ACTION-"Действие", DOCTYPE-"Тип документа").
     * @return короткое описание на русском языке
     * @see #getName()
     */
    public String getAttributeDescription(){
        return description;
    }

    /**
     * Returns the collection passed to the constructor, which may be null.
     */
    public Collection <AttributeValue>  getValues () {
        return values;
    }
    public void setName(String name) {
        this.name = name;
    }
}
