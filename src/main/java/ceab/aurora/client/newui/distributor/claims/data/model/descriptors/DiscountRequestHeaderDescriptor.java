/*
 * Describes the header block of a discount request as labeled fields placed on a grid. Each
 * AuGridObjectPair reads one DiscountRequestHeaderModel getter. It is positioned by putConstraints
 * at a distinct pair of coordinates: (0,0) to (0,2), (1,0) to (1,2), and (2,0). Only the claim
 * number passes extra constraint arguments. No pair sets a field width, unlike the damage sorting
 * list header. Labels here are plain English text.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class DiscountRequestHeaderDescriptor extends TableModelDescriptor {
    public DiscountRequestHeaderDescriptor(String descriptorName) {
        super(descriptorName);
        AuGridObjectPair claimNumberColumn = new AuGridObjectPair("Claim number", new ObjectAccessor() {
            // The parameter is named dSLHeader, but it is cast to DiscountRequestHeaderModel, and
            // that type is what rows must be.
            public Object getValue(Object dSLHeader) throws Exception {
                return ((DiscountRequestHeaderModel) dSLHeader).getClaimNumber();
            }
        });
        // Position (0,0), with three further arguments passed through unchanged.
        claimNumberColumn.putConstraints(0, 0, 1, 65, 0);
        addColumn(claimNumberColumn);

        AuGridObjectPair creationDateColumn = new AuGridObjectPair("Date of request",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DiscountRequestHeaderModel) dSLHeader).getCreationDate();
                    }
                });
        creationDateColumn.putConstraints(0, 1);
        addColumn(creationDateColumn);

        AuGridObjectPair currencyColumn = new AuGridObjectPair("Currency",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DiscountRequestHeaderModel) dSLHeader).getCurrency();
                    }
                });
        // Currency closes the first group at (0,2), after the claim number and date.
        currencyColumn.putConstraints(0, 2);
        addColumn(currencyColumn);


        AuGridObjectPair asmColumn = new AuGridObjectPair("Requester (ASM)",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DiscountRequestHeaderModel) dSLHeader).getAreaSalesManager();
                    }
                });
        // The second group begins at first coordinate 1 with the requester, followed by the
        // customer code and name at (1,1) and (1,2).
        asmColumn.putConstraints(1, 0);
        addColumn(asmColumn);

        AuGridObjectPair distributorCodeColumn = new AuGridObjectPair("Customer code",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DiscountRequestHeaderModel) dSLHeader).getDistributorCode();
                    }
                });
        distributorCodeColumn.putConstraints(1, 1);
        addColumn(distributorCodeColumn);

        AuGridObjectPair distributorNameColumn = new AuGridObjectPair("Customer name",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DiscountRequestHeaderModel) dSLHeader).getDistributorName();
                    }
                });
        distributorNameColumn.putConstraints(1, 2);
        addColumn(distributorNameColumn);


        AuGridObjectPair invoiceNumberColumn = new AuGridObjectPair("Invoice ##",
                new ObjectAccessor() {
                    public Object getValue(Object dSLHeader) throws Exception {
                        return ((DiscountRequestHeaderModel) dSLHeader).getInvoice();
                    }
                });
        // The invoice is the only pair with first coordinate 2.
        invoiceNumberColumn.putConstraints(2, 0);
        addColumn(invoiceNumberColumn);
    }
}
