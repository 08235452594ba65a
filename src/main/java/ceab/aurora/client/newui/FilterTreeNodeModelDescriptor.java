/*
 * Abstract base that reads and writes boolean flags on an object through one shared
 * MapObjectAccessor, addressing each flag by a string key. After a write, subclasses can spread
 * the change through recalcChildren and recalcParent when the accessor has left a model in
 * modelToRecalc.
 */
package ceab.aurora.client.newui;

import core.aurora.service.ObjectAccessor;

/**
 * Дескриптор-ценностный аксессор-элемент общей модели
 */
@Deprecated
public abstract class FilterTreeNodeModelDescriptor {
    public static abstract class MapObjectAccessor extends ObjectAccessor {
        protected String key;
        protected boolean outFromRecursionStack = false;
        protected FilterTreeNodeModel modelToRecalc = null;

        void setKey(String key) {
            this.key = key;
        }

        String getKey() {
            return key;
        }
    }

    MapObjectAccessor accessor;

    public FilterTreeNodeModelDescriptor(MapObjectAccessor accessor) {
        this.accessor = accessor;
    }

    public final void setValue(Object obj, String key, boolean value) throws Exception {
        // The key is stored on the shared accessor before each read or write, so the call uses the
        // key passed here and not one left by an earlier call.
        accessor.setKey(key);
        accessor.setValue(obj, value);
        //TODO  Пересчать состояния по всей вертикали
        accessor.outFromRecursionStack = false;
        // Children are recalculated before the parent. The field is then cleared so the next write
        // does not repeat the recalculation.
        if (accessor.modelToRecalc != null) {
            recalcChildren(accessor.modelToRecalc);
            recalcParent(accessor.modelToRecalc);
            accessor.modelToRecalc = null;
        }
    }

    public final boolean getValue(Object obj, String key) throws Exception {
        accessor.setKey(key);
        // A null or non-Boolean value from the accessor throws here.
        return (Boolean) accessor.getValue(obj);
    }

    public abstract void recalcChildren(FilterTreeNodeModel model);

    public abstract void recalcParent(FilterTreeNodeModel model);

    public abstract boolean checkObjectByFilterModel(Object o, FilterTreeNodeModel model);
}
