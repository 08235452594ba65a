/*
 * A named on/off filter in a group that delegates its match test to a pluggable FilterLogic;
 * filter binds the logic to this model and passes only when the logic's objectCondition holds and
 * the model's value is true.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;

import russia.aurora.client.newui.Prototype;

public class SingleFilterModel extends DataModel implements GroupElement, Prototype {
    public SingleFilterModel(int id) {
        super(id);
    }

    /**
     * Subclasses supply objectCondition; the model field is set only through setModel, which
     * SingleFilterModel calls before use.
     */
    public static abstract class FilterLogic {

        protected SingleFilterModel model;

        void setModel(SingleFilterModel model) {
            this.model = model;
        }

        public abstract boolean objectCondition(Object data);

        /**
         * The && short-circuits, so model.value is read only when objectCondition is true; e.g.
         * with value false every object is rejected, and with value true the result equals
         * objectCondition.
         */
        public boolean filter(Object data) {
            return objectCondition(data) && model.value;
        }
    }


    private String groupName;
    private String name;
    private boolean value;

    private FilterLogic logic;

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

    /**
     * Binds the new logic to this model at once; passing null throws a NullPointerException on the
     * setModel call.
     */
    public void setFilterLogic(FilterLogic filterLogic) {
        this.logic = filterLogic;
        logic.setModel(this);
    }

    public boolean filter(Object data) {
        logic.setModel(this);
        return logic.filter(data);
    }

    public FilterLogic getLogic() {
        return logic;
    }

    /**
     * The copy shares the same logic instance as the original, and setFilterLogic rebinds that
     * logic to the copy; each model's filter rebinds it back to that model before testing.
     */
    @Override
    public SingleFilterModel copy() {
        SingleFilterModel newObject = new SingleFilterModel(this.getId());
        newObject.setGroupName(this.getGroupName());
        newObject.setName(this.getName());
        newObject.setValue(this.getValue());
        newObject.setFilterLogic(this.getLogic());
        return newObject;
    }
}
