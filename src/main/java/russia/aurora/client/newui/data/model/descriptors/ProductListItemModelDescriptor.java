/*
 * Defines the column layout of a table whose rows are ProductListItemModel objects: the
 * constructor passes the descriptor name to TableModelDescriptor and then registers eighteen
 * columns in display order. Each column pairs a header caption with an anonymous ObjectAccessor
 * whose getValue casts the row object and returns the result of one getter. Each column is
 * registered with its own new GroupTableCellRenderer instance. No accessor overrides setValue, so
 * no cell in this table is wired to write a value back to the model.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.manager.masterdata.data.model.ProductListItemModel;

public class ProductListItemModelDescriptor extends TableModelDescriptor {

	public ProductListItemModelDescriptor(String descriptorName) {
		super(descriptorName);
        // Columns appear in the order of these addColumn calls, so moving a call moves the column.
        // Each accessor casts its argument to ProductListItemModel, so a row of any other type
        // makes getValue throw ClassCastException.
        addColumn(new AuTableColumn("Rep Item Code", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getRepItemCode();
            }
        }), new GroupTableCellRenderer());		
		addColumn(new AuTableColumn("PriceRefMat", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getPriceRefMat();
			}
		}), new GroupTableCellRenderer());
		addColumn(new AuTableColumn("Sap Code", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getSapCode();
			}
		}), new GroupTableCellRenderer());
		// International Name and National Name are the only two columns here built with the extra
		// argument 350; every other column uses the two-argument AuTableColumn constructor.
		addColumn(new AuTableColumn("International Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getInternationalName();
			}
		}, 350), new GroupTableCellRenderer());
		addColumn(new AuTableColumn("National Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getNationalName();
			}
		}, 350), new GroupTableCellRenderer());
		// The captions Open and Close are shown over the model's start and finish dates, so the
		// header text does not match the getter names.
		addColumn(new AuTableColumn("Open", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getStartDate();
			}
		}), new GroupTableCellRenderer());
		addColumn(new AuTableColumn("Close", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListItemModel) obj).getFinishDate();
			}
		}), new GroupTableCellRenderer());
        // The weight captions state kilograms, but the accessors return the model values
        // unchanged; no unit conversion is done here.
        addColumn(new AuTableColumn("Netto, kg", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getWeightNetto();
            }
        }), new GroupTableCellRenderer());        
        addColumn(new AuTableColumn("Brutto, kg", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getWeightBrutto();
            }
        }), new GroupTableCellRenderer());              
        // Each of these five packaging columns returns its ratio straight from its own getter, for
        // example getShowboxPerCase for Showbox / Case, without deriving one ratio from another.
        addColumn(new AuTableColumn("Showbox / Case", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getShowboxPerCase();
            }
        }), new GroupTableCellRenderer());              
        addColumn(new AuTableColumn("Piece / Case", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getPiecePerCase();
            }
        }), new GroupTableCellRenderer());              
        addColumn(new AuTableColumn("Case / Layer", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getCasePerLayer();
            }
        }), new GroupTableCellRenderer());        
        addColumn(new AuTableColumn("Case / Pallet", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getCasePerPallet();
            }
        }), new GroupTableCellRenderer());    
        addColumn(new AuTableColumn("Layer / Pallet", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getLayerPerPallet();
            }
        }), new GroupTableCellRenderer());    
        addColumn(new AuTableColumn("Pallet Weight, kg", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getPalletWeight();
            }
        }), new GroupTableCellRenderer());    
        // Absorber and Emitting read the model's flavour absorber and flavour emitter getters.
        addColumn(new AuTableColumn("Absorber", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getFlavourAbsorber();
            }
        }), new GroupTableCellRenderer());        
    	addColumn(new AuTableColumn("Emitting", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getFlavourEmitter();
            }
        }), new GroupTableCellRenderer());    
        // The last column is the only one with a Cyrillic caption, and it returns the division
        // name.
        addColumn(new AuTableColumn("Дивизион", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ProductListItemModel) obj).getDivisionName();
            }
        }), new GroupTableCellRenderer());               
	}
}
