package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * @classname TransportationPoint
 * @description Сущность Пункт перевозки
 */
public class TransportationPoint extends SingleBusinessObject {

    /**
     * Defaults are an empty code, an empty name and active.
     */
    private String sapCode = "";
    private String name = "";
    private boolean active = true;

    public TransportationPoint(OID oid) {
        super(oid);
    }

    public TransportationPoint(int id) {
        this(new OID(id));
    }

    /**
     * @param sapCode Устанавливает <b>SAP</b> код
     */
    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
        fireBOChanged();
    }

    /**
     * @return <b>SAP</b> код
     */
    public String getSapCode() {
        return sapCode;
    }

    /**
     * @param name Устанавливает имя
     */
    public void setName(String name) {
        this.name = name;
        fireBOChanged();
    }

    /**
     * @return Возвращает имя
     */
    public String getName() {
        return name;
    }

    /**
     * @param active Устанавливает признак активности
     */
    public void setActive(boolean active) {
        this.active = active;
        fireBOChanged();
    }

    /**
     * @return Возвращает признак активности
     */
    public boolean getActive() {
        return active;
    }

    /**
     * @return Возвращает признак активности
     */
    public boolean isActive() {
        return getActive();
    }
}
