package core.aurora.server.objects;

import core.aurora.business.BusinessObject;

import java.sql.SQLException;

import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;

/**
 * Базовый интерфейс для объектов ORACLE.
 * Включает в себя интерфейсы <i>oracle.sql.CustomDatum</i> и <i>oracle.sql.CustomDatumFactory</i>,
 * а также методы преобразования в <i>BusinessObject</i> и экземпляр, соответсвующий <i>BusinessObject</i>.
 */
public interface OraObject extends CustomDatum, CustomDatumFactory {

    /**
     * Преобразует данный объект ORACLE в экземпляр <i>BusinessObject</i>
     * @return экземпляр <i>BusinessObject</i>
     * @throws java.sql.SQLException
     */
    BusinessObject toBusinessObject() throws SQLException;

    /**
     * Вызывается при успешной инициализации экземпляра <i>BusinessObject</i>.
     * Используется для инициализации полей данного объекта ORACLE, если это необходимо
     * @param block   экземпляр <i>BusinessObject</i>
     * @throws java.sql.SQLException
     */
    void init(BusinessObject block) throws SQLException;
}
