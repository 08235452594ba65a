/*
 * Holds one named, grouped on/off filter switch whose pluggable FilterLogic decides whether an
 * object passes. An object passes only when the logic's condition holds and the owning model's
 * value is true. A logic instance points back to one model at a time, so setFilterLogic and filter
 * both bind it to the calling model before it is used. That rebinding is what lets copies share
 * one logic object.
 */
package compass.aurora.client.newui.data.model;

import compass.aurora.client.newui.Prototype;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;

public class SingleFilterModel extends DataModel implements GroupElement, Prototype {
    private String groupName;

    private String name;

    /**
     * The switch combined with the logic's condition; while it is false, filter rejects every
     * object whatever the condition says.
     */
    private boolean value;

    private FilterLogic logic;

    /**
     * Subclasses supply objectCondition only; model is set by SingleFilterModel, and filter reads
     * model.value, so a model must be bound before filter is called.
     */
    public abstract static class FilterLogic {
        protected SingleFilterModel model;

        void setModel(SingleFilterModel model) {
            this.model = model;
        }

        public abstract boolean objectCondition(Object o);

        /**
         * objectCondition is evaluated first, so it runs even when the switch is off; condition
         * true and value false gives false.
         */
        public boolean filter(Object o) {
            return objectCondition(o) && model.value;
        }
    }

    public SingleFilterModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setFilterLogic(FilterLogic logic) {
        this.logic = logic;
        // Binding here lets filter and subclasses reach this model's value through the logic.
        logic.setModel(this);
    }

    public boolean filter(Object o) {
        // Rebinding on every call is needed because a shared logic may last have been bound to
        // another model, for example to a copy made by copy().
        logic.setModel(this);
        return logic.filter(o);
    }

    public FilterLogic getLogic() {
        return logic;
    }

    /**
     * The copy shares the same FilterLogic, which is rebound to the copy; each model's filter
     * rebinds it back to that model before testing.
     */
    @Override
    public SingleFilterModel copy() {
        SingleFilterModel newObject = new SingleFilterModel(getId());
        newObject.setGroupName(getGroupName());
        newObject.setName(getName());
        newObject.setValue(getValue());
        newObject.setFilterLogic(getLogic());
        return newObject;
    }
}
