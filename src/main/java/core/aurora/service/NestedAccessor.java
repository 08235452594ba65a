package core.aurora.service;

/**
 * Аксессор, последовательно применяющий цепочку аксессоров к результату предыдущего.
 */
public class NestedAccessor extends ObjectAccessor{

    private final ObjectAccessor[] accessors;

    public NestedAccessor(ObjectAccessor... accessors) {
        // The array is cloned so later changes to the caller's array do not alter the chain.
        this.accessors = accessors.clone();
    }

    /**
     * возвращает значение из переданного объекта
     * @param obj - объект - источник значения
     * @return - значение
     * @throws Exception - ошибка одного из аксессоров
     */
    @Override
    public Object getValue(Object obj) throws Exception {
        // With an empty chain the input object is returned as is.
        Object result = obj;
        for (ObjectAccessor accessor : accessors) {
            // Each accessor gets the previous result, which may be null; any exception stops the
            // chain.
            result = accessor.getValue(result);
        }
        return result;
    }
}
