/*
 * Describes a product master data table with eighteen columns, each reading one getter of a
 * ProductListItemModel row and drawn by its own new GroupTableCellRenderer. No accessor overrides
 * setValue, and every column goes through the two-argument addColumn. Columns appear in the order
 * added: codes, names, open and close dates, weights, packing ratios, flavour flags and division.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.GroupTableCellRenderer;
import compass.aurora.client.newui.manager.masterdata.data.model.ProductListItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ProductListItemModelDescriptor extends TableModelDescriptor {

	public ProductListItemModelDescriptor(String descriptorName) {
		super(descriptorName);
		// Every accessor casts the row to ProductListItemModel, so any other row type throws
		// ClassCastException from getValue.
		AuTableColumn col = new AuTableColumn("Rep Item Code", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getRepItemCode();
			}
		});
		// Each column gets a fresh renderer instance rather than sharing one.
		addColumn(col, new GroupTableCellRenderer());		
		col = new AuTableColumn("PriceRefMat", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getPriceRefMat();
			}
		});		
		addColumn(col, new GroupTableCellRenderer());		
		// Sap Code sits third; unlike in OrderListModelDescriptor, no comparator is set for it
		// here.
		col = new AuTableColumn("Sap Code", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getSapCode();
			}
		});		
		addColumn(col, new GroupTableCellRenderer());
		// Only the two name columns pass the extra int argument 350 to the column constructor.
		col = new AuTableColumn("International Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getInternationalName();
			}
		}, 350);		
		addColumn(col, new GroupTableCellRenderer());
		col = new AuTableColumn("National Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getNationalName();
			}
		}, 350);		
		addColumn(col, new GroupTableCellRenderer());
		// Open and Close show getStartDate and getFinishDate. The headers differ from the getter
		// names, so search by getter when tracing a column.
		col = new AuTableColumn("Open", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getStartDate();
			}
		});		
		addColumn(col, new GroupTableCellRenderer());
		col = new AuTableColumn("Close", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getFinishDate();
			}
		});		
		addColumn(col, new GroupTableCellRenderer());
		// Netto is added before Brutto, the reverse of the order used by
		// ManagerInquiryTotalItemDescriptor and ProductModelDescriptor.
		col = new AuTableColumn("Netto, kg", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getWeightNetto();
			}
		});		
		addColumn(col, new GroupTableCellRenderer());
		col = new AuTableColumn("Brutto, kg", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getWeightBrutto();
			}
		});		
		addColumn(col, new GroupTableCellRenderer());
		// The next five columns are packing ratios read straight from the model. Nothing here
		// computes one from another; each is returned exactly as its getter gives it.
		col = new AuTableColumn("Showbox / Case", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getShowboxPerCase();
			}
		});
		addColumn(col, new GroupTableCellRenderer());
		col = new AuTableColumn("Piece / Case", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getPiecePerCase();
			}
		});		
		addColumn(col, new GroupTableCellRenderer());
		col = new AuTableColumn("Case / Layer", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getCasePerLayer();
			}
		});
		addColumn(col, new GroupTableCellRenderer());
		col = new AuTableColumn("Case / Pallet", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getCasePerPallet();
			}
		});
		addColumn(col, new GroupTableCellRenderer());
		col = new AuTableColumn("Layer / Pallet", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getLayerPerPallet();
			}
		});
		addColumn(col, new GroupTableCellRenderer());
		// Pallet weight comes from its own getter and is not derived here from case weight and
		// cases per pallet.
		col = new AuTableColumn("Pallet Weight, kg", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getPalletWeight();
			}
		});
		addColumn(col, new GroupTableCellRenderer());
		// Absorber and Emitting read getFlavourAbsorber and getFlavourEmitter, again under headers
		// that do not match the getter names.
		col = new AuTableColumn("Absorber", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getFlavourAbsorber();
			}
		});
		addColumn(col, new GroupTableCellRenderer());
		col = new AuTableColumn("Emitting", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getFlavourEmitter();
			}
		});
		addColumn(col, new GroupTableCellRenderer());
		// This last header is in Russian, while the other seventeen are in English.
		col = new AuTableColumn("Дивизион", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListItemModel p = (ProductListItemModel)obj;
				return p.getDivisionName();
			}
		});
		addColumn(col, new GroupTableCellRenderer());
	}

}
