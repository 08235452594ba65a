/*
 * Lays out the header form for a ClaimHeaderModel as twenty-six AuGridObjectPair cells, each
 * placed by putConstraints and registered through addColumn in the order written. The first ten
 * only read the model and go to the one-argument addColumn. The last sixteen also have setValue,
 * which casts the incoming value to String, stores it through the matching setter and then marks
 * the enclosing descriptor's model as changed; they go to addColumn(pair, true). Across all cells
 * the first two putConstraints arguments form distinct pairs, the first running 0 to 3 and the
 * second 0 to 7.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class EditClaimHeaderModelDescriptor extends TableModelDescriptor {
    
    public EditClaimHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);
        
        final int DEFAULT_FIELD_WIDTH_DIFFERENT = 65;
        // Width for the six page-count cells ap20 to ap25; every other cell that sets a width uses
        // the literal 131, and ap6 and ap7 set none.
        final int DOCS_COUNT_FIELDS_COLUMN_WIDTH = 26;
        
        // ------------------------------------------------------
        // Набор ячеек, доступных только для чтения
        // ------------------------------------------------------
        AuGridObjectPair ap0 = new AuGridObjectPair("\u2116 \u043f\u0440\u0435\u0442\u0435\u043d\u0437\u0438\u0438", new ObjectAccessor() {
            // Read-only accessors like this one define only getValue; the cast fails with
            // ClassCastException if the row is not a ClaimHeaderModel.
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getClaimNumber();
            }
        });
        // The first constraint argument is 0 for the eight cells ap0 to ap7, with the second
        // running 0 to 7 across them.
        ap0.putConstraints(0, 0);
        // 131 is repeated as a literal in most cells, so changing it means editing each call; no
        // constant holds it.
        ap0.setFieldWidth(131);
        // In this constructor the one-argument addColumn is used for exactly the cells whose
        // accessor has no setValue.
        addColumn(ap0);
        
        AuGridObjectPair ap1 = new AuGridObjectPair("\u0421\u043e\u0441\u0442\u043e\u044f\u043d\u0438\u0435", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getStateAsString();
            }
        });
        ap1.putConstraints(0, 1);
        ap1.setFieldWidth(131);
        addColumn(ap1);

        AuGridObjectPair currencyCell = new AuGridObjectPair("\u0412\u0430\u043b\u044e\u0442\u0430 (\u0437\u0430\u043a\u0430\u0437\u0430)", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getCurrency();
            }
        });
        // currencyCell follows the same read-only pattern as ap0 and ap1 despite its different
        // variable name; its pair (0, 2) sits between ap1 and ap3.
        currencyCell.putConstraints(0, 2);
        currencyCell.setFieldWidth(131);
        addColumn(currencyCell);


        AuGridObjectPair ap3 = new AuGridObjectPair("\u0414\u0430\u0442\u0430 \u0441\u043e\u0441\u0442\u0430\u0432\u043b\u0435\u043d\u0438\u044f", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getDate();
            }
        });
        // First of the six cells here given the five-argument putConstraints; the others are ap6,
        // ap7, ap11, ap14 and ap21, and their extra arguments differ from cell to cell.
        ap3.putConstraints(0, 3, 1, 20, 0);
        ap3.setFieldWidth(131);
        addColumn(ap3);

        AuGridObjectPair ap4 = new AuGridObjectPair("\u2116 \u0437\u0430\u043a\u0430\u0437\u0430, \u0434\u0430\u0442\u0430", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getOrderNumber();
            }
        });
        ap4.putConstraints(0, 4);
        ap4.setFieldWidth(131);
        addColumn(ap4);

        AuGridObjectPair ap5 = new AuGridObjectPair("\u041a\u043e\u0434 \u043a\u043b\u0438\u0435\u043d\u0442\u0430", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getDistributorCode();
            }
        });
        ap5.putConstraints(0, 5);
        ap5.setFieldWidth(131);
        addColumn(ap5);

        AuGridObjectPair ap6 = new AuGridObjectPair("\u041a\u043b\u0438\u0435\u043d\u0442", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getDistributorName();
            }
        });
        // ap6 and ap7 share the trailing arguments 3, 0, 0 and are the only cells with no
        // setFieldWidth call.
        ap6.putConstraints(0, 6, 3, 0, 0);
        addColumn(ap6);

        AuGridObjectPair ap7 = new AuGridObjectPair("\u0410\u0434\u0440\u0435\u0441 \u0434\u043e\u0441\u0442\u0430\u0432\u043a\u0438", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getOrderDeliveryAddress();
            }
        });
        ap7.putConstraints(0, 7, 3, 0, 0);
        addColumn(ap7);

        AuGridObjectPair ap8 = new AuGridObjectPair("\u0424.\u0418. \u0442\u0435\u0440\u0440\u0438\u0442. \u043f\u0440\u0435\u0434\u0441\u0442.", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getAreaSalesManager();
            }
        });
        // ap8 starts the cells whose first constraint argument is 1, with the second restarting at
        // 0.
        ap8.putConstraints(1, 0);
        ap8.setFieldWidth(131);
        addColumn(ap8);

        AuGridObjectPair ap9 = new AuGridObjectPair("\u2116 \u0442\u0440\u0430\u043d\u0441\u043f\u043e\u0440\u0442\u043d\u043e\u0433\u043e \u0441\u0440-\u0432\u0430", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getBranding();
            }
        });
        ap9.putConstraints(1, 1);
        // ap9 is the last read-only cell; every cell added after it has a setter.
        ap9.setFieldWidth(131);
        addColumn(ap9);

        // ------------------------------------------------------
        // Набор редактируемых ячеек
        // ------------------------------------------------------

        AuGridObjectPair ap10 = new AuGridObjectPair("\u2116 \u043f\u043b\u043e\u043c\u0431\u044b", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getSealNumber();
            }
            // setValue casts to String, so a value of another type throws ClassCastException
            // before the model is touched, while null is passed through to the setter.
            public void setValue(Object object, Object value) throws Exception {
                ((ClaimHeaderModel) object).setSealNumber((String)value);
                // The qualified this is required because inside the anonymous accessor a bare this
                // is the ObjectAccessor, not the descriptor. The flag is set only after the setter
                // returns, so a setter that throws leaves it unchanged.
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap10.putConstraints(1, 2);
        ap10.setFieldWidth(131);
        // Editable text cells here use limits of 30, 50 or 100, and the page-count cells use 3.
        ap10.setMaxLength(30);
        // Passing true registers the cell in the form used for all sixteen cells that have a
        // setter.
        addColumn(ap10, true);

        AuGridObjectPair ap11 = new AuGridObjectPair("\u2116 \u043f\u043b\u043e\u043c\u0431\u044b \u043f\u043e \u0441\u043e\u043f\u0440. \u0434\u043e\u043a-\u0430\u043c", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                // Keep getter and setter on the same field, as with SealNumberDoc here; otherwise
                // an edit would not show when the cell is read back.
                return ((ClaimHeaderModel) object).getSealNumberDoc();
            }
            public void setValue(Object object, Object value) throws Exception {
                ((ClaimHeaderModel) object).setSealNumberDoc((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap11.putConstraints(1, 3, 1, 32, 0);
        ap11.setFieldWidth(131);
        ap11.setMaxLength(30);
        // In every cell addColumn comes last, after constraints, width and length are set, for
        // read-only and editable cells alike.
        addColumn(ap11, true);

        AuGridObjectPair ap12 = new AuGridObjectPair("\u0421\u043e\u0441\u0442\u043e\u044f\u043d\u0438\u0435 \u043f\u043b\u043e\u043c\u0431\u044b", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getSealState();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setSealState((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap12.putConstraints(1, 4);
        ap12.setFieldWidth(131);
        // Fifty is the most common limit among editable text cells: ap12, ap13, ap15, ap16 and
        // ap17 use it.
        ap12.setMaxLength(50);
        addColumn(ap12, true);

        AuGridObjectPair ap13 = new AuGridObjectPair("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u044b\u0439 \u0440\u0435\u0436\u0438\u043c", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getTemperatureCondition();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setTemperatureCondition((String)value);
                // setModelChanged(true) runs even when the new value equals the old one, since no
                // comparison is made.
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap13.putConstraints(1, 5);
        ap13.setFieldWidth(131);
        ap13.setMaxLength(50);
        addColumn(ap13, true);

        AuGridObjectPair ap14 = new AuGridObjectPair("\u0417\u0430\u043c\u0435\u0447\u0430\u043d\u0438\u044f \u043f\u043e \u043a\u0430\u0447-\u0432\u0443 \u0437\u0430\u0433\u0440.", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getLoadingGoodsRemark();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setLoadingGoodsRemark((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        // ap14 starts the cells whose first constraint argument is 2 and has the largest limit in
        // the form, 100.
        ap14.putConstraints(2, 0, 1, 25, 0);
        ap14.setFieldWidth(131);
        ap14.setMaxLength(100);
        addColumn(ap14, true);

        AuGridObjectPair ap15 = new AuGridObjectPair("\u0421\u043e\u0441\u0442.\u0443\u043f.\u043f\u043b\u0435\u043d\u043a\u0438 \u043f\u0430\u043b\u043b\u0435\u0442", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((ClaimHeaderModel) object).getBalingTapeState();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setBalingTapeState((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap15.putConstraints(2, 1);
        ap15.setFieldWidth(131);
        ap15.setMaxLength(50);
        addColumn(ap15, true);

        AuGridObjectPair ap16 = new AuGridObjectPair("\u0421\u043e\u0441\u0442. \u0438 \u0433\u0435\u0440\u043c. \u043a\u043e\u043d\u0442-\u0440\u0430", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getContainerState();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setContainerState((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap16.putConstraints(2, 2);
        ap16.setFieldWidth(131);
        ap16.setMaxLength(50);
        addColumn(ap16, true);

        AuGridObjectPair ap17 = new AuGridObjectPair("\u0414\u0440\u0443\u0433\u0438\u0435 \u0437\u0430\u043c\u0435\u0447\u0430\u043d\u0438\u044f", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getOtherRemark();
            }
            public void setValue(Object object, Object value) throws Exception {
                ((ClaimHeaderModel) object).setOtherRemark((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap17.putConstraints(2, 3);
        ap17.setFieldWidth(131);
        ap17.setMaxLength(50);
        addColumn(ap17, true);

        AuGridObjectPair ap18 = new AuGridObjectPair("\u0422\u0435\u043b. \u0441\u043a\u043b\u0430\u0434\u0430 \u0438\u043b\u0438 \u043e\u0442\u0432.\u043b\u0438\u0446\u0430", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                // ap18 uses the limit of 30 shared with the seal number cells ap10 and ap11.
                return ((ClaimHeaderModel) object).getDistributorWHContacts();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setDistributorWHContacts((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap18.putConstraints(2, 4);
        ap18.setFieldWidth(131);
        ap18.setMaxLength(30);
        addColumn(ap18, true);

        AuGridObjectPair ap19 = new AuGridObjectPair("\u0424.\u0418. \u043e\u0442\u0432. \u043b\u0438\u0446\u0430 \u0434\u0438\u0441\u0442.", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getDistributorResponsiblePerson();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setDistributorResponsiblePerson((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap19.putConstraints(2, 5);
        ap19.setFieldWidth(131);
        // ap19 is the only editable cell that calls no setMaxLength.
        addColumn(ap19, true);
        
                // Набор доп. однострочных полей
        
        AuGridObjectPair ap20 = new AuGridObjectPair("\u041a\u043e\u043f\u0438\u0438 \u0442\u043e\u0432\u0430\u0440\u043d\u044b\u0445 \u043d\u0430\u043a\u043b\u0430\u0434\u043d\u044b\u0445", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getDeliveryNotePageCount();
            }
            // Page counts are stored as String through setDeliveryNotePageCount with the same cast
            // as the text cells, so no numeric parsing or checking happens here.
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setDeliveryNotePageCount((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });

        
        ap20.putConstraints(3, 0);
        // If the limit counts characters, three digits allow counts up to 999.
        ap20.setMaxLength(3);
        ap20.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        addColumn(ap20, true);

        AuGridObjectPair ap21 = new AuGridObjectPair("\u041a\u043e\u043f\u0438\u0438 \u0442\u0440\u0430\u043d\u0441\u043f. \u043d\u0430\u043a\u043b\u0430\u0434\u043d\u044b\u0445", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getWaybillPageCount();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setWaybillPageCount((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        // ap21 is the only cell whose fifth constraint argument is negative, -1, where the other
        // five-argument calls pass 0.
        ap21.putConstraints(3, 1, 1, 33, -1);
        ap21.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        ap21.setMaxLength(3);
        addColumn(ap21, true);

        AuGridObjectPair ap22 = new AuGridObjectPair("\u0424\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0438", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getPhotoCount();
            }
            public void setValue(Object object, Object value) throws Exception {
                ((ClaimHeaderModel) object).setPhotoCount((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        // The remaining page-count cells repeat ap20's setup with constraint pairs (3, 2) through
        // (3, 5).
        ap22.putConstraints(3, 2);
        ap22.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        ap22.setMaxLength(3);
        addColumn(ap22, true);

        AuGridObjectPair ap23 = new AuGridObjectPair("\u0410\u043a\u0442 \u043f\u0440\u0438\u0435\u043c\u043a\u0438", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getAcceptanceDocumentPageCount();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setAcceptanceDocumentPageCount((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap23.putConstraints(3, 3);
        ap23.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        ap23.setMaxLength(3);
        addColumn(ap23, true);
        
        AuGridObjectPair ap24 = new AuGridObjectPair("\u0410\u043a\u0442 \u0440\u0430\u0437\u0431\u0440\u0430\u043a\u043e\u0432\u043a\u0438", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getDamageSortingListPageCount();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setDamageSortingListPageCount((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        ap24.putConstraints(3, 4);
        ap24.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        ap24.setMaxLength(3);
        addColumn(ap24, true);

        AuGridObjectPair ap25 = new AuGridObjectPair("\u0414\u0440\u0443\u0433\u0438\u0435 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u044b", new ObjectAccessor() {
            public Object getValue(Object object)  throws Exception {
                return ((ClaimHeaderModel) object).getOtherDocsPageCount();
            }
            public void setValue(Object object, Object value)  throws Exception {
                ((ClaimHeaderModel) object).setOtherDocsPageCount((String)value);
                EditClaimHeaderModelDescriptor.this.setModelChanged(true);
            }
        });
        // ap25 is the last column added; the pairs used so far are all distinct, so a new cell
        // keeps that by picking an unused pair.
        ap25.putConstraints(3, 5);
        ap25.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        ap25.setMaxLength(3);
        addColumn(ap25, true);

    }
    
}
