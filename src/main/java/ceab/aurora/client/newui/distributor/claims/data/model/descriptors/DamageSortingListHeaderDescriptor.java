/*
 * Describes the header block of a damage sorting list as a grid of labeled fields rather than
 * table columns. Each AuGridObjectPair joins a label with an ObjectAccessor that reads one
 * DamageSortingListHeaderModel getter. putConstraints then places the pair by its first two
 * arguments. Those arguments fill the six distinct positions (0,0) to (2,1), plus one more at
 * (0,2). Three of the pairs pass extra constraint arguments, and only the claim number and date
 * fields get a fixed field width.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class DamageSortingListHeaderDescriptor extends TableModelDescriptor {
    public DamageSortingListHeaderDescriptor(String descriptorName) {
        super(descriptorName);
        // The accessor casts its argument to DamageSortingListHeaderModel, so the rows bound to
        // this descriptor must be of that type or a ClassCastException follows.
        AuGridObjectPair claimNumberColumn = new AuGridObjectPair("Номер претензии", new ObjectAccessor() {
            public Object getValue(Object dSLHeader) throws Exception {
                return ((DamageSortingListHeaderModel) dSLHeader).getClaimNumber();
            }
        });
        // The first two arguments give the grid position (0,0). The remaining three are passed
        // through to AuGridObjectPair unchanged.
        claimNumberColumn.putConstraints(0, 0, 1, 100, 0);
        claimNumberColumn.setFieldWidth(80);
        addColumn(claimNumberColumn);

        AuGridObjectPair creationDateColumn = new AuGridObjectPair("Дата",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DamageSortingListHeaderModel) dSLHeader).getCreationDate();
                    }
                });
        // This uses the two-argument form, placing the date at (0,1) with no extra constraint
        // values.
        creationDateColumn.putConstraints(0, 1);
        creationDateColumn.setFieldWidth(80);
        addColumn(creationDateColumn);

        AuGridObjectPair orderInfoColumn = new AuGridObjectPair("Номер и дата заказа",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DamageSortingListHeaderModel) dSLHeader).getOrderInfo();
                    }
                });
        orderInfoColumn.putConstraints(1, 0);
        addColumn(orderInfoColumn);

        AuGridObjectPair distributorCodeColumn = new AuGridObjectPair("Код дистрибьютора",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DamageSortingListHeaderModel) dSLHeader).getDistributorCode();
                    }
                });
        distributorCodeColumn.putConstraints(1, 1);
        addColumn(distributorCodeColumn);

        AuGridObjectPair distributorNameColumn = new AuGridObjectPair("Название дистрибьютора",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DamageSortingListHeaderModel) dSLHeader).getDistributorName();
                    }
                });
        distributorNameColumn.putConstraints(2, 0);
        addColumn(distributorNameColumn);


        AuGridObjectPair areaSalesManagerColumn = new AuGridObjectPair("Представитель компании \"Вектор\"",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DamageSortingListHeaderModel) dSLHeader).getAreaSalesManager();
                    }
                });
        // Like the claim number, this pair passes three extra constraint arguments beside its
        // position (2,1).
        areaSalesManagerColumn.putConstraints(2, 1, 1, 10, 0);
        addColumn(areaSalesManagerColumn);


        AuGridObjectPair distributorWHAddressColumn = new AuGridObjectPair("Адрес склада дистрибьютора",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DamageSortingListHeaderModel) dSLHeader).getDistributorWHAddress();
                    }
                });
        // This is the only pair at first coordinate 0 and second coordinate 2, and it passes 3 as
        // its third argument.
        distributorWHAddressColumn.putConstraints(0, 2, 3, 0, 0);
        addColumn(distributorWHAddressColumn);
    }
}
