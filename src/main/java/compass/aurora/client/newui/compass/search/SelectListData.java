/*
 * Holds the values for a selection list: a table descriptor, a map from label to saved entries,
 * and a free-form parameter. The constructors chain, so each starts with an empty map and swaps it
 * for the passed one if given. Getters return the stored objects, not copies.
 */
package compass.aurora.client.newui.compass.search;

import core.aurora.client.newui.TableModelDescriptor;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectListData {
    private TableModelDescriptor descriptor;
    private HashMap<String, ArrayList<String>> fieldsHistory;
    private Object             param;

    public SelectListData(){
        fieldsHistory = new HashMap<String, ArrayList<String>>();
    }
    
    public SelectListData(TableModelDescriptor descriptor) {
        this();
        this.descriptor = descriptor;
    }
    
    public SelectListData(TableModelDescriptor descriptor, HashMap<String, ArrayList<String>> fieldsHistory){
        this(descriptor);
        this.fieldsHistory = fieldsHistory;
    }
    
    public SelectListData(TableModelDescriptor descriptor, HashMap<String, ArrayList<String>> fieldsHistory, Object param){
        this(descriptor, fieldsHistory);
        this.param = param;
    }
    
    public void addHistoryEntry(String label, String list){
        // The label must already have a list in the map; otherwise get returns null and the add
        // fails.
        fieldsHistory.get(label).add(list);
    }
    
    public TableModelDescriptor getDescriptor() {
        return descriptor;
    }


    public HashMap<String, ArrayList<String>> getFieldsHistory() {
        return fieldsHistory;
    }


    public Object getParam() {
        return param;
    }


    public void setDescriptor(TableModelDescriptor descriptor) {
        this.descriptor = descriptor;
    }


    public void setFieldsHistory(HashMap<String, ArrayList<String>> fieldsHistory) {
        this.fieldsHistory = fieldsHistory;
    }


    public void setParam(Object param) {
        this.param = param;
    }
}
