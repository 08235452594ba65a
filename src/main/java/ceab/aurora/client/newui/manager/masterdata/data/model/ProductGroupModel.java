/*
 * Describes a product group with an international name, a national name and an ordering number,
 * passing its id to DataModel; ProductGroupModelList accepts only instances of this type.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ProductGroupModel extends DataModel {

    private String internationalName;
    private String nationalName;
    /**
     * A primitive int, so it reads 0 until setOrderNum is called and can never be null.
     */
    private int orderNum;

    public ProductGroupModel(int id) {
        super(id);
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setInternationalName(String internationalName) {
        this.internationalName = internationalName;
    }

    public String getNationalName() {
        return nationalName;
    }

    public void setNationalName(String nationalName) {
        this.nationalName = nationalName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
