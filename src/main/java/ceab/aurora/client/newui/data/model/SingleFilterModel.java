package ceab.aurora.client.newui.data.model;

import ceab.aurora.client.newui.Prototype;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;

/**
 * A named on/off filter whose test is delegated to a pluggable FilterLogic.
 */
public class SingleFilterModel extends DataModel implements GroupElement, Prototype {
    private FilterLogic logic;
    private String groupName;
    private String name;
    private boolean value;


    public abstract static class FilterLogic {
        protected SingleFilterModel model;
        void setModel(SingleFilterModel model) {
            this.model = model;
        }

        public abstract boolean objectCondition(Object object);
        public boolean filter(Object o){
            // The object passes only while this filter is switched on, so setValue(false) makes
            // every object fail.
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

    /**
     * set SingleFilterModel's groupName
     * @param groupName new name
     */
    public void setGroupName(String groupName){
        this.groupName = groupName;
    }

    public void setFilterLogic(FilterLogic logic){
        this.logic = logic;
        // Back-links the logic to this model so filter() reads this model's value.
        // setFilterLogic(null) throws here.
        logic.setModel(this);
    }

    /**
     * Test incoming object for filtering
     * @param object input parameter
     * @return true if input passes filter, false otherwise
     */
    public boolean filter(Object object){
        // Throws NullPointerException if no logic has been set.
        logic.setModel(this);
        return logic.filter(object);
    }

    public FilterLogic getLogic() {
        return logic;
    }

    @Override
    public SingleFilterModel copy() {
        SingleFilterModel newObject = new SingleFilterModel(getId());
        newObject.setGroupName(getGroupName());
        newObject.setName(getName());
        newObject.setValue(getValue());
        // The same logic instance is shared, and setFilterLogic re-points it to the copy. Each
        // model's filter() re-points it back to that model before testing.
        newObject.setFilterLogic(getLogic());
        return newObject;
    }
}
