package core.aurora.service;

/**
 * Аксессор для извлечения значения из OID. Если переданный объект является OID, то возвращается
 * его числовое значение, иначе используется базовая реализация.
 */
public class OIDAccessor extends ObjectAccessor {

    /**
     * возвращает значение из переданного объекта
     *
     * @param obj - объект - источник значения
     * @return - значение
     * @throws Exception - ошибка базовой реализации
     */
    @Override
    public Object getValue(Object obj) throws Exception {
        // OID values are unwrapped to their int form; every other value goes to the base accessor.
        if (obj instanceof OID) {
            return ((OID) obj).toInt();
        } else {
            return super.getValue(obj);
        }
    }
}
