/*
 * Describes the deprecated item grid for InquiryItemModel rows as seventeen columns, each drawn
 * with a GroupTableCellRenderer. Product data, packing ratios and totals are read-only. Pallets,
 * layers and cases are editable, summable integer columns, each with its own verified
 * GenericValueEditor, and the comment is an editable free-text column. The total-cases column
 * carries a checker that recomputes the case count from the three editable quantities and the
 * packing ratios.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

@Deprecated
public class InquiryItemModelDescriptor extends TableModelDescriptor {

  public InquiryItemModelDescriptor(String descriptorName) {
    super(descriptorName);
    
    // The nine leading columns have getters only, so their cells cannot write back to the model.
    addColumn(new AuTableColumn("Код", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getSapcode();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Наименование продукта", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getProductName();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Цена", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getPrice();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("НДС %", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getVat();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getSurcharge();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getWeight();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Кор./Палл.", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getCasePerPallet();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Сл./Палл.", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getLayerPerPallet();
      }
    }), new GroupTableCellRenderer());

    addColumn(new AuTableColumn("Кор./Сл.", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getCasePerLayer();
      }
    }), new GroupTableCellRenderer());

    // Edits arrive as the editor's String text and are parsed with Integer.parseInt, so
    // non-numeric or out-of-int-range text throws NumberFormatException from setValue. The editor
    // is given an AuIntegerInputVerifier for integer input.
    AuTableColumn pallets = new AuTableColumn("Паллет", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getPallets();
      }
      
      public void setValue(Object rowModel, Object value) throws Exception {
        ((InquiryItemModel)rowModel).setPallets(Integer.parseInt((String)value));
      }
    });
    // This column is marked summable, as are layers and cases; the computed total-cases column is
    // not.
    pallets.setSummable();
    GenericValueEditor genericValueEditor = new GenericValueEditor();
    genericValueEditor.setVerifier(new AuIntegerInputVerifier());
    // The true flag is passed only for the four columns that also have a setter; the comment
    // column passes it with a null editor instead of a GenericValueEditor.
    addColumn(pallets, true, new GroupTableCellRenderer(), genericValueEditor);
    
    AuTableColumn layers = new AuTableColumn("Слоев", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getLayers();
      }
      
      public void setValue(Object rowModel, Object value) throws Exception {
        ((InquiryItemModel)rowModel).setLayers(Integer.parseInt((String)value));
      }
    });
    layers.setSummable();
    // A fresh editor and verifier are created for each editable integer column; the variable is
    // reused, but the instances are not.
    genericValueEditor = new GenericValueEditor();
    genericValueEditor.setVerifier(new AuIntegerInputVerifier());
    addColumn(layers, true, new GroupTableCellRenderer(), genericValueEditor);

    AuTableColumn cases = new AuTableColumn("Коробов", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getCases();
      }
      
      public void setValue(Object rowModel, Object value) throws Exception {
        ((InquiryItemModel)rowModel).setCases(Integer.parseInt((String)value));
      }
    });
    cases.setSummable();
    genericValueEditor = new GenericValueEditor();
    genericValueEditor.setVerifier(new AuIntegerInputVerifier());
    addColumn(cases, true, new GroupTableCellRenderer(), genericValueEditor);

    // This column is read-only and not summable; its value comes from getTotalCases, not from the
    // checker's sum.
    AuTableColumn totalCases = new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getTotalCases();
      }
    });
    // the total of ordered cases is checked for being a whole number of pallets
    totalCases.setChecker(new AuTableColumn.WarningValueChecker() {
      // Returns true exactly when cases + layers*casePerLayer + pallets*casePerPallet is a
      // multiple of casePerPallet. The pallets term always is one, so only the cases plus the
      // layer cases decide. Example: casePerPallet 40, casePerLayer 8, 2 pallets, 5 layers and 0
      // cases give 120, and 120 % 40 = 0, so the result is true. With 3 cases the sum is 123,
      // leaving remainder 3, so it is false. A casePerPallet of 0 makes the int remainder throw
      // ArithmeticException.
      public boolean checkForWarning(Object rowModel) {
        InquiryItemModel model = (InquiryItemModel)rowModel;

        return (Integer.valueOf(model.getCases()) +
                Integer.valueOf(model.getLayers())*Integer.valueOf(model.getCasePerLayer()) +
                Integer.valueOf(model.getPallets())*Integer.valueOf(model.getCasePerPallet())) % 
                Integer.valueOf(model.getCasePerPallet()) == 0;
      }
    });
    addColumn(totalCases, new GroupTableCellRenderer());

    // Per-item weight and cost totals are read-only; InquiryTotalItemDescriptor places its totals
    // at these same column positions.
    addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getTotalWeightBrutto();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getTotalWeightNetto();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getTotalCost();
      }
    }), new GroupTableCellRenderer());
 
    AuTableColumn comment = new AuTableColumn("Комментарий", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryItemModel)rowModel).getComment();
      }
      
      // The edited value is cast to String with no parsing, so any text is stored as the comment.
      public void setValue(Object rowModel, Object value) throws Exception {
        ((InquiryItemModel)rowModel).setComment((String) value);
      }
    });
    addColumn(comment, true, new GroupTableCellRenderer(), null);
  }
}
